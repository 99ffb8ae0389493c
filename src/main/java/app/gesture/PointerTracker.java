/*
 * Follows one touch pointer through multi-touch events so that position reads stay on a single
 * finger. handleTouchEvent updates the tracked pointer id on down, up, cancel and secondary
 * pointer-up events, then caches that pointer's index before passing the event to the base
 * detector. getPointerX and getPointerY read coordinates at the cached index, so handleTouchEvent
 * must run first for the same event.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;

public class PointerTracker extends BaseGestureDetector {

    /**
     * -1 means no pointer is tracked; it is set after up or cancel.
     */
    public int pointerId = -1;
    public int pointerIndex = 0;

    public PointerTracker(Context context) {
        super(context);
    }

    @Override
    public boolean handleTouchEvent(MotionEvent ev) {
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pointerId = ev.getPointerId(0);
                break;

            case MotionEvent.ACTION_UP:
                // Fall through.
            case MotionEvent.ACTION_CANCEL:
                pointerId = -1;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Decodes, from the upper bits of the action, the index of the pointer that
                // lifted.
                final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);

                // The tracked pointer went up: switch to the other pointer
                if (pointerId == this.pointerId) {
                    // Takes the other of the first two pointers: if index 0 lifted it picks 1,
                    // otherwise 0 (so if index 2 lifted, index 0 is picked).
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    this.pointerId = ev.getPointerId(newPointerIndex);
                    // Moves the inherited current coordinates to the new pointer's position.
                    mCurrX = ev.getX(newPointerIndex);
                    mCurrY = ev.getY(newPointerIndex);
                }
                break;
        }

        // With no tracked pointer, this looks up id 0; findPointerIndex returns -1 if the id is
        // absent from this event.
        pointerIndex = ev.findPointerIndex(pointerId != -1 ? pointerId : 0);
        super.handleTouchEvent(ev);
        return true;
    }

    @Override
    public float getPointerX(MotionEvent event) {
        try {
            // getX throws when the cached index is invalid for this event, and the fallback then
            // reads the first pointer.
            return event.getX(pointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    @Override
    public float getPointerY(MotionEvent event) {
        try {
            return event.getY(pointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }
}

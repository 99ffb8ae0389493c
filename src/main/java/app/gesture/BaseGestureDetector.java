package app.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Keeps the current touch position; subclasses choose which pointer it follows.
 */
public class BaseGestureDetector {

    public float mCurrX;
    public float mCurrY;

    public BaseGestureDetector(Context context) {
    }

    /**
     * Moves the current position to the pointer on a down or a move.
     */
    public boolean handleTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mCurrX = getPointerX(ev);
                mCurrY = getPointerY(ev);
                break;
        }
        return true;
    }

    public float getPointerX(MotionEvent event) {
        return event.getX();
    }

    public float getPointerY(MotionEvent event) {
        return event.getY();
    }
}

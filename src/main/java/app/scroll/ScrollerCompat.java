/*
 * Adapts an Android OverScroller to the ScrollerBase API by forwarding every overridden call to it
 * unchanged.
 */
package app.scroll;

import android.content.Context;
import android.widget.OverScroller;

public class ScrollerCompat extends ScrollerBase {

    /**
     * Created once in the constructor and exposed as public final, so callers and subclasses reach
     * the same instance.
     */
    public final OverScroller scroller;

    public ScrollerCompat(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        // Returns true while the animation is still running and updates the current position; poll
        // it each frame before reading getCurrX or getCurrY.
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // Arguments pass straight through: start, velocity, min and max bounds per axis, then
        // overscroll distance per axis.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }
}

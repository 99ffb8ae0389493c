/*
 * Subclass of ScrollerCompat whose computeScrollOffset likewise delegates to the wrapped
 * OverScroller.
 */
package app.scroll;

import android.content.Context;

public class LegacyScroller extends ScrollerCompat {

    public LegacyScroller(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }
}

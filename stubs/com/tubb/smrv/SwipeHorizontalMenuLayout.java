// Stand-in for com.tubb.smrv.SwipeHorizontalMenuLayout (tubb SwipeMenu, not served by any
// registry): a FrameLayout showing its content; its menus (children with ids named
// smMenuView...) stay closed.
package com.tubb.smrv;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeHorizontalMenuLayout extends FrameLayout {

    public SwipeHorizontalMenuLayout(Context context) {
        super(context);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No touch handling here, so swiping never reveals a menu; the library slides one open on a
     * horizontal swipe.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == View.NO_ID) {
                continue;
            }
            try {
                if (getResources().getResourceEntryName(child.getId()).startsWith("smMenuView")) {
                    child.setVisibility(GONE);
                }
            } catch (Resources.NotFoundException ignored) {
            }
        }
    }
}

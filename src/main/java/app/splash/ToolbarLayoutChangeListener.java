package app.splash;

import android.app.Activity;
import android.view.View;

/**
 * Set on the toolbar of CommonSocialActivity. The first commit shows nothing that a toolbar layout
 * change should do, so it only keeps the activity.
 */
public class ToolbarLayoutChangeListener implements View.OnLayoutChangeListener {
    public final Activity activity;

    public ToolbarLayoutChangeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }
}

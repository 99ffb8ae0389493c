/*
 * Click handler that finishes the activity it was given, closing that screen.
 */
package popup.dialog.listener;

import android.app.Activity;
import android.view.View;

// Closes the popup
public class CloseClickListener implements View.OnClickListener {
    public final Activity activity;
    public CloseClickListener(Activity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

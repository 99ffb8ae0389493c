/*
 * Click handler that starts an ACTION_VIEW intent for the stored link through the given activity,
 * letting the system choose which app handles the URI.
 */
package popup.dialog.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Opens the popup's link from its call-to-action button
public class CtaClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String link;
    public CtaClickListener(Activity activity, String link) { this.activity = activity; this.link = link; }

    @Override
    public void onClick(View v) {
        // If no installed app can view the URI, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}

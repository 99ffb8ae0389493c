/*
 * Dismisses the activity's updateDialog and opens this package's store listing. It then finishes
 * the activity and those below it in the task that share its affinity.
 */
package app.vault.core.shared.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;

/**
 * The update dialog's Update/OK button: opens this app's store page and closes the app, so the
 * update happens in the store.
 */
public class SplashCancelListener implements View.OnClickListener {

    public final SplashActivity activity;

    public SplashCancelListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateDialog.dismiss();
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack. NEW_DOCUMENT with MULTIPLE_TASK
        // opens it in a task of its own.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // If no app handles the market: link, the same listing opens as a web page. A failure
            // here is not caught, so finishAffinity would not run.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
        activity.finishAffinity();
    }
}

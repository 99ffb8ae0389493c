/*
 * Sends the user to this app's store listing from a dialog on the main screen, trying the store
 * app first and the web page second, then closes the dialog.
 */
package app.splash;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;

public class MainRateListener implements View.OnClickListener {

        public final MainActivity activity;
        public final Dialog dialog;

        public MainRateListener(MainActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            Uri uri = Uri.parse("market://details?id=" + activity.getApplication().getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store screen out of the back stack after it is left, and
            // MULTIPLE_TASK with NEW_DOCUMENT start it in a separate task.
            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                activity.startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                // Reached only when no app handles market: links; the http form of the same
                // listing opens in whatever handles web links.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getApplication().getPackageName())));
            }
            // Runs after either link, so the dialog always closes once a link has been opened.
            dialog.dismiss();
        }

    }

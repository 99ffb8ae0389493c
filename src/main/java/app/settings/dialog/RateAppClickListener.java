/*
 * Closes the settings dialog and opens an app's store listing. It first tries a market: URI, which
 * a store app handles. If no activity resolves that, it falls back to the Play Store web page over
 * http.
 */
package app.settings.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.settings.SettingNextActivity;

// Đóng hộp thoại và mở trang Play Store của bản pro
public class RateAppClickListener implements View.OnClickListener {
    public final SettingNextActivity activity;
    public RateAppClickListener(SettingNextActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.shortcutDialog.dismiss();
        Uri uri = Uri.parse("market://details?id=com.safefolder.photovault.pro");
        Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
        // NEW_DOCUMENT with MULTIPLE_TASK opens it in a task of its own.
        gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {activity.startActivity(gotoMarket);} catch (ActivityNotFoundException e) {
            // Reached only on ActivityNotFoundException. The web intent carries none of the flags
            // above.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=com.safefolder.photovault.pro")));
        }
    }
}

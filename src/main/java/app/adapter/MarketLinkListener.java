/*
 * Opens this app's store details page from the rate dialog. It first tries a market URI; if no
 * activity handles that, it opens the web address built from the same package name. The dialog is
 * dismissed afterwards either way.
 */
package app.adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class MarketLinkListener implements View.OnClickListener {
    private final SettingsAdapter owner;
    private final Dialog dialog;

    public MarketLinkListener(SettingsAdapter owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=" + owner.context.getPackageName());

        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Each click opens the store in a new document task that is dropped from history once the
        // user leaves it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            owner.context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            owner.context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + owner.context.getPackageName())));
        }
        dialog.dismiss();
    }
}

/*
 * Copies a fixed site address to the clipboard as plain text labelled "copy", then shows a short
 * confirmation toast.
 */
package app.settings.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.oblano.securefolder.safefolder.vaultapp.settings.SettingNextActivity;

public class CopyLinkClickListener implements View.OnClickListener {

    public final SettingNextActivity activity;

    public CopyLinkClickListener(SettingNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String textToCopy = "https://vault-site.example/";

        // The label "copy" is only the clip's description; the copied content is textToCopy.
        ClipData clip = ClipData.newPlainText("copy", textToCopy);
        clipboard.setPrimaryClip(clip);

        // Displaying a toast
        Toast.makeText(activity.getApplicationContext(), "Link Copied", Toast.LENGTH_SHORT).show();
    }
}

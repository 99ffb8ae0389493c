/*
 * Saves a typed URL for face-down mode 2, or shows a toast if it is empty or not a web address.
 */
package app.settings.dialog;

import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.settings.FaceDownLockActivity;

public class UrlInputClickListener implements View.OnClickListener {

    public final FaceDownLockActivity activity;
    public final EditText urlField;

    public UrlInputClickListener(FaceDownLockActivity activity, EditText urlField) {
        this.activity = activity;
        this.urlField = urlField;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before validation, so invalid input closes it too and only the
        // toast remains.
        activity.alertDialog.dismiss();
        if (!TextUtils.isEmpty(urlField.getText()) && Patterns.WEB_URL.matcher(urlField.getText()).matches()) {
            // Both the mode and the URL are committed synchronously.
            activity.settingsHelper.putValue(R.string.faceDown, 2).commit();
            Log.d("PREFERENCE", "onClick:2 " + activity.settingsHelper);
            activity.settingsHelper.putValue(R.string.faceDownApp, urlField.getText().toString()).commit();

        } else {
            Toast.makeText(activity, "Please enter valid URL", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Turns fingerprint authentication callbacks into changes on an icon and a status text. Failure,
 * error and help events show an error icon in the warning colour, and resetIconRunnable restores
 * the hint state after 1600 ms. Success shows the success icon, then after 1300 ms the host shows
 * a toast, starts MainActivity with password_match set to true, and finishes. When selfCancelled
 * is true, error callbacks are ignored.
 */
package app.prefs;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.settings.AuthByFingerPrint;

import java.util.Objects;

public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {


    public static String TAG = FingerprintUiHelper.class.getSimpleName();
    static final long ERROR_TIMEOUT_MILLIS = 1600;
    static final long SUCCESS_DELAY_MILLIS = 1300;
    public final FingerprintManager fingerprintManager;
    public boolean selfCancelled;
    public final TextView statusText;
    public final ImageView iconView;
    /**
     * Posted on statusText, so removeCallbacks on that same view can cancel a pending reset.
     */
    public Runnable resetIconRunnable = new Runnable() {
        @Override
        public void run() {
            statusText.setTextColor(statusText.getResources().getColor(R.color.hint_color,null));
            statusText.setText("");
            iconView.setImageResource(R.drawable.ic_fp_40px);
        }
    };
    public CancellationSignal cancelSignal;
    public final FingerprintHost host;

    public FingerprintUiHelper(FingerprintManager fingerprintManager,
                               ImageView iconView, TextView errorTextView, FingerprintHost host) {

        Log.i(TAG, "FingerprintUiHelper: ");
        this.fingerprintManager = fingerprintManager;
        this.iconView = iconView;
        statusText = errorTextView;
        this.host = host;
    }

    public final void showErrorState() {

        iconView.setImageResource(R.drawable.ic_fingerprint_error);
        statusText.setText("");
        statusText.setTextColor(statusText.getResources().getColor(R.color.warning_color, null));
        // Removing before posting keeps at most one reset pending. For failures at 0 ms and 1000
        // ms, the icon resets at 2600 ms, 1600 ms after the last one.
        statusText.removeCallbacks(resetIconRunnable);
        statusText.postDelayed(resetIconRunnable, ERROR_TIMEOUT_MILLIS);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        Log.i(TAG, "onAuthenticationError: " + errMsgId + "--" + errString);
        // A true flag skips the error icon and the toast completely.
        if (!selfCancelled) {
            showErrorState();
            iconView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The host must be an AuthByFingerPrint activity, or this cast throws when the
                    // delayed runnable runs.
                    AuthByFingerPrint auth = (AuthByFingerPrint) host;
                    Objects.requireNonNull(auth);
                    Toast.makeText(auth, "Something went wrong,while authentication", Toast.LENGTH_LONG).show();
                }
            }, ERROR_TIMEOUT_MILLIS);
        }
    }


    @Override
    public void onAuthenticationFailed() {
        Log.i(TAG, "onAuthenticationFailed: ");
        String errorMsg = iconView.getResources().getString(R.string.fingerprint_not_recognized);

        showErrorState();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        Log.i(TAG, "onAuthenticationHelp: ");
        showErrorState();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {

        Log.i(TAG, "onAuthenticationSucceeded: ");
        // Cancels any pending error reset so it cannot revert the success icon before the delayed
        // hand-off.
        statusText.removeCallbacks(resetIconRunnable);
        iconView.setImageResource(R.drawable.ic_fingerprint_success);
        statusText.setTextColor(statusText.getResources().getColor(R.color.success_color, null));
        statusText.setText("");
        iconView.postDelayed(new Runnable() {
            @Override
            public void run() {

                AuthByFingerPrint activity = ((AuthByFingerPrint) host);

                Objects.requireNonNull(activity);
                Toast.makeText(activity, "Successfully Authenticated.", Toast.LENGTH_LONG).show();

                Intent dialogIntent = new Intent(activity, MainActivity.class);
                // MainActivity receives password_match set to true, and the flag starts it without
                // the user-leaving callback on the current activity.
                dialogIntent.putExtra("password_match", true);
                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                activity.startActivity(dialogIntent);
                activity.finish();

            }
        }, SUCCESS_DELAY_MILLIS);
    }

    /**
     * Marker interface with no methods that the host passed to the constructor implements.
     */
    public interface FingerprintHost {

    }
}

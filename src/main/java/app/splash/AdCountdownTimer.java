/*
 * Drives the countdown shown inside an ad dialog: each tick stores the whole seconds left on the
 * dialog and rewrites the label, and when time runs out it closes the dialog and, if a listener is
 * set, asks it to show the ad.
 */
package app.splash;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import com.oblano.securefolder.safefolder.vaultapp.R;

public class AdCountdownTimer extends CountDownTimer {

                public final AdDialogFragment dialog;
                public final TextView textView;

                public AdCountdownTimer(AdDialogFragment dialog, long millisInFuture, long countDownInterval, TextView textView) {
                    super(millisInFuture, countDownInterval);
                    this.dialog = dialog;
                    this.textView = textView;
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction, so adding one rounds up: 4500 ms left
                    // gives 4 + 1 = 5, and 999 ms gives 0 + 1 = 1, so the label never reads 0
                    // while time remains.
                    dialog.remainingSeconds = millisUntilFinished / 1000 + 1;
                    textView.setText(String.format(dialog.getString(R.string.ad_load_time_text), dialog.remainingSeconds));
                }

                @Override
                public void onFinish() {
                    // The dialog is dismissed before the listener runs, so onShowAd is called with
                    // the countdown already off screen.
                    dialog.getDialog().dismiss();
                    if (dialog.listener != null) {
                        Log.d("AdDialogFragment", "onFinish: Calling onShowAd().");
                        dialog.listener.onShowAd();
                    }
                }
            };

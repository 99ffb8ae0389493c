package app.splash;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.oblano.securefolder.safefolder.vaultapp.R;

/**
 * Tells the user that a rewarded ad is about to start and counts down to it. When the countdown
 * ends, AdCountdownTimer dismisses the dialog and calls listener.onShowAd(). "No thanks" or Back
 * cancels the countdown and calls listener.onCancelAd().
 */
public class AdDialogFragment extends DialogFragment {
    public static final String REWARD_AMOUNT = "reward_amount";
    public static final String REWARD_TYPE = "reward_type";
    public static final String TITLE = "title";
    // Seconds of countdown before the ad starts.
    public static final long COUNTER_TIME = 5;

    public AdDialogListener listener;
    public long remainingSeconds;
    public AdCountdownTimer countDownTimer;

    public interface AdDialogListener {
        void onShowAd();

        void onCancelAd();
    }

    /**
     * title names what the reward opens; it is shown as the dialog's title.
     */
    public static AdDialogFragment newInstance(int amount, String type, String title) {
        AdDialogFragment fragment = new AdDialogFragment();
        Bundle args = new Bundle();
        args.putInt(REWARD_AMOUNT, amount);
        args.putString(REWARD_TYPE, type);
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_ad_countdown, null);
        Bundle args = requireArguments();
        TextView rewardText = view.findViewById(R.id.ad_reward_text);
        rewardText.setText(getString(R.string.ad_reward_text, args.getInt(REWARD_AMOUNT), args.getString(REWARD_TYPE)));

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(args.getString(TITLE));
        builder.setView(view);
        builder.setNegativeButton(R.string.ad_no_thanks, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getDialog().cancel();
            }
        });
        Dialog dialog = builder.create();

        countDownTimer = new AdCountdownTimer(this, COUNTER_TIME * 1000, 50, (TextView) view.findViewById(R.id.ad_timer_text));
        countDownTimer.start();
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        countDownTimer.cancel();
        if (listener != null) {
            listener.onCancelAd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}

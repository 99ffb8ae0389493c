/*
 * Shows a single MaterialShowcaseView hint over the ATM screen's save icon, telling the user to
 * tap it to save the card detail.
 */
package app.wallet.listeners;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditAtmDetailsActivity;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class ShowAtmTutorialRunnable implements Runnable {
    public final AddEditAtmDetailsActivity activity;
    /**
     * Passed to setDelay, which waits that many milliseconds before showing the hint; for example,
     * 500 gives a half-second delay.
     */
    public final int step;

    public ShowAtmTutorialRunnable(AddEditAtmDetailsActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void run() {
        // The save icon is looked up when run() executes, so it must already be laid out by then.
        View view = activity.findViewById(R.id.action_save_bc_detail);
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(activity);
        builder.setTarget(view);
        builder.setContentText("Click \" ✓ \" icon to save your ATM card detail.");
        builder.setDelay(step);
        builder.withCircleShape();
        int color = ResourcesCompat.getColor(activity.getResources(), R.color.yellow_500, null);
        builder.setMaskColour(color);
        // singleUse stores the id "sequence_11", so once this hint has been shown it is not shown
        // again.
        builder.singleUse("sequence_11");
        builder.show();
    }
}

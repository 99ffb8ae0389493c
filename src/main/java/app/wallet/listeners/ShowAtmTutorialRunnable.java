package app.wallet.listeners;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditAtmDetailsActivity;

import t.a.a.a.i_2;

/**
 * Shows a single tutorial prompt on the save action of the ATM screen, with step passed straight
 * to the builder and the yellow_500 color resource as tint.
 */
public class ShowAtmTutorialRunnable implements Runnable {
    public final AddEditAtmDetailsActivity activity;
    public final int step;

    public ShowAtmTutorialRunnable(AddEditAtmDetailsActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void run() {
        // findViewById returns null when no view with this id is in the current hierarchy.
        View view = activity.findViewById(R.id.action_save);
        i_2.b builder = new i_2.b(activity);
        builder.d(view);
        i_2.d(builder.c, "Click \" ✓ \" icon to save your ATM card detail.");
        builder.b(step);
        builder.c();
        int color = ResourcesCompat.getColor(activity.getResources(), R.color.yellow_500, null);
        i_2.e(builder.c, color);
        builder.f("sequence_11");
        builder.e();
    }
}

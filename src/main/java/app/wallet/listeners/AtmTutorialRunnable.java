package app.wallet.listeners;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditAtmDetailsActivity;

import t.a.a.a.h_2;
import t.a.a.a.i_2;

/**
 * Builds a two-item tutorial sequence over the edit and delete actions of the ATM screen. Both
 * items use the yellow_500 color resource.
 */
public class AtmTutorialRunnable implements Runnable {
    public final AddEditAtmDetailsActivity activity;

    public AtmTutorialRunnable(AddEditAtmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Color.parseColor("#dd335075");
        Color.parseColor("#ffffff");
        Color.parseColor("#ffffff");
        // The key "sequence_12" differs from the "sequence_11" key used in
        // ShowAtmTutorialRunnable.
        h_2 sequence = new h_2(activity, "sequence_12");
        sequence.f = new h_2.a() {
            @Override
            public void a(i_2 model, int index) {

            }
        };

        // Showcase for the edit action
        View editView = activity.findViewById(R.id.action_edit);
        i_2 atmEditTutorial = new i_2(activity);
        i_2.c(atmEditTutorial, new t.a.a.a.o.b(editView));
        i_2.d(atmEditTutorial, "You can edit your details by tapping this icon.");
        i_2.e(atmEditTutorial, ResourcesCompat.getColor(activity.getResources(), R.color.yellow_500, null));
        atmEditTutorial.s = true;
        if (atmEditTutorial.g_4 == null) {
            i_2.b(atmEditTutorial, new t.a.a.a.n.a(atmEditTutorial.f));
        }
        // Adds go into sequence.b in call order, so the edit item comes before the delete item.
        sequence.b.add(atmEditTutorial);

        // Showcase for the delete action
        View view = activity.findViewById(R.id.action_delete);
        // This item is built like the edit item and differs only in its target view and message.
        i_2 atmDeleteTutorial = new i_2(activity);
        i_2.c(atmDeleteTutorial, new t.a.a.a.o.b(view));
        i_2.d(atmDeleteTutorial, "You can permanently delete your detail by tapping this icon.");
        i_2.e(atmDeleteTutorial, ResourcesCompat.getColor(activity.getResources(), R.color.yellow_500, null));
        atmDeleteTutorial.s = true;
        if (atmDeleteTutorial.g_4 == null) {
            i_2.b(atmDeleteTutorial, new t.a.a.a.n.a(atmDeleteTutorial.f));
        }
        sequence.b.add(atmDeleteTutorial);
        // This runs only after both items are in sequence.b.
        sequence.b();
    }
}

/*
 * Builds and starts a two-step MaterialShowcaseView walkthrough over the ATM screen's toolbar
 * actions: the edit icon first, then the delete icon. Each step has a yellow circular mask and
 * closes on touch. Both target views are looked up with activity.findViewById when run() executes,
 * so the action icons must already be laid out at that moment.
 */
package app.wallet.listeners;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditAtmDetailsActivity;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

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
        // Giving the sequence the id "sequence_12" makes it single-use: once it has been shown,
        // later runs with the same id do not show it again.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(activity, "sequence_12");
        sequence.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {
            @Override
            public void onShow(MaterialShowcaseView model, int index) {

            }
        });

        // Showcase for the edit action
        View editView = activity.findViewById(R.id.action_update_detail);
        // The mask colour comes from the yellow_500 resource with a null theme; the delete step
        // below uses the same setup, so both steps look alike.
        MaterialShowcaseView atmEditTutorial = new MaterialShowcaseView.Builder(activity)
                .setTarget(editView)
                .setContentText("You can edit your details by tapping this icon.")
                .setMaskColour(ResourcesCompat.getColor(activity.getResources(), R.color.yellow_500, null))
                .setDismissOnTouch(true)
                .withCircleShape()
                .build();
        // Items are added in call order, so the edit item comes before the delete item.
        sequence.addSequenceItem(atmEditTutorial);

        // Showcase for the delete action
        View view = activity.findViewById(R.id.action_delete_detail);
        // Only the target view and text differ from the edit step.
        MaterialShowcaseView atmDeleteTutorial = new MaterialShowcaseView.Builder(activity)
                .setTarget(view)
                .setContentText("You can permanently delete your detail by tapping this icon.")
                .setMaskColour(ResourcesCompat.getColor(activity.getResources(), R.color.yellow_500, null))
                .setDismissOnTouch(true)
                .withCircleShape()
                .build();
        sequence.addSequenceItem(atmDeleteTutorial);
        // This runs only after both items are in the sequence.
        sequence.start();
    }
}

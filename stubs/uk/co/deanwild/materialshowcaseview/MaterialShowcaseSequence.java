// Stand-in for uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence (MaterialShowcaseView,
// not served by any registry): shows its showcases one after another, each after the one before
// is dismissed. With an id, an item shown once is not shown again.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

/**
 * Shows its items one by one, each after the one before is dismissed; with an id it saves its
 * progress as each item appears, where the library saves it after each dismissal.
 */
public class MaterialShowcaseSequence {

    public interface OnSequenceItemShownListener {
        void onShow(MaterialShowcaseView itemView, int position);
    }

    private final Activity activity;
    private final ArrayList<MaterialShowcaseView> items = new ArrayList<>();
    private PrefsManager prefsManager;
    private ShowcaseConfig config;
    private OnSequenceItemShownListener onItemShownListener;
    private int position;

    public MaterialShowcaseSequence(Activity activity) {
        this.activity = activity;
    }

    public MaterialShowcaseSequence(Activity activity, String sequenceID) {
        this(activity);
        prefsManager = new PrefsManager(activity, sequenceID);
    }

    public MaterialShowcaseSequence addSequenceItem(View targetView, String content, String dismissText) {
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(activity)
                .setTarget(targetView)
                .setContentText(content)
                .setDismissText(dismissText);
        // The config reaches only items built here after setConfig, unlike the library, which also
        // applies it to views passed in whole.
        if (config != null) {
            builder.setDelay((int) config.getDelay())
                    .setMaskColour(config.getMaskColor())
                    .setContentTextColor(config.getContentTextColor());
        }
        return addSequenceItem(builder.build());
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView sequenceItem) {
        if (prefsManager != null) {
            sequenceItem.clearSingleUse();
        }
        items.add(sequenceItem);
        return this;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public void setOnItemShownListener(OnSequenceItemShownListener listener) {
        onItemShownListener = listener;
    }

    public boolean hasFired() {
        return prefsManager != null && prefsManager.hasFired();
    }

    /**
     * Shows the first item not shown before, if any.
     */
    public void start() {
        if (hasFired()) {
            return;
        }
        position = prefsManager != null ? prefsManager.getSequenceStatus() : 0;
        showNextItem();
    }

    private void showNextItem() {
        if (position >= items.size()) {
            return;
        }
        MaterialShowcaseView item = items.get(position);
        if (item.hasFired()) {
            position++;
            showNextItem();
            return;
        }
        if (prefsManager != null) {
            if (position == items.size() - 1) {
                prefsManager.setFired();
            } else {
                prefsManager.setSequenceStatus(position + 1);
            }
        }
        item.dismissListener = () -> {
            position++;
            showNextItem();
        };
        if (onItemShownListener != null) {
            onItemShownListener.onShow(item, position);
        }
        item.show(activity);
    }
}

package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * A {@link View.OnClickListener} that closes the activity given in the context.
 */
public class DismissClickListener implements View.OnClickListener {

    public final Context context;

    public DismissClickListener(Context context) {
        this.context = context;
    }

    /**
     * The context must be an Activity, or the casts fail. RESULT_OK is set before finish so the
     * caller receives it.
     */
    @Override
    public void onClick(View v) {
        AppHelper.helper.dismiss();
        ((Activity) context).setResult(Activity.RESULT_OK);
        ((Activity) context).finish();
    }
}

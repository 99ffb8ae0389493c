/*
 * Click handler that closes the FAQ activity's faqDialog and does nothing else; the activity
 * itself stays open.
 */
package app.splash;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.FAQActivity;

public class FaqDismissListener implements View.OnClickListener {

        public final FAQActivity activity;

        public FaqDismissListener(FAQActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.faqDialog.dismiss();
        }

}

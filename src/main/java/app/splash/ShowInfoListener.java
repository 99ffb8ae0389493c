package app.splash;

import android.preference.PreferenceManager;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;

public class ShowInfoListener implements View.OnClickListener {

        public final MainActivity activity;
        public final f.b.a.n_2.a callback;

        public ShowInfoListener(MainActivity activity, f.b.a.n_2.a callback) {
            this.activity = activity;
            this.callback = callback;
        }
        @Override
        public void onClick(View v) {
            activity.alertDialog.dismiss();

            if (!activity.isFinishing() && callback != null) {
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("pref_show_info", true).commit();
                activity.alertDialog.dismiss();
            }
        }

    }

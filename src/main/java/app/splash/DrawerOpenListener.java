/*
 * Click handler that opens the activity's navigation drawer from the start edge, the left side in
 * left-to-right layouts and the right side in right-to-left ones.
 */
package app.splash;

import android.view.Gravity;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;

public class DrawerOpenListener implements View.OnClickListener {

   public final MainActivity activity;

    public DrawerOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.openDrawer(Gravity.START);
    }

}

/*
 * Reacts to ACTION_CLOSE_SYSTEM_DIALOGS broadcasts. The constructor builds only the intent filter,
 * while receiver and callback are public fields assigned from outside. Because
 * SystemDialogReceiver is an inner class, it reads the enclosing listener's callback each time a
 * broadcast arrives.
 */
package app.prefs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;

import java.util.Objects;

public class HomeKeyListener {

    public Context context;
    public IntentFilter filter;
    public SystemDialogReceiver receiver;
    public HomeKeyCallback callback;

    public HomeKeyListener(Context context) {

        this.context =context;
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

    }

    public class SystemDialogReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {

            {
                String action = intent.getAction();
                if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
                {
                    String reason = intent.getStringExtra("reason");
                    // Broadcasts without a "reason" extra are ignored, and any broadcast that has
                    // one is logged.
                    if (reason != null)
                    {
                        Log.e("hg", "action:" + action + ",reason:" + reason);
                        if (callback != null)
                        {
                            // For the "homekey" and "recentapps" reasons, the callback is cast to
                            // MainActivity.HomeKeyHandler and null-checked. Other reasons only get
                            // the log line.
                            if (reason.equals("homekey"))
                            {
                                Objects.requireNonNull((MainActivity.HomeKeyHandler) callback);
                            }
                            else if (reason.equals("recentapps"))
                            {
                                Objects.requireNonNull((MainActivity.HomeKeyHandler) callback);
                            }
                        }
                    }
                }

            }

        }
    }
}

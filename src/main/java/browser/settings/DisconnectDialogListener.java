package browser.settings;

import android.content.DialogInterface;

import com.oblano.securefolder.safefolder.vaultapp.browser.BrowserSettingsActivity;

import top.welrovik.app.core.OpenVPNThread;

public class DisconnectDialogListener implements DialogInterface.OnClickListener {
    public final BrowserSettingsActivity activity;

    public DisconnectDialogListener(BrowserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BrowserSettingsActivity activity1 = activity;
        // If the stop call throws, the error is printed, connected keeps its old value and no
        // DISCONNECTED state is sent.
        try {
            OpenVPNThread.stop();
            // The flag and UI state change only after the stop call returns.
            activity1.connected = false;
            activity1.handleState("DISCONNECTED");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

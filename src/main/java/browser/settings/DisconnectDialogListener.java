package browser.settings;

import android.content.DialogInterface;

import com.oblano.securefolder.safefolder.vaultapp.browser.BrowserSettingsActivity;

import s.a.a.g.m_2;

public class DisconnectDialogListener implements DialogInterface.OnClickListener {
    public final BrowserSettingsActivity activity;

    public DisconnectDialogListener(BrowserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BrowserSettingsActivity activity1 = activity;
        // If either stop call throws, the error is printed, connected keeps its old value and no
        // DISCONNECTED state is sent.
        try {
            m_2.i.C();
            m_2.h.destroy();
            // The flag and UI state change only after both stop calls return.
            activity1.connected = false;
            activity1.handleState("DISCONNECTED");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

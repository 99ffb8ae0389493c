/*
 * Removes the receiver's overlay view from the window manager at once, but only when it exists and
 * is shown; otherwise the click does nothing.
 */
package app.ui.packageadd;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.receiver.PackageAddReceiver;

public class DismissOverlayClickListener implements View.OnClickListener {

    public final PackageAddReceiver receiver;

    public DismissOverlayClickListener(PackageAddReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View v) {
        // The isShown check keeps removeViewImmediate from running on a view that is not on
        // screen.
        if (receiver.overlayView != null && receiver.overlayView.isShown()) {
            receiver.windowManager.removeViewImmediate(receiver.overlayView);
        }
    }
}

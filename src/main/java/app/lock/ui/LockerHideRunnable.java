package app.lock.ui;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.appLock.LockerService;

/**
 * Hides the lock view and removes its window. The state check makes repeated runs no-ops, so
 * posting it more than once is harmless.
 */
public class LockerHideRunnable implements Runnable {

    public final LockerService service;
    public LockerHideRunnable(LockerService service) {
        this.service = service;
    }
    @Override
    public void run() {
        if (service.viewState != LockerService.ViewState.HIDDEN) {
            service.viewState = LockerService.ViewState.HIDDEN;
            service.lockView.setVisibility(View.GONE);
            service.removeLockWindow();
        }
    }
}

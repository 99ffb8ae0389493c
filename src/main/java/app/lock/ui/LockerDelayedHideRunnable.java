package app.lock.ui;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.appLock.LockerService;

/**
 * Same hide as LockerHideRunnable: viewState is checked first, so a second run leaves the view
 * and its window untouched.
 */
public class LockerDelayedHideRunnable implements Runnable {
    public final LockerService service;
    public LockerDelayedHideRunnable(LockerService service) {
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

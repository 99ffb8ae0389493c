// Stand-in for com.andrognito.pinlockview.PinLockListener (andrognito PinLockView, not served by
// any registry): what a PinLockView reports as digits are entered.
package com.andrognito.pinlockview;

public interface PinLockListener {

    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}

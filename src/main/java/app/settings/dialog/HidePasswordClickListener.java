/*
 * Switches the screen to PIN entry: the pattern tab is hidden, the PIN tab shown, the field masked
 * as a password and the card shape set to 0.
 */
package app.settings.dialog;

import android.text.InputType;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.settings.AuthByFingerPrint;

public class HidePasswordClickListener implements View.OnClickListener {

    public final AuthByFingerPrint activity;

    public HidePasswordClickListener(AuthByFingerPrint activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.patternTab.setVisibility(View.GONE);
        activity.pinTab.setVisibility(View.VISIBLE);
        activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        activity.patternCard.setShapeType(0);
        // Resetting the input type can move the caret, so it is placed after the last character
        // again.
        activity.passwordInput.setSelection(activity.passwordInput.getText().length());
    }
}

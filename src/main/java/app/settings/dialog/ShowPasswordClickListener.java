/*
 * Switches the screen to pattern entry: the pattern tab is shown, the PIN tab hidden and the card
 * shape set to 1. The field keeps the same masked password input type as in PIN mode.
 */
package app.settings.dialog;

import android.text.InputType;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.settings.AuthByFingerPrint;

public class ShowPasswordClickListener implements View.OnClickListener {

    public final AuthByFingerPrint activity;

    public ShowPasswordClickListener(AuthByFingerPrint activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.patternTab.setVisibility(View.VISIBLE);
        activity.pinTab.setVisibility(View.GONE);
        activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        activity.patternCard.setShapeType(1);
        // Keeps the caret at the end after the input type is reset.
        activity.passwordInput.setSelection(activity.passwordInput.getText().length());
    }
}

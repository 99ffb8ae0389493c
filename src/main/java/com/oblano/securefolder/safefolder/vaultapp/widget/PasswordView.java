/*
 * A numeric PIN pad built entirely in code. The constructor creates ten digit buttons plus Del and
 * OK, all with this view as click listener, and stacks three digit rows above a bottom row.
 * onClick edits the password string and reports each change to the PasswordListener, or forwards
 * OK presses to a separate OnClickListener. Focus changes reach the same PasswordListener through
 * onFocusChanged.
 */
package com.oblano.securefolder.safefolder.vaultapp.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.oblano.securefolder.safefolder.vaultapp.R;

/**
 * A PIN pad: the digits 1 to 9 in three rows, then Del, 0 and OK. Each digit is appended to the
 * password and reported through the listener; Del removes the last digit and a long press on Del
 * clears them all. OK only calls the listener given to setOkButtonListener.
 */
public class PasswordView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * onStart comes with the first digit of an empty password, onPasswordEntered after every
     * digit with the whole password so far.
     */
    public interface PasswordListener {
        void onStart();

        void onPasswordCleared();

        void onPasswordDeleted();

        void onPasswordEntered(String password);

        void onPasswordFocused();

        void onPasswordBlurred();
    }

    /**
     * Indexed by digit, so NUMBER_IDS[i] becomes the id of the button labelled i.
     */
    public static final int[] NUMBER_IDS = {R.id.numlock_b0, R.id.numlock_b1, R.id.numlock_b2, R.id.numlock_b3,
            R.id.numlock_b4, R.id.numlock_b5, R.id.numlock_b6, R.id.numlock_b7, R.id.numlock_b8, R.id.numlock_b9};

    public PasswordListener listener;
    public View.OnClickListener okListener;
    public String password = "";
    public boolean tactileFeedbackEnabled = true;
    public boolean switchButtons = false;
    /**
     * The label of each button is the text onClick appends to the password.
     */
    public final Button[] numberButtons = new Button[10];
    public Button deleteButton;
    public Button okButton;
    public LinearLayout bottomRow;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The view can only take focus, and so report onPasswordFocused and onPasswordBlurred,
        // because it is made focusable here.
        setFocusable(true);
        for (int i = 0; i < 10; i++) {
            numberButtons[i] = newButton(NUMBER_IDS[i], String.valueOf(i));
        }
        deleteButton = newButton(R.id.numlock_bLeft, "Del");
        // Only Del gets the long-click listener, so only Del can clear everything at once.
        deleteButton.setOnLongClickListener(this);
        okButton = newButton(R.id.numlock_bRight, "OK");
        for (int row = 0; row < 3; row++) {
            LinearLayout rowLayout = newRow();
            // row * 3 + column maps rows 0 to 2 onto digits 1 to 9. For example, row 1, column 2
            // gives button 5. Digit 0 is left for the bottom row.
            for (int column = 1; column <= 3; column++) {
                rowLayout.addView(numberButtons[row * 3 + column], keyParams());
            }
        }
        // newRow adds each row to this view as it is made, so the bottom row comes last. It has to
        // exist before layoutBottomRow uses it.
        bottomRow = newRow();
        layoutBottomRow();
    }

    public final Button newButton(int id, String text) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setTextSize(22);
        button.setOnClickListener(this);
        return button;
    }

    public final LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        // Each row fills the pad's width, and its height follows its keys.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    public final LayoutParams keyParams() {
        // A width of 0 with weight 1 splits each row equally among its three keys.
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
    }

    /**
     * Del sits left of 0 and OK right of it, or the other way round with switchButtons.
     */
    public final void layoutBottomRow() {
        // The buttons are removed first because re-adding a view that still has a parent throws.
        // This is what lets setSwitchButtons run layoutBottomRow again.
        bottomRow.removeAllViews();
        bottomRow.addView(switchButtons ? okButton : deleteButton, keyParams());
        bottomRow.addView(numberButtons[0], keyParams());
        bottomRow.addView(switchButtons ? deleteButton : okButton, keyParams());
    }

    public void setListener(PasswordListener listener) {
        this.listener = listener;
    }

    public void setOkButtonListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }

    public String getPassword() {
        return password;
    }

    /**
     * null counts as an empty password. Nothing is reported to the listener.
     */
    public void setPassword(String password) {
        // If the password is left empty, the next digit still triggers onStart.
        this.password = password == null ? "" : password;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        this.tactileFeedbackEnabled = enabled;
    }

    public void setSwitchButtons(boolean switchButtons) {
        this.switchButtons = switchButtons;
        layoutBottomRow();
    }

    public void setOkButtonVisibility(int visibility) {
        // Del is unaffected, and OK stays in the layout so the other keys keep their places unless
        // GONE is passed.
        okButton.setVisibility(visibility);
    }

    /**
     * Gives every key, Del and OK included, the drawable as background.
     */
    public void setButtonBackgrounds(int resId) {
        for (Button button : numberButtons) {
            button.setBackgroundResource(resId);
        }
        deleteButton.setBackgroundResource(resId);
        okButton.setBackgroundResource(resId);
    }

    @Override
    public void onClick(View view) {
        if (tactileFeedbackEnabled) {
            // FLAG_IGNORE_GLOBAL_SETTING requests the vibration even when the system's touch
            // feedback is off.
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        // OK leaves the password unchanged and hands the press to okListener.
        if (view == okButton) {
            if (okListener != null) {
                okListener.onClick(view);
            }
        } else if (view == deleteButton) {
            // Del on an empty password changes nothing and reports nothing.
            if (password.length() > 0) {
                password = password.substring(0, password.length() - 1);
                if (listener != null) {
                    listener.onPasswordDeleted();
                }
            }
        } else {
            // onStart fires before the digit is appended, while the password is still empty.
            if (password.length() == 0 && listener != null) {
                listener.onStart();
            }
            // Any view that is not OK or Del is treated as a digit, and its label is what gets
            // added.
            password = password + ((Button) view).getText();
            if (listener != null) {
                listener.onPasswordEntered(password);
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // The clear is reported even when the password was already empty.
        password = "";
        if (listener != null) {
            listener.onPasswordCleared();
        }
        // Returning true consumes the long press, so the Del click that would follow does not
        // fire.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (listener != null) {
            if (gainFocus) {
                listener.onPasswordFocused();
            } else {
                listener.onPasswordBlurred();
            }
        }
    }
}

package app.util;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;

/**
 * The small operations that the screens share: an empty-field check, a dialog window's background
 * colour, a log line and a string concat.
 */
public class StringBuilders {

    /**
     * True when the field holds no text at all; spaces count as text.
     */
    public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().isEmpty();
    }

    /**
     * Gives the window a plain background of the colour, 0 making it transparent.
     */
    public static void setWindowBackground(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * Logs the builder's text followed by the value.
     */
    public static void log(StringBuilder builder, String value) {
        builder.append(value);
        Log.d("StringBuilders", builder.toString());
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}

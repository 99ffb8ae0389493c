/*
 * Builds a serializable snapshot of the lock settings from stored preferences when it is
 * constructed with a Context. The lock type, title, hint, enabled flag and theme come through
 * AppPrefs, and the theme is parsed by Gson from a stored JSON string. Orientation, message and
 * attempt limit are fixed values.
 */
package app.lock.ui;

import android.content.Context;
import android.preference.PreferenceManager;

import app.prefs.AppPrefs;

import com.google.gson.Gson;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.model.Theme;

import java.io.Serializable;

public class AppLockConfig implements Serializable {
    public Boolean enabled;
    public String orientation, message, title, hint;
    public int lockType, maxAttempts;
    public Theme theme;
    /**
     * Dots per side of the pattern grid, as the pattern setup stored it with the pattern.
     */
    public int patternSize;

    public AppLockConfig(Context context) {
        AppPrefs appPrefs = new AppPrefs(context);
        this.lockType = appPrefs.getCurrentLockType();
        this.orientation = "portrait";
        this.message = "Enter password to unlock";
        this.title = appPrefs.getStoredString(R.string.key_current_password);
        this.theme = new Gson().fromJson(appPrefs.getStoredString(R.string.key_selected_theme), Theme.class);
        this.enabled = appPrefs.getBooleanOr(R.string.key_lock_enabled, false);
        this.title = appPrefs.getStoredString(R.string.key_current_password);
        this.hint = appPrefs.getStoredString(R.string.key_password_hint);
        this.maxAttempts = 3;
        // The value is read from the default shared preferences as a string and then parsed to an
        // int, so a missing key gives 3. A stored value that is not a number makes parseInt throw
        // NumberFormatException out of the constructor.
        this.patternSize = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_key_pattern_size", "3"));
    }


}

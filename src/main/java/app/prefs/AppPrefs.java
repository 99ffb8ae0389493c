/*
 * Stores app settings in two places. The static helpers read and write the default
 * SharedPreferences under literal keys, and each setter commits synchronously. The instance
 * methods use the private file "pref_file_default" under keys taken from string resources, and
 * they stage writes on one shared editor that applyEdits flushes. getCurrentLockType turns the
 * stored lock-type string into a number, and isCurrentPasswordEmpty uses that number to choose
 * which stored secret to check.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.oblano.securefolder.safefolder.vaultapp.R;

public class AppPrefs {

    public final SharedPreferences prefs;
    public final Context context;
    /**
     * Shared pending editor, where null means no batch is open. getEditor creates it, putValue and
     * putString stage values on it, and nothing from those calls reaches storage until applyEdits
     * runs.
     */
    public SharedPreferences.Editor editor;

    public AppPrefs(Context context) {
        this.context = context;
        // This file is separate from the default preferences that the static helpers use, so a key
        // written through one path is never seen by the other.
        prefs = context.getSharedPreferences("pref_file_default",
                Context.MODE_PRIVATE);
    }

    public static String getDefaultLink(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_default_link", null);
    }

    /**
     * Defaults to true, so this switch reads as on until a false has been stored.
     */
    public static boolean isIntruderSwitchOn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("PREF_INTRUDER_SWITCH_ON", true);
    }

    public static boolean isFirstPasswordSet(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_is_first_password_set", false);
    }

    public static boolean isDialLaunch(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_key_dial_launch", false);
    }

    public static String getPassword(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_password", "");
    }

    public static boolean isFingerPrintSwitchOn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_switch_finger_print", false);
    }

    public static boolean isPinSwitchOn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_switch_pin", false);
    }

    public static boolean isPasswordSwitchOn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_switch_password", false);
    }

    public static boolean isPatternSwitchOn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_switch_pattern", false);
    }

    /**
     * commit() writes synchronously before returning, unlike the asynchronous apply() in
     * applyEdits.
     */
    public static void setFirstLaunch(Context context, Boolean val) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("pref_first", val)
                .commit();
    }

    public static void setIntruderSwitchOn(Context context, boolean val) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("PREF_INTRUDER_SWITCH_ON", val)
                .commit();
    }

    public static void setDialLaunch(Context context, Boolean val) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("pref_key_dial_launch", val)
                .commit();
    }

    public static void setFingerPrintSwitch(Context context, Boolean val) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("pref_switch_finger_print", val)
                .commit();
    }

    public static void setPinSwitch(Context context, Boolean val) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("pref_switch_pin", val)
                .commit();
    }

    public static void setPasswordSwitch(Context context, Boolean val) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("pref_switch_password", val)
                .commit();
    }

    public static void setPatternSwitch(Context context, Boolean val) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("pref_switch_pattern", val)
                .commit();
    }

    /**
     * apply() saves in the background, and clearing the field makes the next put start a fresh
     * editor. If nothing was staged, getEditor creates an empty editor and applying it changes
     * nothing.
     */
    public void applyEdits() {
        getEditor().apply();
        editor = null;
    }

    public SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    /**
     * readBoolean returns null only when the key is absent, so defVal is used only then; a stored
     * false is returned as false, not replaced by defVal.
     */
    public boolean getBooleanOr(int resId, Boolean defVal) {
        Boolean val = readBoolean(resId);
        return val != null ? val : defVal;
    }

    public final Boolean readBoolean(int resId) {
        String key = context.getString(resId);
        // The contains check separates an absent key from a stored false, so the false default
        // below is never what decides the result.
        if (prefs.contains(key))
            return prefs.getBoolean(key, false);
        return null;
    }


    /**
     * Maps the stored lock type to 1 for password, 2 for pattern and 0 for anything else. A
     * missing key counts as password, so a fresh install returns 1.
     */
    public int getCurrentLockType() {

        String currentLockType = null;
        String lockUtilsType = context.getString(R.string.pref_lock_utils_key);
        if (prefs.contains(lockUtilsType)) {
            currentLockType = prefs.getString(lockUtilsType, null);
        } else {
            currentLockType = context.getString(R.string.TYPE_PASSWORD);
        }
        if (currentLockType.equals(context.getString(R.string.TYPE_PASSWORD))) {
            Log.i("TAG", "getCurrentLockTypeInt: TYPE_PASSWORD ");
            return 1;
        } else if (currentLockType.equals(context.getString(R.string.TYPE_PATTERN))) {
            Log.i("TAG", "getCurrentLockTypeInt: TYPE_PATTERN ");
            return 2;
        }
        // Any other stored string, such as a type other than password or pattern, falls through to
        // 0.
        return 0;

    }


    public int getIntOr(int resId, int defVal) {
        String key = context.getString(resId);
        int val = 0;
        if (prefs.contains(key)) val = prefs.getInt(key, 0);
        // A stored 0 cannot be told apart from a missing key. For example, with 0 stored,
        // getIntOr(key, 5) returns 5.
        return val != 0 ? val : defVal;
    }

    public String getStoredString(int resId) {
        return prefs.getString(context.getString(resId), null);
    }

    public boolean isCurrentPasswordEmpty() {

        String password = null;
        // Lock type 1 checks lock_utils_password_key and 2 checks password_pattern_key. Type 0,
        // and 3, which getCurrentLockType never returns, leave password null, so the result is
        // true.
        int currentPassword = getCurrentLockType();
        Log.i("TAG", "getCurrentPassword: " + currentPassword);
        switch (currentPassword) {
            case 1:
                password = getStoredString(R.string.lock_utils_password_key);
                break;
            case 2:
                password = getStoredString(R.string.password_pattern_key);
                break;
            case 3:
                break;
            default:
                break;
        }
        Log.i("TAG", "isCurrentPasswordEmpty: " + password);
        return password == null || password.isEmpty();

    }

    /**
     * Picks the editor method by the runtime type of val, and a null val fails every instanceof
     * check and throws. It returns the shared editor, so the caller must still call applyEdits to
     * save.
     */
    public SharedPreferences.Editor putValue(int resId, Object val) {

        String key = context.getString(resId);
        if (key == null)
            throw new IllegalArgumentException("No resource matched key resource id");

        SharedPreferences.Editor editor = getEditor();
        if (val instanceof String) {
            editor.putString(key, (String) val);
        } else if (val instanceof Integer) {
            editor.putInt(key, (Integer) val);
        } else if (val instanceof Boolean) {
            editor.putBoolean(key, (Boolean) val);
        } else if (val instanceof Float) {
            editor.putFloat(key, (Float) val);
        } else if (val instanceof Long) {
            editor.putLong(key, (Long) val);
        } else {
            throw new IllegalArgumentException("Unknown data type");
        }

        return editor;
    }

    /**
     * Stages the string on the same shared editor as putValue without checking its type, so it too
     * waits for applyEdits.
     */
    public SharedPreferences.Editor putString(int resId, String string) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(context.getString(resId), string);
        return editor;
    }

    /**
     * Shows the string resource as a short toast.
     */
    public void showMessage(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}

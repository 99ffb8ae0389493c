package helper.settings;

/**
 * Kept by BrowserSettingsActivity as a field; nothing in the app calls it.
 */
public class SettingsHelper {
}

/*
 * Same ArrayList<Theme> type token as the list token. Its ChangeThemeActivity parameter is not
 * stored, and the type comes from the subclass declaration.
 */
package app.lock.ui;

import com.google.gson.reflect.TypeToken;
import com.oblano.securefolder.safefolder.vaultapp.appLock.ChangeThemeActivity;
import com.oblano.securefolder.safefolder.vaultapp.model.Theme;

import java.util.ArrayList;

public class ThemeTypeToken extends TypeToken<ArrayList<Theme>> {
    public ThemeTypeToken(ChangeThemeActivity changeThemeActivity) {

    }
}

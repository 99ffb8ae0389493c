/*
 * Gson type token for ArrayList<Theme>. The constructor ignores its activity argument, and the
 * captured type comes from the generic supertype.
 */
package app.lock.ui;

import com.google.gson.reflect.TypeToken;
import com.oblano.securefolder.safefolder.vaultapp.appLock.ChangeThemeActivity;
import com.oblano.securefolder.safefolder.vaultapp.model.Theme;

import java.util.ArrayList;

public class ThemeListToken extends TypeToken<ArrayList<Theme>> {
    public ThemeListToken(ChangeThemeActivity changeThemeActivity) {

    }
}

/*
 * Handles a tap on a theme thumbnail. For a local theme, it moves the selected flag from the
 * previous theme to the tapped one, stores the list and the tapped theme as JSON, and rebinds. For
 * any other theme, it first checks that the theme's package is installed; if it is not, nothing
 * changes. If it is installed, the listener does the same flag move, stores the list under
 * premium_themes, may append the theme to the list stored under list_theme, and stores the tapped
 * theme as current.
 */
package app.adapter;

import android.content.pm.PackageManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblano.securefolder.safefolder.vaultapp.model.Theme;

import java.util.ArrayList;

import com.oblano.securefolder.safefolder.vaultapp.R;

public class ThemeClickListener implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final Theme theme;
    /**
     * The index at bind time, used to find the tapped theme in adapter.themes.
     */
    public final int position;

    public ThemeClickListener(ThemeAdapter adapter, Theme theme, int position) {
        this.adapter = adapter;
        this.theme = theme;
        this.position = position;
    }

    @Override
    public void onClick(View v) {


        if (theme.isLocal()) {
            // The old theme's flag moves only if selectedTheme is found in the list by equality.
            // Otherwise only key_selected_theme is written.
            if (adapter.themes.indexOf(adapter.selectedTheme) > -1) {
                // For example, with A flagged at index 0 and B tapped at index 1, A's flag is
                // cleared and B's is set, so the next bind moves the check from A to B.
                adapter.themes.get(adapter.themes.indexOf(adapter.selectedTheme)).setSelected(false);
                adapter.themes.get(position).setSelected(true);
                // The whole theme list, flags included, is stored as one serialized string under
                // list_theme.
                adapter.prefs.putValue(R.string.list_theme, new Gson().toJson(adapter.themes));
                adapter.prefs.applyEdits();
            }

            // Stored on every local tap, even when no flag moved; updating the adapter's
            // selectedTheme and a full rebind follow.
            adapter.prefs.putValue(R.string.key_selected_theme, new Gson().toJson(theme));
            adapter.prefs.applyEdits();
            adapter.selectedTheme = theme;
            adapter.notifyDataSetChanged();
        } else {

            String themePackage = theme.getPackageName();

            boolean isInstalled = false;
            PackageManager pm = adapter.context.getPackageManager();

            try {
                // getPackageInfo throws NameNotFoundException when the package is absent; that
                // leaves isInstalled false and skips every change below.
                pm.getPackageInfo(themePackage, PackageManager.GET_ACTIVITIES);
                isInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                isInstalled = false;
            }

            if (isInstalled) {
                // Flags the tapped object directly, so its flag is set even when the previous
                // theme is not found below.
                theme.setSelected(true);

                if (adapter.themes.indexOf(adapter.selectedTheme) > -1) {
                    adapter.themes.get(adapter.themes.indexOf(adapter.selectedTheme)).setSelected(false);
                    adapter.themes.get(position).setSelected(true);

                    // In this branch, the flagged list is stored under premium_themes rather than
                    // list_theme.
                    adapter.prefs.putValue(R.string.premium_themes, new Gson().toJson(adapter.themes));
                    adapter.prefs.applyEdits();
                    // Parses the list stored under list_theme through a TypeToken, so that Gson
                    // yields Theme elements.
                    ArrayList<Theme> premium = (ArrayList<Theme>) new Gson().fromJson(adapter.prefs.getStoredString(R.string.list_theme), new TypeToken<ArrayList<Theme>>() {
                    }.getType());

                    // The test checks the previous selectedTheme by Theme.equals, while the theme
                    // appended is the tapped one.
                    if (!premium.contains(adapter.selectedTheme)) {
                        premium.add(theme);
                        adapter.prefs.putValue(R.string.list_theme, new Gson().toJson(premium));
                        adapter.prefs.applyEdits();
                    }
                }


                // As in the local branch, the tapped theme becomes current both in preferences and
                // in the adapter, and every row rebinds.
                adapter.prefs.putValue(R.string.key_selected_theme, new Gson().toJson(theme));
                adapter.prefs.applyEdits();
                adapter.selectedTheme = theme;
                adapter.notifyDataSetChanged();

            }


        }
    }
}

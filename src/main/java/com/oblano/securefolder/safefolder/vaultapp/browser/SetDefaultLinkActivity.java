/*
 * Lets the user pick a default link from the R.array.default_links list and returns that choice to
 * the calling activity. On open, the spinner is set to the entry equal to the stored default link,
 * if one is stored. Saving writes the spinner's current item under "pref_default_link", then
 * finishes with RESULT_OK and an intent whose "action_set_link" extra is true.
 */
package com.oblano.securefolder.safefolder.vaultapp.browser;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import app.prefs.AppHelper;
import app.prefs.AppPrefs;

import com.oblano.securefolder.safefolder.vaultapp.R;
import soup.neumorphism.NeumorphCardView;

public class SetDefaultLinkActivity extends AppCompatActivity {

    public Spinner linkSpinner;
    public NeumorphCardView saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_default_link);

        AppHelper.setupToolbar(this, getResources().getString(R.string.set_default_link));

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
        linkSpinner = findViewById(R.id.spinner_link_list);
        saveButton = findViewById(R.id.btn_submit);

        // The lookup runs only when a default link is stored. Otherwise the spinner keeps its
        // initial selection.
        if (!TextUtils.isEmpty(AppPrefs.getDefaultLink(this))) {
            // update spinner selection
            String selectedDefaultValue = AppPrefs.getDefaultLink(this);
            String[] linkList = getResources().getStringArray(R.array.default_links);
            int defaultIndex = -1;
            for (int i = 0; i < linkList.length; i++) {
                if (linkList[i].equals(selectedDefaultValue)) {
                    defaultIndex = i;
                    break;
                }
            }
            linkSpinner.setSelection(defaultIndex);
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String selectedLink = linkSpinner.getSelectedItem().toString();
                // commit writes synchronously, so the value is stored before setResult and finish
                // run.
                PreferenceManager.getDefaultSharedPreferences(SetDefaultLinkActivity.this).edit().putString("pref_default_link", selectedLink).commit();
                Intent intent = new Intent(SetDefaultLinkActivity.this, BrowserActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("action_set_link", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}

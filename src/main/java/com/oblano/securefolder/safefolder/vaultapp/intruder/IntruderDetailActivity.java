/*
 * Opens a swipeable pager of intruder records at the index passed in the "position" extra.
 * onCreate sets up the toolbar and status bar, then loads all Intruder rows by ascending time
 * through the ORMLite helper. It gives them to IntruderPagerAdapter before selecting the start
 * page, and onDestroy releases the helper it acquired. The shared photos preview menu is reused
 * with its delete and import items hidden.
 */
package com.oblano.securefolder.safefolder.vaultapp.intruder;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.Intruder;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import androidx.core.content.res.ResourcesCompat;

import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;
import app.splash.adapter.IntruderPagerAdapter;

import java.sql.SQLException;
import java.util.ArrayList;

public class IntruderDetailActivity extends FaceDownActionActivity {
    public IntruderPagerAdapter pagerAdapter;
    public ViewPager imagesPager;

    public Dao<Intruder, Integer> intruderDao;
    /**
     * Starts as an empty list so the pager adapter still gets a non-null list if the query throws.
     */
    public ArrayList<Intruder> intruders = new ArrayList<>();
    public DatabaseHelper databaseHelper = null;
    /**
     * Index of the first page shown; stays 0 when the intent or its extra is missing.
     */
    public int position = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_pager);
        AppHelper.setupToolbar(this,getResources().getString(R.string.intruder));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));

        if (getIntent() != null) {
            position = getIntent().getIntExtra("position", 0);
        }
        imagesPager = findViewById(R.id.images_pager);
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            intruderDao = databaseHelper.getIntruderDao();
            // Same ascending time order as IntruderActivity, so a position counted in that list
            // selects the same record here.
            intruders = (ArrayList<Intruder>) intruderDao.queryBuilder().orderBy("time",
                    true).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        pagerAdapter = new IntruderPagerAdapter(this, intruders);
        imagesPager.setAdapter(pagerAdapter);
        // Must follow setAdapter. ViewPager clamps a position past the last page to the last page.
        imagesPager.setCurrentItem(position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.photos_preview_menu, menu);
        MenuItem delete = menu.findItem(R.id.photos_preview_menu_delete);
        MenuItem import_ = menu.findItem(R.id.photos_preview_menu_import);
        // The menu is inflated for its layout, but these two actions are hidden on this screen.
        delete.setVisible(false);
        import_.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper acquired in onCreate and clears the field so it is released only
        // once.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar home arrow acts as back, and the item still goes on to
            // super.onOptionsItemSelected.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

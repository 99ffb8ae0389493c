/*
 * Lets the user apply a fake lock cover with a long press, choosing the variant from the intent's
 * "POSITION" extra: 0 shows the OK-button layout, and any other value shows the scanner layout.
 * Long-pressing OK stores 1 under key_pin_appearance, and long-pressing the scanner stores 2. In
 * both cases the activity then finishes.
 */
package com.oblano.securefolder.safefolder.vaultapp.appLock;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblano.securefolder.safefolder.vaultapp.R;

import app.settings.dialog.FaceDownActionActivity;
import app.prefs.AppPrefs;

public class FakeLockCoverActivity extends FaceDownActionActivity {

    public RelativeLayout scannerLayout, okLayout;
    public TextView okText, instructionText;
    public ImageView scannerImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fake_cover_protection_layout);

        scannerLayout = findViewById(R.id.scannerLayout);
        okLayout = findViewById(R.id.okLayout);
        okText = findViewById(R.id.okText);
        scannerImage = findViewById(R.id.scannerImage);
        instructionText = findViewById(R.id.instructionText);

        // A missing extra defaults to 0, so the OK-button variant is shown.
        int startPosition = getIntent().getIntExtra("POSITION", 0);
        if (startPosition == 0) {
            instructionText.setText("How to use? Long press on \"OK\" will apply cover and will open before lock screen.Let's try and apply this cover.");

            okLayout.setVisibility(View.VISIBLE);
            scannerLayout.setVisibility(View.GONE);
        } else {
            instructionText.setText("How to use? Long press on scanner will apply cover and will open before lock screen.Let's try and apply this cover.");
            okLayout.setVisibility(View.GONE);
            scannerLayout.setVisibility(View.VISIBLE);
        }


        okText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AppPrefs appPrefs = new AppPrefs(FakeLockCoverActivity.this);
                // Value 1 maps to page 0 in FakeLockCoverPagerActivity, which subtracts one from
                // the stored value.
                appPrefs.putValue(R.string.key_pin_appearance, 1).apply();
                finish();


                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });

        scannerImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AppPrefs appPrefs = new AppPrefs(FakeLockCoverActivity.this);
                // Value 2 maps to page 1, the Finger Print option, in the pager screen.
                appPrefs.putValue(R.string.key_pin_appearance, 2).apply();
                finish();


                return true;
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

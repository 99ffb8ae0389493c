/*
 * Gates entry to MainActivity behind the stored text password and, when the intruder switch is on,
 * takes a front-camera photo on each wrong guess. onResume opens a camera and runs a preview into
 * an off-screen SurfaceTexture so the check button can call takePicture, and onPause and onDestroy
 * release that camera. pictureCallback writes the JPEG to a timestamped file in the intruder
 * folder and records an Intruder row through the ORMLite DAO, keeping the table at 20 rows by
 * evicting the oldest. The database helper is fetched lazily on the first photo and released in
 * onDestroy.
 */
package com.oblano.securefolder.safefolder.vaultapp.settings;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.Intruder;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.prefs.AppHelper;
import app.prefs.AppPrefs;
import app.settings.dialog.FaceDownActionActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.oblano.securefolder.safefolder.vaultapp.R;

public class CheckPasswordActivity extends FaceDownActionActivity {
    public Button checkButton;
    public Button forgotButton;
    public EditText passwordField;
    public int wrongAttempts = 0;
    /**
     * Set lazily inside pictureCallback; once set, onDestroy must pair it with
     * OpenHelperManager.releaseHelper.
     */
    public DatabaseHelper dbHelper;
    /**
     * Holds an open camera only between a successful open in onResume and the next onPause or
     * onDestroy; the check button takes a picture only while it is non-null.
     */
    public Camera camera;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_password);
        getWindow().setSoftInputMode(3);
        this.passwordField = (EditText) findViewById(R.id.edit_text_password);
        this.checkButton = (Button) findViewById(R.id.button_check);
        this.forgotButton = (Button) findViewById(R.id.button_forgot);
        this.checkButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Exact, case-sensitive comparison with the stored password, with no trimming; on
                // a match MainActivity starts with the password_match extra and this screen
                // finishes, so Back does not return to it.
                if (CheckPasswordActivity.this.passwordField.getText().toString().equals(AppPrefs.getPassword(CheckPasswordActivity.this))) {
                    Intent launchIntent = new Intent(CheckPasswordActivity.this, MainActivity.class);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    launchIntent.putExtra("password_match", true);
                    CheckPasswordActivity.this.startActivity(launchIntent);
                    CheckPasswordActivity.this.finish();
                } else {
                    // A photo is attempted only if the intruder switch is on and onResume managed
                    // to open a camera; any failure here is swallowed so the mismatch toast still
                    // shows.
                    if (AppPrefs.isIntruderSwitchOn(CheckPasswordActivity.this)) {
                        try {
                            if (CheckPasswordActivity.this.camera != null) {
                                CheckPasswordActivity.this.camera.takePicture(null, null, CheckPasswordActivity.this.pictureCallback);
                            }
                        } catch (Exception e) {
                        }
                    }
                    CheckPasswordActivity.this.wrongAttempts = CheckPasswordActivity.this.wrongAttempts + 1;
                    if (CheckPasswordActivity.this.wrongAttempts > 1) {
                        CheckPasswordActivity.this.wrongAttempts = 0;
                    }
                    Toast.makeText(CheckPasswordActivity.this, R.string.password_not_match, Toast.LENGTH_SHORT).show();
                    // Clearing the field makes each retry start from empty input.
                    CheckPasswordActivity.this.passwordField.setText("");
                }
            }
        });
        this.forgotButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(CheckPasswordActivity.this, ForgotPasswordActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("ACTION", "action_reset_password");
                // Starts the security-question screen for a result with request code 2.
                CheckPasswordActivity.this.startActivityForResult(intent, 2);
            }
        });
    }

    public final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                // takePicture stops the preview, so it is restarted here to let a later wrong
                // guess take another photo; errors are ignored because the photo bytes are already
                // in hand.
                camera.startPreview();
            } catch (Exception e) {
            }
            File file;
            try {
                File photoFolder = AppHelper.getDocumentsStorage("/.SafeFolderNeuPurple/.intruder");
                // The name is the capture time to the second in year-month-day-hour-minute-second
                // form, followed by .jpg.
                String fileName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()) + ".jpg";
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(photoFolder != null ? photoFolder.getPath() : null);
                stringBuilder.append(File.separator);
                stringBuilder.append(fileName);
                file = new File(stringBuilder.toString());
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(data);
                } finally {
                    fos.close();
                }
            } catch (IOException e) {
                // Any failure to write the file ends the callback before a database row is made,
                // so no row points at a photo that was never written.
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                // file.length() is read after the stream has closed, so the row records the number
                // of bytes actually written.
                Intruder intruder = new Intruder(CheckPasswordActivity.this.getPackageName(), CheckPasswordActivity.this.getResources().getString(R.string.app_name), file.getAbsolutePath(), file.length(), System.currentTimeMillis(), 0.0d, 0.0d);
                if (CheckPasswordActivity.this.dbHelper == null) {
                    CheckPasswordActivity.this.dbHelper = (DatabaseHelper) OpenHelperManager.getHelper(CheckPasswordActivity.this, DatabaseHelper.class);
                }
                Dao<Intruder, Integer> intruderDao = CheckPasswordActivity.this.dbHelper.getIntruderDao();
                // Below 20 rows the record is simply added. Example: with 19 rows the new photo
                // becomes row 20; with 20 rows the branch below removes one first, so the count
                // stays at 20.
                if (intruderDao.countOf() < 20) {
                    intruderDao.create(intruder);
                    return;
                }
                // Too many records: drop the oldest photo and its record before adding the new one.
                try {
                    // Ordering by ascending id puts the oldest row first; its photo file is
                    // deleted before the row, because the row holds the only path to it. The same
                    // query runs twice, once for the file and once for the row.
                    new File(((Intruder) intruderDao.queryBuilder().orderBy("id", true).query().get(0)).getFilePath()).delete();
                    intruderDao.delete((Intruder) intruderDao.queryBuilder().orderBy("id", true).query().get(0));
                    intruderDao.create(intruder);
                } catch (SQLException e) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onPause() {
        // Releasing in onPause frees the camera while this screen is hidden; onResume opens it
        // again.
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (AppPrefs.isIntruderSwitchOn(this)) {
            int cameraId = -1;
            try {
                int numberOfCameras = Camera.getNumberOfCameras();
                for (int i = 0; i < numberOfCameras; i++) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, info);
                    // Facing value 1 is the front camera; the loop stops at the first one found.
                    if (info.facing == 1) {
                        cameraId = i;
                        break;
                    }
                }
                // Releases any camera still held, so the open call below does not hit a device
                // this activity already has open.
                if (this.camera != null) {
                    this.camera.stopPreview();
                    this.camera.release();
                    this.camera = null;
                }
                this.camera = Camera.open(cameraId);
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, cameraInfo);
                int cameraOrientation = cameraInfo.orientation;
                // A SurfaceTexture bound to no view gives the preview a target, so preview and
                // takePicture can run without a visible camera view.
                SurfaceTexture surfaceTexture = new SurfaceTexture(0);
                int degrees = 0;
                // Maps display rotation codes 1, 2 and 3 to 90, 180 and 270 degrees; code 0 keeps
                // 0.
                switch (((WindowManager) getSystemService("window")).getDefaultDisplay().getRotation()) {
                    case 1:
                        degrees = 90;
                        break;
                    case 2:
                        degrees = 180;
                        break;
                    case 3:
                        degrees = 270;
                        break;
                }
                // Example: a camera mounted at 270 on a display turned 90 gives (270+90)%360 = 0,
                // so display orientation 0 and picture rotation (270+360+90)%360 = 0; at display
                // rotation 0 the same camera gives 90 and 270.
                this.camera.setDisplayOrientation((360 - (cameraOrientation + degrees) % 360) % 360);
                int rotation = ((cameraOrientation + 360) + degrees) % 360;
                Camera.Parameters parameters = this.camera.getParameters();
                // The rotation goes into the camera parameters so the saved JPEG matches the
                // screen's orientation.
                parameters.setRotation(rotation);
                this.camera.setParameters(parameters);
                this.camera.setPreviewTexture(surfaceTexture);
                this.camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
        // Releasing only when a helper was fetched keeps the OpenHelperManager get and release
        // calls paired.
        if (this.dbHelper != null) {
            OpenHelperManager.releaseHelper();
            this.dbHelper = null;
        }
        super.onDestroy();
    }
}

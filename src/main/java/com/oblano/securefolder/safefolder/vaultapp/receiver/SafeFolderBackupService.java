/*
 * Copies the app's database file "purplesafefolder.db" into a hidden folder under the public
 * Documents directory. startBackup queues the work for this IntentService on a worker thread, and
 * onHandleIntent does the copy.
 */
package com.oblano.securefolder.safefolder.vaultapp.receiver;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class SafeFolderBackupService extends IntentService {

    private static final String ACTION_BACKUP = "mysecretfolder.action.BACKUP";

    public SafeFolderBackupService() {
        super("SafeFolderBackupService");
    }

    //This backs up database in external storage
    public static void startBackup(Context context) {
        // A failure to start the service is only printed, so callers get no signal that the backup
        // did not run.
        try {
            Intent intent = new Intent(context, SafeFolderBackupService.class);
            intent.setAction(ACTION_BACKUP);
            context.startService(intent);
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onHandleIntent(Intent workIntent) {

        try {
            // Gets data from the incoming Intent
            if (null == workIntent) return;
            String action = workIntent.getAction();
            if (null == action) return;

            // Any other action, like a null intent or a null action, does nothing.
            if (ACTION_BACKUP.equals(action)) {

                boolean mExternalStorageWriteable = false;

                // The copy is skipped when the public Documents directory is not writable.
                if (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).canWrite()) {
                    mExternalStorageWriteable = true;
                }

                if (mExternalStorageWriteable) {
                    File sourceLocation = getDatabasePath("purplesafefolder.db");

                    String targetLocation = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                            +File.separator+ ".SafeFolderNeuPurple/purplesafefolder.db";

                    String currentDBPath = sourceLocation.getAbsolutePath();
                    File currentDB = new File(currentDBPath);
                    File backupDB = new File(targetLocation);

                    // If the database has not been created yet, nothing is copied. The output
                    // stream truncates any earlier backup, so each run replaces it with a full
                    // copy.
                    if (currentDB.exists()) {
                        // The backup folder is made on the first backup.
                        backupDB.getParentFile().mkdirs();
                        try (FileInputStream fis = new FileInputStream(currentDB);
                             FileOutputStream fos = new FileOutputStream(backupDB)) {
                            FileChannel inChannel = fis.getChannel();
                            FileChannel outChannel = fos.getChannel();
                            // transferFrom copies from position 0 for the source's full size in
                            // one call; both streams are closed by try-with-resources.
                            outChannel.transferFrom(inChannel, 0, inChannel.size());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

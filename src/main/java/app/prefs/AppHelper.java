/*
 * Collects static helpers used across screens. File moves and copies switch to the Storage Access
 * Framework when a path lies under the secondary storage named by the SECONDARY_STORAGE
 * environment variable. The rest registers restored photos and videos with MediaStore and handles
 * toolbars, network checks, durations and a daily reminder notification. moveFile, deleteFile and
 * isOnSecondaryStorage all rely on getSecondaryStorage, and the first two reach the saved tree URI
 * through getDocumentFile. State lives in static fields: setupToolbar stores the toolbar, and
 * showLoadingDialog sets loadingDialog, which dismissLoadingDialog later clears, so a show should
 * come before each dismiss.
 */
package app.prefs;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.documentfile.provider.DocumentFile;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.model.HideMovie;
import com.oblano.securefolder.safefolder.vaultapp.model.HidePhoto;
import com.oblano.securefolder.safefolder.vaultapp.receiver.ScheduledNotificationReceiver;
import com.oblano.securefolder.safefolder.vaultapp.settings.AuthByFingerPrint;

import dmax.dialog.SpotsDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class AppHelper {
    /**
     * Set to Boolean.FALSE by the chained assignment that initializes enabled.
     */
    public static Boolean flag;
    public static Toolbar toolbar;
    /**
     * Final, so it is assigned exactly once, in the static block below.
     */
    public static final String appTag;
    public static PendingIntent pendingIntent;
    public static androidx.appcompat.app.AlertDialog helper;
    /**
     * Holds the dialog from showLoadingDialog until dismissLoadingDialog dismisses it and resets
     * this field to null.
     */
    public static AlertDialog loadingDialog;
    public static String message;
    public static String sharedString;


    /**
     * The chained assignment sets both enabled and flag to Boolean.FALSE during class
     * initialization.
     */
    public static Boolean enabled = flag = Boolean.FALSE;


    static {
        String string_device_model = Build.DEVICE;
        // Appends Build.DEVICE to a fixed prefix, so the tag differs from one device model to
        // another.
        appTag = "SafeFolderNeuPurple" + string_device_model;

    }

    /**
     * Returns the SECONDARY_STORAGE environment value only when it is non-empty and File.length
     * reports more than zero for that path. Otherwise it returns null, which every caller here
     * treats as meaning there is no secondary storage.
     */
    public static String getSecondaryStorage() {
        String path;

        String secondStorage = System.getenv("SECONDARY_STORAGE");
        boolean isValidTmp = !TextUtils.isEmpty(secondStorage);
        if (isValidTmp) {
            File file = new File(secondStorage);
            long t = new File(secondStorage).length();
            boolean isValid = t > 0;
            if (isValid) {
                path = secondStorage;
            } else {
                path = null;
            }
        } else {
            path = null;
        }

        return path;
    }

    /**
     * Moves by copying and then deleting the source. If the destination already exists, nothing is
     * copied: the source is deleted and the existing destination is returned. The source is
     * deleted only when the destination exists after the copy, so a failed copy leaves the source
     * in place. The returned File is the destination argument whether or not the copy succeeded.
     */
    public static File moveFile(File sourceFile, File destinationFile, Context context) throws IOException {

        if (destinationFile.exists()) {
            sourceFile.delete();
            // File.delete can fail on secondary storage, so deleteFile retries through the
            // document provider.
            if (sourceFile.exists()) {
                deleteFile(new File(sourceFile.getPath()), context);
            }
            return destinationFile;
        }

        // Missing parent folders are created first so that a plain FileOutputStream in copyFile
        // can open the destination.
        if (!destinationFile.getParentFile().exists()) {
            destinationFile.getParentFile().mkdirs();
        }

        String secondaryStorage = getSecondaryStorage();

        if (secondaryStorage != null) {
            if (destinationFile.getPath().startsWith(secondaryStorage)) {

                // getDocumentFile creates any missing folders and the destination document inside
                // the saved tree. A null result means no tree URI is saved or a segment could not
                // be made, and then nothing is written.
                DocumentFile root = getDocumentFile(destinationFile, destinationFile.isDirectory(), context);

                if (root != null) {

                    Uri uri= root.getUri();
                    try (InputStream inputStream = new FileInputStream(sourceFile);
                         OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {

                        // A 16 KB buffer; read returns -1 at end of stream, which ends the loop.
                        byte[] buf = new byte[16384];
                        int size;
                        while ((size = inputStream.read(buf)) != -1) {
                            outputStream.write(buf, 0, size);
                        }
                        outputStream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // On a copy failure the partly written document is removed, so the
                        // existence check below then keeps the source.
                        root.delete();
                    }
                }

            } else {
                copyFile(sourceFile, destinationFile);
            }

        } else {
            copyFile(sourceFile, destinationFile);
        }

        // This check decides whether the source may go: it fails when the copy wrote nothing or
        // its partial output was deleted.
        if (destinationFile.exists()) {
            sourceFile.delete();

            if (sourceFile.exists()) {
                deleteFile(new File(sourceFile.getPath()), context);
            }
        }

        return destinationFile;
    }

    /**
     * Copies sourceFile into the zipFile directory under the same file name and returns that new
     * file, or null when sourceFile is null. For example, sourceFile /a/b.jpg and zipFile /x give
     * /x/b.jpg. Stream failures propagate as IOException.
     */
    public static File copyFileToDir(File sourceFile, File zipFile) throws IOException {

        File destinationFile;

        if (sourceFile != null && Uri.fromFile(sourceFile) != null) {
            destinationFile = new File(zipFile + File.separator + sourceFile.getName());
        } else {
            destinationFile = null;
        }

        if (destinationFile != null) {
            try (InputStream is = new FileInputStream(sourceFile);
                 OutputStream os = new FileOutputStream(destinationFile)) {

                byte[] buffer = new byte[1024];
                int length;
                // The loop stops when read returns -1 at end of file; with a non-empty buffer a
                // FileInputStream never returns 0.
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }
            }

            zipFile.renameTo(destinationFile);
        }

        return destinationFile;
    }

    /**
     * Copies byte for byte and reports failures only through printStackTrace, so callers find out
     * about failure by checking the destination. A failure while reading or writing deletes the
     * partly written destination. A missing source or a destination that cannot be opened changes
     * nothing.
     */
    public static void copyFile(File sourceFile, File destinationFile) {

        try (InputStream inputStream = new FileInputStream(sourceFile);
             OutputStream outputStream = new FileOutputStream(destinationFile)) {
            byte[] buf = new byte[1024];
            int size;
            while ((size = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, size);
            }
            outputStream.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            destinationFile.delete();
        }
    }

    /**
     * Returns the named folder inside the public Documents directory, creating it if needed. It
     * returns null only when the folder is absent and mkdirs fails.
     */
    public static File getDocumentsStorage(String documentName) {

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), documentName);

        if (!file.exists()) {
            if (file.mkdirs()) {
                return file;
            }

            return null;
        }

        return file;
    }

    /**
     * Tries a plain delete first. If that fails and the file is on secondary storage, it deletes
     * through the document provider using the saved tree URI. As a last step it reports success
     * when the file no longer exists, so a file that was already missing counts as deleted.
     */
    public static final boolean deleteFile(File file, Context context) {
        boolean delete;

        delete = file.delete();
        if (delete) {
            return true;
        }
        if (isOnSecondaryStorage(file)) {
            delete = false;
            // getDocumentFile creates missing segments, so this lookup can itself create the leaf
            // as a file before it is deleted.
            DocumentFile documentFile = getDocumentFile(file, false, context);
            if (documentFile != null) {
                DocumentFile treeDocumentFile = documentFile;
                try {
                    // Provider errors are swallowed; delete stays false and the final existence
                    // check decides the result.
                    delete = DocumentsContract.deleteDocument(context.getContentResolver(), treeDocumentFile.getUri());
                } catch (Exception e) {
                }
                if (delete) {
                    return true;
                }
            }
        }
        return !file.exists();
    }

    // Closes the cursor, if any, ignoring a failure to close it.
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception ignored) {
            }
        }
    }

    // Walks the stored document tree down the path relative to the secondary storage, creating missing parts.
    public static DocumentFile getDocumentFile(File targetFile, boolean isDirectory, Context context) {
        // Without a secondary storage root there is no relative path to walk, so the result is
        // null.
        String secondaryStorage = getSecondaryStorage();

        if (secondaryStorage == null) {
            return null;
        }

        String relativePath;
        boolean isRootDirectory = false;

        try {
            String targetPath = targetFile.getCanonicalPath();
            // Strips the storage root and the separator after it. Root /storage/sd and target
            // /storage/sd/Vault/a.jpg give Vault/a.jpg; a canonical path that equals the root
            // marks the tree root itself.
            if (!secondaryStorage.equals(targetPath)) {
                relativePath = targetPath.substring(secondaryStorage.length() + 1);
            } else {
                isRootDirectory = true;
                relativePath = null;
            }
        } catch (IOException e) {
            return null;
        } catch (Exception e) {
            // Any other failure, such as a target path shorter than the storage root, returns
            // null.
            return null;
        }


        AppPrefs appPref = new AppPrefs(context);

        // The tree URI saved in preferences under pref_save_to_uri_key is the only starting point;
        // without it nothing can be resolved.
        String storedStr = appPref.getStoredString(R.string.pref_save_to_uri_key);

        Uri uri = storedStr != null ? Uri.parse(storedStr) : null;


        if (uri == null) {
            return null;
        } else {

            DocumentFile treeFile = DocumentFile.fromTreeUri(context, uri);

            if (isRootDirectory) {
                return treeFile;
            }

            // Splits on '/', so Vault/a.jpg gives the segments Vault and a.jpg, which are handled
            // in order, each from the folder the previous one resolved.
            String[] parts = relativePath.split("\\/");

            for (int i = 0; i < parts.length; i++) {
                if (parts.length > 0) {

                    if (treeFile != null) {
                        String displayName = parts[i];
                        DocumentFile documentTreeFile = treeFile;
                        ContentResolver contentResolver = context.getContentResolver();
                        // Lists the current folder's children by querying their document ids
                        // through the tree URI.
                        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(documentTreeFile.getUri(),
                                DocumentsContract.getDocumentId(documentTreeFile.getUri()));
                        ArrayList results = new ArrayList();
                        Cursor cursor = null;
                        try {
                            cursor = contentResolver.query(childrenUri, new String[]{"document_id"}, null, null, null);
                            while (cursor.moveToNext()) {
                                String documentId = cursor.getString(0);
                                Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(documentTreeFile.getUri(), documentId);
                                results.add(documentUri);
                            }
                        } catch (Exception e) {
                            // A failed query is logged and leaves the child list empty, so the
                            // segment is then created instead of found.
                            Log.w("DocumentFile", "Failed query: " + e);
                        } finally {
                            closeQuietly(cursor);
                        }
                        Uri[] result = (Uri[]) results.toArray(new Uri[results.size()]);
                        DocumentFile[] children = new DocumentFile[result.length];
                        for (int j = 0; j < result.length; j++) {
                            children[j] = DocumentFile.fromTreeUri(context, result[j]);
                        }
                        DocumentFile nextFile = null;

                        int k = 0;
                        // Linear search: the display name of each child is queried one at a time
                        // and compared exactly with the segment; the first match wins.
                        while (true) {
                            if (k < children.length) {
                                DocumentFile temp = children[k];

                                DocumentFile documentFile = temp;
                                Context c = context;
                                Uri u = documentFile.getUri();
                                Cursor aCursor = null;
                                String name = null;
                                try {
                                    aCursor = c.getContentResolver().query(u, new String[]{"_display_name"}, null, null, null);
                                    if (aCursor.moveToFirst() && !aCursor.isNull(0)) {
                                        name = aCursor.getString(0);
                                    }

                                } catch (Exception e) {
                                    Log.w("DocumentFile", "Failed query: " + e);
                                } finally {
                                    closeQuietly(aCursor);
                                }
                                if (displayName.equals(name)) {
                                    nextFile = temp;
                                    break;
                                } else {
                                    k++;
                                }
                            } else {
                                break;
                            }
                        }

                        // An existing child becomes the current folder, and the loop moves on to
                        // the next segment.
                        if (nextFile != null) {
                            treeFile = nextFile;
                            continue;
                        }

                        // Only the last segment of a non-directory target is created as a file,
                        // with MIME type image; every other missing segment is created as a
                        // directory.
                        if (i >= parts.length - 1 && !isDirectory) {
                            Uri uri1 = null;
                            try {
                                ContentResolver resolver = context.getContentResolver();
                                uri1 = DocumentsContract.createDocument(resolver, documentTreeFile.getUri(), "image", displayName);
                            } catch (Exception e2) {

                            }
                            if (uri1 != null) {
                                treeFile = DocumentFile.fromTreeUri(context, uri1);
                                continue;
                            }
                        } else {
                            Uri uri1 = null;
                            try {
                                ContentResolver resolver = context.getContentResolver();
                                uri1 = DocumentsContract.createDocument(resolver, documentTreeFile.getUri(), "vnd.android.document/directory", displayName);
                            } catch (Exception e2) {

                            }
                            if (uri1 != null) {
                                treeFile = DocumentFile.fromTreeUri(context, uri1);
                                continue;
                            }
                        }
                    }

                    // Reached when the current folder is null or creating the segment failed.
                    // treeFile stays null for the remaining segments, so the method returns null.
                    treeFile = null;
                }

            }
            return treeFile;

        }

    }


    /**
     * Reads the whole raw resource folderemojiwallpaper as UTF-8 text. On a read error it returns
     * whatever was read up to that point, possibly an empty string.
     */
    public static String readRawResource(Context context) {
        InputStream inputStream = context.getResources().openRawResource(R.raw.folderemojiwallpaper);
        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return writer.toString();
    }

    /**
     * The default lock-theme list: the bundled theme JSON, as readRawResource reads it.
     */
    public static String getDefaultLink(Context context) {
        return readRawResource(context);
    }

    /**
     * Returns null for a null argument or a package that is not installed; flags 0 asks for no
     * extra metadata.
     */
    public static final ApplicationInfo getAppInfo(String packageName, Context context) {
        if (packageName == null || context == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return info;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }

    /**
     * The reference is cleared only after a showing dialog is dismissed; a dialog that is not
     * showing stays referenced.
     */
    public static void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Registers the file at the item's old path in the MediaStore images table and copies the new
     * row id into the item. The title drops only the last extension, so photo.2.jpg gives photo.2.
     * DATE_MODIFIED is in seconds, hence the division by 1000. An IllegalStateException from
     * insert is ignored, and the item's id is then left unchanged.
     */
    public static void insertImageToMediaStore(HidePhoto item, Context context) {
        ContentResolver contentResolverImage = context.getContentResolver();
        File declaredFile = new File(item.getOldPathUrl());

        ContentValues contentValues = new ContentValues();
        Log.i("TAG", "insSysMediaImage: ");

        // 媒体文件真实的名称
        if (item.getDisplayName().contains(".")) {
            contentValues.put(MediaStore.Images.ImageColumns.TITLE, item.getDisplayName().substring(0, item.getDisplayName().lastIndexOf(".")));

        } else {
            contentValues.put(MediaStore.Images.ImageColumns.TITLE, item.getDisplayName());
        }
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, item.getDisplayName());
        contentValues.put(MediaStore.Images.ImageColumns.DATA, item.getOldPathUrl());
        contentValues.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, declaredFile.lastModified() / 1000);
        contentValues.put(MediaStore.Images.ImageColumns.SIZE, declaredFile.length());
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, item.getMimeType());

        try {
            // 插入媒体文件到MediaStore Db
            Uri imageUri = contentResolverImage.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // 设置图片Id
            if (imageUri != null) {
                long id = ContentUris.parseId(imageUri);
                item.setId(id);
            }
        } catch (java.lang.IllegalStateException ignored) {
        }
    }

    /**
     * Does the same as insertImageToMediaStore but for the video table. A null display name is
     * tolerated here, and the title is then stored as null.
     */
    public static void insertVideoToMediaStore(HideMovie item, Context context) {
        ContentResolver contentResolverVideo = context.getContentResolver();
        File declaredFile = new File(item.getOldPathUrl());

        ContentValues contentValues = new ContentValues();

        if (item.getDisplayName() != null && item.getDisplayName().contains(".")) {

            contentValues.put(MediaStore.Video.VideoColumns.TITLE, item.getDisplayName().substring(0, item.getDisplayName().lastIndexOf(".")));
        } else {

            contentValues.put(MediaStore.Video.VideoColumns.TITLE, item.getDisplayName());
        }

        contentValues.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, item.getDisplayName());
        contentValues.put(MediaStore.Video.VideoColumns.DATA, item.getOldPathUrl());
        contentValues.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, declaredFile.lastModified() / 1000);
        contentValues.put(MediaStore.Video.VideoColumns.SIZE, declaredFile.length());
        contentValues.put(MediaStore.Video.VideoColumns.MIME_TYPE, item.getMimeType());

        try {
            Uri videoUri = contentResolverVideo.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (videoUri != null) {
                long id = ContentUris.parseId(videoUri);
                item.setId(id);
            }
        } catch (IllegalStateException ignored) {
        }

    }

    /**
     * A plain prefix test on the raw, non-canonical path; the result is false when no secondary
     * storage is set.
     */
    public static boolean isOnSecondaryStorage(File file) {
        boolean isOn;
        String secondaryStorage = getSecondaryStorage();
        if (secondaryStorage != null) {
            String path = file.getPath();
            isOn = path.startsWith(secondaryStorage);
        } else {
            isOn = false;
        }

        return isOn;
    }

    /**
     * A network that is connecting counts as available. A missing ConnectivityManager or no active
     * network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {

        boolean isConnected;

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;

        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnectedOrConnecting();
        } else {
            isConnected = false;
        }

        return isConnected;
    }

    /**
     * Formats as m:ss, or h:m:ss from one hour up, and minutes are not zero-padded. For example,
     * 3,725,000 ms gives hours 1, remainder 125,000, minutes 2 and seconds 5, so the result is
     * 1:2:05.
     */
    public static String formatDuration(long durationMs) {
        String formattedDuration;

        int hours = (int) (durationMs / 3600000L);
        long remainder = durationMs % 3600000L;
        // The remainder is below 3,600,000, so casting it to int before dividing cannot overflow.
        int minutes = (int) remainder / 60000;
        int seconds = (int) (remainder % 60000L / 1000L);

        if (hours > 0) {
            formattedDuration = hours + ":";
        } else {
            formattedDuration = "";
        }

        if (seconds < 10) {
            formattedDuration += minutes + ":0" + seconds;
        } else {
            formattedDuration += minutes + ":" + seconds;
        }

        return formattedDuration;
    }

    /**
     * isInteractive is false when the device is asleep or the screen is off.
     */
    public static boolean isScreenOff(Context context) {
        return !((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }

    /**
     * Requires an AppCompatActivity whose layout holds R.id.toolbar containing an
     * R.id.toolbar_title TextView; otherwise the cast or a null dereference fails. The title
     * appears in that TextView, so the action bar's own title is hidden. The toolbar is also kept
     * in the static field.
     */
    public static Toolbar setupToolbar(Activity activity, String name) {

        toolbar = activity.findViewById(R.id.toolbar);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(name);
        toolbar.setNavigationIcon(R.drawable.toolbar_back_white_button);
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
        return toolbar;


    }

// Daily Reminder

    public static void showRandomNotification(Context context) {

        // Exactly four messages; the random index below relies on this count.
        String[] notificationMessages = {
                context.getString(R.string.notify_description_one),
                context.getString(R.string.notify_description_two),
                context.getString(R.string.notify_description_three),
                context.getString(R.string.notify_description_four)
        };

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "android_channel_id";

        NotificationCompat.Builder mBuilder;

        // From Android O a channel must exist before a notification can be posted to it, so the
        // channel is created here on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(context, channelId);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, context.getString(R.string.app_name), importance);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        } else {
            mBuilder = new NotificationCompat.Builder(context);
        }

        Intent intent = null;

        // A reminder is posted only when a PIN, pattern or password lock is on; otherwise intent
        // stays null and nothing is shown. Tapping the reminder opens AuthByFingerPrint.
        if (AppPrefs.isPinSwitchOn(context) || AppPrefs.isPatternSwitchOn(context) || AppPrefs.isPasswordSwitchOn(context)) {
            intent = new Intent(context, AuthByFingerPrint.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        }

        if (intent != null) {
            // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0 for this
            // intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Random random = new Random();
            // nextInt(4) yields 0 to 3, one index per message, so adding a message means raising
            // this bound too.
            int m = random.nextInt(4);

            mBuilder.setAutoCancel(true);
            mBuilder.setColor(Color.WHITE);
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setSmallIcon(R.drawable.app_icon_notification);
            mBuilder.setContentTitle(context.getString(R.string.app_name));
            mBuilder.setContentIntent(pendingIntent);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(notificationMessages[m]);
            mBuilder.setStyle(bigTextStyle);
            mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
            mBuilder.setContentInfo("Info");

            if (mNotificationManager != null) {
                // The fixed id 0 makes each new reminder replace the previous one instead of
                // stacking.
                mNotificationManager.notify(0, mBuilder.build());
            }
        }

    }


    /**
     * Replaces the static loadingDialog without dismissing an earlier one. The user cannot cancel
     * it, so dismissLoadingDialog must be called to close it.
     */
    public static void showLoadingDialog(Activity activity) {
        loadingDialog = new SpotsDialog.Builder()
                .setContext(activity)
                .setTheme(R.style.CustomSpotDialog2)
                .setCancelable(false)
                .build();

        loadingDialog.show();
    }


    /**
     * The first trigger is today at 21:25:00 local time, even when that time has already passed.
     * After that the alarm repeats at an interval of 30 * INTERVAL_DAY, thirty days.
     */
    public static void scheduleDailyNotification(Context context, boolean isRegister) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        int notifyHour = 21;
        int notifyMinutes = 25;
        cal.set(Calendar.HOUR_OF_DAY, notifyHour);
        cal.set(Calendar.MINUTE, notifyMinutes);
        cal.set(Calendar.SECOND, 0);

        Intent intent = new Intent(context, ScheduledNotificationReceiver.class);

        PendingIntent pendingIntent;
        // Scheduling and cancelling build the same intent with request code 0, so cancel matches
        // the alarm set earlier. Below Android S, FLAG_CANCEL_CURRENT also replaces any earlier
        // PendingIntent.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        // When isRegister is false nothing is scheduled and the earlier alarm is cancelled.
        if (alarmManager != null && isRegister) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), 30 * AlarmManager.INTERVAL_DAY, pendingIntent);
        } else if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

}

package com.oblano.securefolder.safefolder.vaultapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblano.securefolder.safefolder.vaultapp.settings.AuthByFingerPrint;
import com.oblano.securefolder.safefolder.vaultapp.settings.SetPasswordActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.SetupSecurityQuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): starts the app under Robolectric as Android would, from the manifest's launcher
 * activity, then each activity that the one in front starts. For each it prints the class and the texts on the
 * screen and saves a PNG of the screen under target/screens/. On the screens of a first start that wait for the
 * user it types as a user would (the password 1234, the answer Rex), so the walk goes on to the home screen.
 * Its name keeps it out of the test run: mvn -B test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // A phone has shared storage; Robolectric starts with none.
        ShadowEnvironment.addExternalDir("storage");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        String launcher = launchers.get(0).activityInfo.targetActivity != null
                ? launchers.get(0).activityInfo.targetActivity : launchers.get(0).activityInfo.name;
        Intent intent = launch.setClassName(RuntimeEnvironment.getApplication(), launcher);
        File screens = new File(System.getProperty("screens.dir", "target/screens"));
        screens.mkdirs();
        Activity caller = null;
        for (int step = 1; intent != null && step <= 20; step++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            System.out.println("== " + step + ". " + type.getName());
            for (String text : texts(activity.getWindow().getDecorView(), new ArrayList<>())) {
                System.out.println("   " + text);
            }
            File png = new File(screens, step + "-" + type.getSimpleName() + ".png");
            save(activity.getWindow().getDecorView(), png);
            System.out.println("   screen: " + png.getPath());
            actAsUser(activity);
            Intent launched = intent;
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null && activity.isFinishing() && caller != null) {
                // The screen answered the one that started it for a result; that one goes on.
                shadowOf(caller).receiveResult(launched, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                intent = shadowOf(caller).getNextStartedActivity();
                activity = caller;
            }
            caller = activity;
            while (intent != null && intent.getComponent() == null) {
                System.out.println("   starts outside the app: " + intent);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    private static void actAsUser(Activity activity) {
        if (activity instanceof SetPasswordActivity) {
            ((SetPasswordActivity) activity).passwordEdit.setText("1234");
            ((SetPasswordActivity) activity).confirmPasswordEdit.setText("1234");
            ((SetPasswordActivity) activity).confirmButton.performClick();
        } else if (activity instanceof SetupSecurityQuestionActivity) {
            ((SetupSecurityQuestionActivity) activity).answerInput.setText("Rex");
            ((SetupSecurityQuestionActivity) activity).saveCard.performClick();
        } else if (activity instanceof AuthByFingerPrint) {
            ((AuthByFingerPrint) activity).passwordInput.setText("1234");
            ((AuthByFingerPrint) activity).submitCard.performClick();
        } else {
            return;
        }
        System.out.println("   (typed as a user would, and went on)");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void save(View root, File png) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 320;
        int height = root.getHeight() > 0 ? root.getHeight() : 470;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

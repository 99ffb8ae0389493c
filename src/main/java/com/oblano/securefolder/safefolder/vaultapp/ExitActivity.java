/*
 * Exit screen that shows a square ad on each resume and handles the exit button. When
 * SplashActivity.showExitScreen is set, the button opens a reusable confirmation dialog carrying a
 * native ad; otherwise it stops the VPN thread, reports a disconnected state and ends the process.
 */
package com.oblano.securefolder.safefolder.vaultapp;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;

import app.splash.ExitConfirmListener;
import app.splash.ExitDismissListener;
import app.ads.AdManager;
import app.prefs.AppHelper;

import top.welrovik.app.core.OpenVPNThread;

public class ExitActivity extends AppCompatActivity {
   public Dialog exitDialog;
   public FrameLayout nativeAdContainer;
   public TextView adHeadlineView;
   public RelativeLayout dialogFirstButton;
   public RelativeLayout dialogSecondButton;
   public RelativeLayout exitButton;

   public void onBackPressed() {
      super.onBackPressed();
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_exit);
      AppHelper.dismissLoadingDialog();
      TextView titleView = (TextView)this.findViewById(R.id.ivtext);
      // The dialog is built once here and shown again on every click, so its views are reused.
      // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
      this.exitDialog = new Dialog(this, R.style.CustomAlertDialogTheme);
      this.exitDialog.requestWindowFeature(1);
      this.exitDialog.setContentView(R.layout.dialog_exit);
      this.dialogFirstButton = (RelativeLayout)this.exitDialog.findViewById(R.id.txtYes);
      this.dialogSecondButton = (RelativeLayout)this.exitDialog.findViewById(R.id.txtNo);
      this.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.colorPrimaryDark)));
      this.exitButton = (RelativeLayout)this.findViewById(R.id.relExitBtn);
      this.exitButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            if (SplashActivity.showExitScreen) {
               ExitActivity exitActivity = ExitActivity.this;
               // The dialog's own fl_ads and tv_placeholder views are used here, apart from the
               // activity's views with the same ids that onResume fills.
               exitActivity.adHeadlineView = (TextView)exitActivity.exitDialog.findViewById(R.id.tv_placeholder);
               exitActivity.nativeAdContainer = (FrameLayout)exitActivity.exitDialog.findViewById(R.id.fl_ads);
               AdManager.showNativeExitAd(new AdModel(ExitActivity.this, ExitActivity.this.nativeAdContainer, ExitActivity.this.adHeadlineView));
               ExitActivity.this.exitDialog.setCancelable(true);
               ExitActivity.this.exitDialog.show();
               // Both dialog buttons get new listener objects on every click, replacing the
               // earlier ones.
               ExitActivity.this.dialogFirstButton.setOnClickListener(new ExitConfirmListener(ExitActivity.this));
               ExitActivity.this.dialogSecondButton.setOnClickListener(new ExitDismissListener(ExitActivity.this));
            } else {
               SplashActivity splashActivity = new SplashActivity();
               // Any exception while stopping the thread or updating the state is printed, and the
               // exit still goes ahead.
               try {
                  OpenVPNThread.stop();
                  splashActivity.handleVpnState("DISCONNECTED");
               } catch (Exception e) {
                  e.printStackTrace();
               }

               // finishAffinity closes this task's activities, then System.exit(0) ends the
               // process.
               ExitActivity.this.finishAffinity();
               System.exit(0);
            }
         }
      });
   }

   public void onResume() {
      super.onResume();
      // Runs on every resume, so the square ad request repeats each time the screen returns.
      AdManager.showSqureExitAd(new AdModel(this, (ViewGroup)this.findViewById(R.id.fl_ads), (TextView)this.findViewById(R.id.tv_placeholder)));
   }
}

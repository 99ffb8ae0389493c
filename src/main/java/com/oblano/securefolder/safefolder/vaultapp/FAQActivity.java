/*
 * Lists nineteen FAQ questions and opens an answer dialog for the one tapped. onClick sets at most
 * one display flag for the tapped question and then calls showFaqDialog, which reads the flags to
 * decide which extra icons and hints appear beside the answer. The flags are cleared by the
 * dialog's close button, and that dialog cannot be cancelled, so in normal use each answer starts
 * from a clean state. The important-message entry uses a separate options dialog instead. Back
 * navigation shows a loading dialog and an interstitial, and every resume requests a banner.
 */
package com.oblano.securefolder.safefolder.vaultapp;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;

import app.splash.FaqDismissListener;
import app.ads.AdManager;
import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;

import soup.neumorphism.NeumorphCardView;

public class FAQActivity extends FaceDownActionActivity implements View.OnClickListener {
   /**
    * Question rows bound in onCreate; each sends its clicks to onClick, which tells them apart by
    * view id.
    */
   public TextView faqQuestion1;
   public TextView faqQuestion2;
   public TextView faqQuestion3;
   public TextView faqQuestion4;
   public TextView faqQuestion5;
   public TextView faqQuestion6;
   public TextView faqQuestion7;
   public TextView faqQuestion8;
   public TextView faqQuestion9;
   public TextView faqQuestion10;
   public TextView faqQuestion11;
   public TextView faqQuestion12;
   public TextView faqQuestion13;
   public TextView faqQuestion14;
   public TextView faqQuestion15;
   public TextView faqQuestion16;
   public TextView faqQuestion17;
   public TextView faqQuestion18;
   public TextView faqQuestion19;
   /**
    * Holds whichever dialog was opened last, from showFaqDialog or the important-message branch;
    * the close handler dismisses through this field.
    */
   public AlertDialog faqDialog;
   /**
    * Display flags set by onClick just before showFaqDialog reads them; the close button resets
    * all of them together.
    */
   public boolean hasCombinedIcons;
   public boolean hasIconPairA;
   public boolean hasIconPairB;
   public boolean hasIconQuadB;
   public boolean hasIconPairC;
   public boolean hidesImage;

   /**
    * Does not call super.onBackPressed, so the default finish does not run here; a loading dialog
    * is shown first, then the common interstitial is requested.
    */
   public void onBackPressed() {
      AppHelper.showLoadingDialog(this);
      AdManager.showInterstitialCommonAd(this, false, true, -1, null);
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_faq);
      // Sets the toolbar title; the toolbar's up button reaches onBackPressed through
      // onOptionsItemSelected.
      AppHelper.setupToolbar(this, this.getString(R.string.faq_screen_title));
      // The fields are numbered in this binding order, txtPhoto first and txtDeviceAdministrator
      // last, not in the order of the switch in onClick.
      this.faqQuestion1 = (TextView)this.findViewById(R.id.txtPhoto);
      this.faqQuestion2 = (TextView)this.findViewById(R.id.txtVideo);
      this.faqQuestion3 = (TextView)this.findViewById(R.id.txtContact);
      this.faqQuestion4 = (TextView)this.findViewById(R.id.txtSecureNotes);
      this.faqQuestion5 = (TextView)this.findViewById(R.id.txtIntruderSelfie);
      this.faqQuestion6 = (TextView)this.findViewById(R.id.txtAudios);
      this.faqQuestion7 = (TextView)this.findViewById(R.id.txtToDolist);
      this.faqQuestion8 = (TextView)this.findViewById(R.id.txtWallets);
      this.faqQuestion9 = (TextView)this.findViewById(R.id.txtCloudBackUP);
      this.faqQuestion10 = (TextView)this.findViewById(R.id.txtFileTransfer);
      this.faqQuestion11 = (TextView)this.findViewById(R.id.txtBrowsers);
      this.faqQuestion12 = (TextView)this.findViewById(R.id.txtHiddenApp);
      this.faqQuestion13 = (TextView)this.findViewById(R.id.txtEncreptedFiles);
      this.faqQuestion14 = (TextView)this.findViewById(R.id.txtUninstallApp);
      this.faqQuestion15 = (TextView)this.findViewById(R.id.txtRestoreData);
      this.faqQuestion16 = (TextView)this.findViewById(R.id.txtNeverLost);
      this.faqQuestion17 = (TextView)this.findViewById(R.id.txtRecoverPassword);
      this.faqQuestion18 = (TextView)this.findViewById(R.id.txtImportantMessage);
      this.faqQuestion19 = (TextView)this.findViewById(R.id.txtDeviceAdministrator);
      // All nineteen rows share this activity as their listener, so a new question also needs its
      // own case in onClick.
      this.faqQuestion1.setOnClickListener(this);
      this.faqQuestion2.setOnClickListener(this);
      this.faqQuestion3.setOnClickListener(this);
      this.faqQuestion4.setOnClickListener(this);
      this.faqQuestion5.setOnClickListener(this);
      this.faqQuestion6.setOnClickListener(this);
      this.faqQuestion7.setOnClickListener(this);
      this.faqQuestion8.setOnClickListener(this);
      this.faqQuestion9.setOnClickListener(this);
      this.faqQuestion10.setOnClickListener(this);
      this.faqQuestion11.setOnClickListener(this);
      this.faqQuestion12.setOnClickListener(this);
      this.faqQuestion13.setOnClickListener(this);
      this.faqQuestion14.setOnClickListener(this);
      this.faqQuestion15.setOnClickListener(this);
      this.faqQuestion16.setOnClickListener(this);
      this.faqQuestion17.setOnClickListener(this);
      this.faqQuestion18.setOnClickListener(this);
      this.faqQuestion19.setOnClickListener(this);
   }

   /**
    * Builds a new answer dialog on every call from a freshly inflated layout. The extra icon slots
    * start with the visibility the layout gives them and are shown only by the flags below.
    */
   public final void showFaqDialog(String title, String message, int imageRes) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialogTheme);
      View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_faq_answer, (ViewGroup)null);
      builder.setView(dialogView);
      TextView messageView = (TextView)dialogView.findViewById(R.id.txtDetail);
      TextView titleView = (TextView)dialogView.findViewById(R.id.faq_title);
      TextView firstHintText = (TextView)dialogView.findViewById(R.id.txtExtraDetail);
      ImageView mainImage = (ImageView)dialogView.findViewById(R.id.imgScreen);
      FrameLayout mainImageCard = (NeumorphCardView)dialogView.findViewById(R.id.neu_imgScreen);
      FrameLayout closeButton = (NeumorphCardView)dialogView.findViewById(R.id.btn_close);
      CardView dialogCard = (CardView)dialogView.findViewById(R.id.btnClose_card);
      ImageView firstIcon = (ImageView)dialogView.findViewById(R.id.imgExtraScreen);
      NeumorphCardView firstIconCard = (NeumorphCardView)dialogView.findViewById(R.id.neu_imgExtraScreen);
      TextView secondHintText = (TextView)dialogView.findViewById(R.id.txtExtraTitle);
      ImageView secondIcon = (ImageView)dialogView.findViewById(R.id.imgExtraImage);
      NeumorphCardView secondIconCard = (NeumorphCardView)dialogView.findViewById(R.id.neu_imgExtraImage);
      titleView.setText(title);
      messageView.setText(message);
      mainImage.setImageResource(imageRes);
      // 8 is View.GONE and 0 is View.VISIBLE, as in every setVisibility call in this class.
      if (this.hidesImage) {
         mainImage.setVisibility(8);
         mainImageCard.setVisibility(8);
      }

      // Video answer: only the first icon slot is shown, with the video hint and icon.
      if (this.hasIconPairA) {
         firstIcon.setVisibility(0);
         firstIconCard.setVisibility(0);
         firstHintText.setText(this.getString(R.string.faq_hint_video));
         firstIcon.setImageResource(R.drawable.faq_icon_video);
      }

      // Shows both icon slots but sets text and image only for the first, so the second keeps what
      // the layout defines.
      if (this.hasIconQuadB) {
         firstIcon.setVisibility(0);
         firstIconCard.setVisibility(0);
         secondIcon.setVisibility(0);
         secondIconCard.setVisibility(0);
         firstHintText.setText(this.getString(R.string.faq_hint_audios));
         firstIcon.setImageResource(R.drawable.faq_icon_audios);
      }

      // If several flags were set, later blocks would overwrite the first icon's hint and image;
      // onClick sets only one per tap.
      if (this.hasIconPairB) {
         firstIcon.setVisibility(0);
         firstIconCard.setVisibility(0);
         firstHintText.setText(this.getString(R.string.faq_hint_intruder_selfie));
         firstIcon.setImageResource(R.drawable.faq_icon_intruder_selfie);
      }

      // Contact answer: the same single-slot layout as the video one, with the contact hint and
      // icon.
      if (this.hasIconPairC) {
         firstIcon.setVisibility(0);
         firstIconCard.setVisibility(0);
         firstHintText.setText(this.getString(R.string.faq_hint_contact));
         firstIcon.setImageResource(R.drawable.faq_icon_contact);
      }

      // Example: tapping txtPhoto sets only this flag, so both slots become visible, the second
      // gets the photo_second hint and icon and the first gets photo_first.
      if (this.hasCombinedIcons) {
         secondIcon.setVisibility(0);
         firstIcon.setVisibility(0);
         firstIconCard.setVisibility(0);
         secondIconCard.setVisibility(0);
         secondHintText.setText(this.getString(R.string.faq_hint_photo_second));
         secondIcon.setImageResource(R.drawable.faq_icon_photo_second);
         firstHintText.setText(this.getString(R.string.faq_hint_photo_first));
         firstIcon.setImageResource(R.drawable.faq_icon_photo_first);
      }

      // Runs the reset only while the activity is not finishing, so the flags do not carry over
      // into the next answer.
      closeButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            if (!FAQActivity.this.isFinishing()) {
               FAQActivity.this.faqDialog.dismiss();
               FAQActivity activity = FAQActivity.this;
               activity.hasCombinedIcons = false;
               activity.hasIconPairA = false;
               activity.hasIconPairB = false;
               activity.hasIconQuadB = false;
               activity.hasIconPairC = false;
               activity.hidesImage = false;
               firstIcon.setVisibility(8);
               secondIcon.setVisibility(8);
               firstIconCard.setVisibility(8);
               secondIconCard.setVisibility(8);
            }

         }
      });
      // The close listener reads faqDialog only when clicked, after this assignment, so it
      // dismisses this same dialog.
      this.faqDialog = builder.create();
      // Not cancelable, so the close button, which also clears the flags, is the normal way out.
      this.faqDialog.setCancelable(false);
      this.faqDialog.getWindow().setGravity(Gravity.CENTER);
      this.faqDialog.show();
   }

   /**
    * Sets the flag a question needs before showFaqDialog reads it; questions without extras set
    * none.
    */
   public void onClick(View view) {
      switch(view.getId()) {
      // Example: txtAudios sets hasIconQuadB, so its dialog shows both icon slots with the audios
      // hint on the first.
      case R.id.txtAudios:
         this.hasIconQuadB = true;
         this.showFaqDialog(this.getString(R.string.faq_q_audios), this.getString(R.string.faq_a_audios), R.drawable.faq_img_audios);
         break;
      case R.id.txtBrowsers:
         this.showFaqDialog(this.getString(R.string.faq_q_browsers), this.getString(R.string.faq_a_browsers), R.drawable.faq_img_browsers);
         break;
      case R.id.txtCloudBackUP:
         this.showFaqDialog(this.getString(R.string.faq_q_cloud_backup), this.getString(R.string.faq_a_cloud_backup), R.drawable.faq_img_cloud_backup);
         break;
      case R.id.txtContact:
         this.hasIconPairC = true;
         this.showFaqDialog(this.getString(R.string.faq_q_contact), this.getString(R.string.faq_a_contact), R.drawable.faq_img_contact);
         break;
      case R.id.txtDeviceAdministrator:
         this.showFaqDialog(this.getString(R.string.faq_q_device_admin), this.getString(R.string.faq_a_device_admin), R.drawable.faq_img_device_admin);
         break;
      // This answer and the uninstall one have no screenshot: image 0 is passed and hidesImage
      // removes the main image and its card.
      case R.id.txtEncreptedFiles:
         this.hidesImage = true;
         this.showFaqDialog(this.getString(R.string.faq_q_encrypted_files), this.getString(R.string.faq_a_encrypted_files), 0);
         break;
      case R.id.txtFileTransfer:
         this.showFaqDialog(this.getString(R.string.faq_q_file_transfer), this.getString(R.string.faq_a_file_transfer), R.drawable.faq_img_file_transfer);
         break;
      case R.id.txtHiddenApp:
         this.showFaqDialog(this.getString(R.string.faq_q_hidden_app), this.getString(R.string.faq_a_hidden_app), R.drawable.faq_img_hidden_app);
         break;
      // Reuses the options layout, hiding six of its seven text lines and putting the important
      // message in the faq_select line; unlike showFaqDialog it sets no flags and keeps the
      // default theme and cancelable setting.
      case R.id.txtImportantMessage:
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_options, (ViewGroup)null);
         builder.setView(dialogView);
         TextView firstLine = (TextView)dialogView.findViewById(R.id.faq_search);
         TextView secondLine = (TextView)dialogView.findViewById(R.id.faq_add);
         TextView messageView = (TextView)dialogView.findViewById(R.id.faq_select);
         TextView thirdLine = (TextView)dialogView.findViewById(R.id.faq_deselect);
         TextView fourthLine = (TextView)dialogView.findViewById(R.id.faq_delete);
         TextView fifthLine = (TextView)dialogView.findViewById(R.id.faq_lock);
         TextView sixthLine = (TextView)dialogView.findViewById(R.id.faq_unlock);
         TextView okButton = (TextView)dialogView.findViewById(R.id.close);
         firstLine.setVisibility(8);
         secondLine.setVisibility(8);
         fifthLine.setVisibility(8);
         thirdLine.setVisibility(8);
         fourthLine.setVisibility(8);
         sixthLine.setVisibility(8);
         messageView.setText(this.getResources().getString(R.string.faq_a_important_message));
         okButton.setOnClickListener(new FaqDismissListener(this));
         // Stored in the shared faqDialog field, replacing any earlier answer dialog reference.
         this.faqDialog = builder.create();
         app.util.StringBuilders.setWindowBackground(0, this.faqDialog.getWindow());
         this.faqDialog.getWindow().setGravity(Gravity.CENTER);
         this.faqDialog.show();
         break;
      case R.id.txtIntruderSelfie:
         this.hasIconPairB = true;
         this.showFaqDialog(this.getString(R.string.faq_q_intruder_selfie), this.getString(R.string.faq_a_intruder_selfie), R.drawable.faq_img_intruder_selfie);
         break;
      case R.id.txtNeverLost:
         this.showFaqDialog(this.getString(R.string.faq_q_never_lost), this.getString(R.string.faq_a_never_lost), R.drawable.faq_img_never_lost);
         break;
      case R.id.txtPhoto:
         this.hasCombinedIcons = true;
         this.showFaqDialog(this.getString(R.string.faq_q_photo), this.getString(R.string.faq_a_photo), R.drawable.faq_img_photo);
         break;
      case R.id.txtRecoverPassword:
         this.showFaqDialog(this.getString(R.string.faq_q_recover_password), this.getString(R.string.faq_a_recover_password), R.drawable.faq_img_recover_password);
         break;
      case R.id.txtRestoreData:
         this.showFaqDialog(this.getString(R.string.faq_q_restore_data), this.getString(R.string.faq_a_restore_data), R.drawable.faq_img_restore_data);
         break;
      case R.id.txtSecureNotes:
         this.showFaqDialog(this.getString(R.string.faq_q_secure_notes), this.getString(R.string.faq_a_secure_notes), R.drawable.faq_img_secure_notes);
         break;
      case R.id.txtToDolist:
         this.showFaqDialog(this.getString(R.string.faq_q_to_do_list), this.getString(R.string.faq_a_to_do_list), R.drawable.faq_img_to_do_list);
         break;
      case R.id.txtUninstallApp:
         this.hidesImage = true;
         this.showFaqDialog(this.getString(R.string.faq_q_uninstall_app), this.getString(R.string.faq_a_uninstall_app), 0);
         break;
      case R.id.txtVideo:
         this.hasIconPairA = true;
         this.showFaqDialog(this.getString(R.string.faq_q_video), this.getString(R.string.faq_a_video), R.drawable.faq_img_video);
         break;
      case R.id.txtWallets:
         this.showFaqDialog(this.getString(R.string.faq_q_wallets), this.getString(R.string.faq_a_wallets), R.drawable.faq_img_wallets);
      }

   }

   public boolean onOptionsItemSelected(MenuItem item) {
      // android.R.id.home is the toolbar's up button.
      if (item.getItemId() == android.R.id.home) {
         this.onBackPressed();
      }

      // Returns super's result even after handling the up button, so the base class also sees the
      // item.
      return super.onOptionsItemSelected(item);
   }

   public void onResume() {
      super.onResume();
      // Requests the banner into the activity's fl_ads container on every resume.
      AdManager.showBannerAd(new AdModel(this, (ViewGroup)this.findViewById(R.id.fl_ads), (TextView)this.findViewById(R.id.tv_placeholder)));
   }
}

package com.oblano.securefolder.safefolder.vaultapp;

import android.app.AlertDialog;
import android.os.Bundle;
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

/**
 * Lists nineteen questions. Each click opens a dialog whose optional icon rows are chosen by
 * boolean flags set just before showFaqDialog is called.
 */
public class FAQActivity extends FaceDownActionActivity implements View.OnClickListener {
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
   public AlertDialog faqDialog;
   /**
    * These flags are read by showFaqDialog and reset only by its close button.
    */
   public boolean hasCombinedIcons;
   public boolean hasIconPairA;
   public boolean hasIconPairB;
   public boolean hasIconQuadB;
   public boolean hasIconPairC;
   public boolean hidesImage;

   /**
    * super.onBackPressed is not called, so the activity does not finish here.
    */
   public void onBackPressed() {
      AppHelper.showLoadingDialog(this);
      AdManager.showInterstitialCommonAd(this, false, true, -1, null);
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131558466);
      AppHelper.setupToolbar(this, this.getString(2131886646));
      this.faqQuestion1 = (TextView)this.findViewById(2131363149);
      this.faqQuestion2 = (TextView)this.findViewById(2131363160);
      this.faqQuestion3 = (TextView)this.findViewById(2131363131);
      this.faqQuestion4 = (TextView)this.findViewById(2131363154);
      this.faqQuestion5 = (TextView)this.findViewById(2131363144);
      this.faqQuestion6 = (TextView)this.findViewById(2131363128);
      this.faqQuestion7 = (TextView)this.findViewById(2131363156);
      this.faqQuestion8 = (TextView)this.findViewById(2131363161);
      this.faqQuestion9 = (TextView)this.findViewById(2131363130);
      this.faqQuestion10 = (TextView)this.findViewById(2131363139);
      this.faqQuestion11 = (TextView)this.findViewById(2131363129);
      this.faqQuestion12 = (TextView)this.findViewById(2131363141);
      this.faqQuestion13 = (TextView)this.findViewById(2131363135);
      this.faqQuestion14 = (TextView)this.findViewById(2131363159);
      this.faqQuestion15 = (TextView)this.findViewById(2131363153);
      this.faqQuestion16 = (TextView)this.findViewById(2131363147);
      this.faqQuestion17 = (TextView)this.findViewById(2131363152);
      this.faqQuestion18 = (TextView)this.findViewById(2131363142);
      this.faqQuestion19 = (TextView)this.findViewById(2131363133);
      // All nineteen views share this activity as listener; onClick routes by view id.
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
    * imageRes 0 is passed only together with hidesImage, so the image and its card are hidden
    * instead of shown empty.
    */
   public final void showFaqDialog(String title, String message, int imageRes) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this, 2131951911);
      View dialogView = LayoutInflater.from(this).inflate(2131558609, (ViewGroup)null);
      builder.setView(dialogView);
      TextView messageView = (TextView)dialogView.findViewById(2131363132);
      TextView titleView = (TextView)dialogView.findViewById(2131362402);
      TextView firstHintText = (TextView)dialogView.findViewById(2131363136);
      ImageView mainImage = (ImageView)dialogView.findViewById(2131362500);
      FrameLayout mainImageCard = (NeumorphCardView)dialogView.findViewById(2131362755);
      FrameLayout closeButton = (NeumorphCardView)dialogView.findViewById(2131362019);
      CardView dialogCard = (CardView)dialogView.findViewById(2131362005);
      ImageView firstIcon = (ImageView)dialogView.findViewById(2131362498);
      NeumorphCardView firstIconCard = (NeumorphCardView)dialogView.findViewById(2131362754);
      TextView secondHintText = (TextView)dialogView.findViewById(2131363137);
      ImageView secondIcon = (ImageView)dialogView.findViewById(2131362497);
      NeumorphCardView secondIconCard = (NeumorphCardView)dialogView.findViewById(2131362753);
      titleView.setText(title);
      messageView.setText(message);
      mainImage.setImageResource(imageRes);
      if (this.hidesImage) {
         // 8 is View.GONE and 0 is View.VISIBLE.
         mainImage.setVisibility(8);
         mainImageCard.setVisibility(8);
      }

      // These blocks run in order, and later ones overwrite firstHintText and firstIcon. If
      // several flags are set, the last matching block decides; hasCombinedIcons wins over all
      // others.
      if (this.hasIconPairA) {
         firstIcon.setVisibility(0);
         firstIconCard.setVisibility(0);
         firstHintText.setText(this.getString(2131887417));
         firstIcon.setImageResource(2131231164);
      }

      // Makes the second icon and its card visible but sets neither its image nor secondHintText.
      // Those keep what the layout defines.
      if (this.hasIconQuadB) {
         firstIcon.setVisibility(0);
         firstIconCard.setVisibility(0);
         secondIcon.setVisibility(0);
         secondIconCard.setVisibility(0);
         firstHintText.setText(this.getString(2131887416));
         firstIcon.setImageResource(2131231160);
      }

      if (this.hasIconPairB) {
         firstIcon.setVisibility(0);
         firstIconCard.setVisibility(0);
         firstHintText.setText(this.getString(2131886418));
         firstIcon.setImageResource(2131231161);
      }

      if (this.hasIconPairC) {
         firstIcon.setVisibility(0);
         firstIconCard.setVisibility(0);
         firstHintText.setText(this.getString(2131886349));
         firstIcon.setImageResource(2131231162);
      }

      if (this.hasCombinedIcons) {
         secondIcon.setVisibility(0);
         firstIcon.setVisibility(0);
         firstIconCard.setVisibility(0);
         secondIconCard.setVisibility(0);
         secondHintText.setText(this.getString(2131887055));
         secondIcon.setImageResource(2131231163);
         firstHintText.setText(this.getString(2131887056));
         firstIcon.setImageResource(2131231159);
      }

      closeButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            // Skips everything once the activity is finishing.
            if (!FAQActivity.this.isFinishing()) {
               FAQActivity.this.faqDialog.dismiss();
               FAQActivity activity = FAQActivity.this;
               // The flags must be cleared here so the next question starts without icons. The
               // dialog cannot be cancelled, so this button is how it normally closes.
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
      this.faqDialog = builder.create();
      // Back and outside taps do not close this dialog, which leaves the close button to dismiss
      // it and reset the flags.
      this.faqDialog.setCancelable(false);
      // 17 is Gravity.CENTER.
      this.faqDialog.getWindow().setGravity(17);
      this.faqDialog.show();
   }

   public void onClick(View view) {
      switch(view.getId()) {
      case 2131363128:
         this.hasIconQuadB = true;
         this.showFaqDialog(this.getString(2131887396), this.getString(2131886215), 2131231144);
         break;
      case 2131363129:
         this.showFaqDialog(this.getString(2131887390), this.getString(2131886247), 2131231145);
         break;
      case 2131363130:
         this.showFaqDialog(this.getString(2131887389), this.getString(2131886304), 2131231146);
         break;
      case 2131363131:
         this.hasIconPairC = true;
         this.showFaqDialog(this.getString(2131887397), this.getString(2131886351), 2131231147);
         break;
      case 2131363133:
         this.showFaqDialog(this.getString(2131887388), this.getString(2131886955), 2131231165);
         break;
      case 2131363135:
         this.hidesImage = true;
         // Image id 0 pairs with hidesImage, so this entry shows no image.
         this.showFaqDialog(this.getString(2131887392), this.getString(2131886464), 0);
         break;
      case 2131363139:
         this.showFaqDialog(this.getString(2131887393), this.getString(2131886680), 2131231148);
         break;
      case 2131363141:
         this.showFaqDialog(this.getString(2131887406), this.getString(2131886724), 2131231150);
         break;
      case 2131363142:
         // This entry uses its own layout with six lines hidden. It reads no flags and, unlike
         // showFaqDialog, stays cancelable.
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         View dialogView = this.getLayoutInflater().inflate(2131558585, (ViewGroup)null);
         builder.setView(dialogView);
         TextView firstLine = (TextView)dialogView.findViewById(2131362400);
         TextView secondLine = (TextView)dialogView.findViewById(2131362395);
         TextView messageView = (TextView)dialogView.findViewById(2131362401);
         TextView thirdLine = (TextView)dialogView.findViewById(2131362398);
         TextView fourthLine = (TextView)dialogView.findViewById(2131362397);
         TextView fifthLine = (TextView)dialogView.findViewById(2131362399);
         TextView sixthLine = (TextView)dialogView.findViewById(2131362403);
         TextView okButton = (TextView)dialogView.findViewById(2131362097);
         firstLine.setVisibility(8);
         secondLine.setVisibility(8);
         fifthLine.setVisibility(8);
         thirdLine.setVisibility(8);
         fourthLine.setVisibility(8);
         sixthLine.setVisibility(8);
         messageView.setText(this.getResources().getString(2131886744));
         okButton.setOnClickListener(new FaqDismissListener(this));
         this.faqDialog = builder.create();
         app.util.StringBuilders.setWindowBackground(0, this.faqDialog.getWindow());
         this.faqDialog.getWindow().setGravity(17);
         this.faqDialog.show();
         break;
      case 2131363144:
         this.hasIconPairB = true;
         this.showFaqDialog(this.getString(2131887400), this.getString(2131886776), 2131231155);
         break;
      case 2131363147:
         this.showFaqDialog(this.getString(2131887402), this.getString(2131886824), 2131231153);
         break;
      case 2131363149:
         this.hasCombinedIcons = true;
         this.showFaqDialog(this.getString(2131887398), this.getString(2131887054), 2131231151);
         break;
      case 2131363152:
         this.showFaqDialog(this.getString(2131887407), this.getString(2131887148), 2131231149);
         break;
      case 2131363153:
         this.showFaqDialog(this.getString(2131887408), this.getString(2131887180), 2131231070);
         break;
      case 2131363154:
         this.showFaqDialog(this.getString(2131887394), this.getString(2131887217), 2131231158);
         break;
      case 2131363156:
         this.showFaqDialog(this.getString(2131887409), this.getString(2131887379), 2131231157);
         break;
      case 2131363159:
         this.hidesImage = true;
         this.showFaqDialog(this.getString(2131887410), this.getString(2131887418), 0);
         break;
      case 2131363160:
         this.hasIconPairA = true;
         this.showFaqDialog(this.getString(2131887399), this.getString(2131887456), 2131231152);
         break;
      case 2131363161:
         // Ids not listed here do nothing.
         this.showFaqDialog(this.getString(2131887395), this.getString(2131887486), 2131231166);
      }

   }

   public boolean onOptionsItemSelected(MenuItem item) {
      // 16908332 is android.R.id.home, the toolbar's up button.
      if (item.getItemId() == 16908332) {
         this.onBackPressed();
      }

      // super is still called after the back handling, and its result is returned for every item.
      return super.onOptionsItemSelected(item);
   }

   public void onResume() {
      super.onResume();
      // The banner is requested on every resume.
      AdManager.showBannerAd(new AdModel(this, (ViewGroup)this.findViewById(2131362422), (TextView)this.findViewById(2131363121)));
   }
}

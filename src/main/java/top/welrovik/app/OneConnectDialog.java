/*
 * Shows a popup activity whose title, message, image, logo, button label and rating visibility
 * come from extras in the launching intent. onCreate binds the layout views, fills each one from
 * its extra or hides it when the string is empty, and loads both images with Picasso from a fixed
 * uploads path. It then wires the card, the CTA button and the close icon to listener classes, and
 * the card and button listeners receive the link extra.
 */
package top.welrovik.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.squareup.picasso.Picasso;

import popup.dialog.listener.CardClickListener;
import popup.dialog.listener.CloseClickListener;
import popup.dialog.listener.CtaClickListener;

public class OneConnectDialog extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oneconnect_dialog);
        TextView tvMsg = findViewById(R.id.tvPopupMessage);
        TextView tvTit = findViewById(R.id.tvPopupTitle);
        ImageView ivClose = findViewById(R.id.ivPopupClose);
        ImageView ivIcon = findViewById(R.id.ivPopupLogo);
        ImageView ivImage = findViewById(R.id.ivPopupImage);
        Button btnCta = findViewById(R.id.btnPopupCTA);
        CardView cvMain = findViewById(R.id.cvMain);
        RatingBar ratingBar = findViewById(R.id.rbPopup);
        // Intent data
        Intent intent = getIntent();
        // isEmpty is called on MESSAGE, TITLE, CTA_TEXT, IMAGE and LOGO below, so the caller must
        // supply all five; LINK is only passed to the listeners.
        String message = intent.getStringExtra("MESSAGE");
        String title = intent.getStringExtra("TITLE");
        String cta = intent.getStringExtra("CTA_TEXT");
        String image = intent.getStringExtra("IMAGE");
        String logo = intent.getStringExtra("LOGO");
        String link = intent.getStringExtra("LINK");
        // Defaults to 0 when absent, which hides the rating bar; any nonzero value leaves it as
        // the layout defines it.
        int showStar = intent.getIntExtra("SHOW_STAR",0);
        if (showStar==0){ ratingBar.setVisibility(View.GONE); }
        if(!message.isEmpty()){
            // API 24 and up take a flags argument, and compact mode separates block elements with
            // single line breaks; older versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMsg.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvMsg.setText(Html.fromHtml(message));
            }
        } else { tvMsg.setVisibility(View.GONE); }
        if(!title.isEmpty()){ tvTit.setText(title); } else { tvTit.setVisibility(View.GONE); }
        if(!image.isEmpty()){
            // The extra is a file name appended to a fixed path; Picasso fetches it asynchronously
            // into the view.
            String url = "https://developer.popup.example/uploads/" + image;
            Picasso.get().load(url).into(ivImage);
        } else { ivImage.setVisibility(View.GONE); }
        if(!logo.isEmpty()){
            String url = "https://developer.popup.example/uploads/" + logo;
            Picasso.get().load(url).into(ivIcon);
        } else { ivIcon.setVisibility(View.GONE); }
        if(!cta.isEmpty()){ btnCta.setText(cta); } else { btnCta.setVisibility(View.GONE); }
        // On click listeners
        cvMain.setOnClickListener(new CardClickListener(this, link));
        btnCta.setOnClickListener(new CtaClickListener(this, link));
        ivClose.setOnClickListener(new CloseClickListener(this));
    }
}

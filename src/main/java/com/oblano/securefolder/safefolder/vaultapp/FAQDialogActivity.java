/*
 * Shows an FAQ screen whose toolbar title, three texts and three images all come from the
 * launching intent's extras, each value filling its own view one to one.
 */
package com.oblano.securefolder.safefolder.vaultapp;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.AppHelper;

public class FAQDialogActivity extends AppCompatActivity {

    public TextView messageText, detailText, extraText;
    public ImageView imageView, detailImageView, extraImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_faq);

        AppHelper.setupToolbar(this,getIntent().getStringExtra("title"));

        String message = getIntent().getStringExtra("message");
        String extrament = getIntent().getStringExtra("extratext");
        String detailmessage = getIntent().getStringExtra("detailtext");
        // Missing image extras default to 0, and setImageResource(0) leaves that ImageView without
        // a picture; missing string extras come back null, which setText shows as empty text.
        int image = getIntent().getIntExtra("image",0);
        int extra_image = getIntent().getIntExtra("extraImage",0);
        int detailimage = getIntent().getIntExtra("detailimage",0);
        messageText = findViewById(R.id.message_text);
        detailText = findViewById(R.id.detail_text);
        imageView = findViewById(R.id.imgfaq);
        detailImageView = findViewById(R.id.imgfaqdetailiv);
        extraText = findViewById(R.id.extra_text);
        extraImageView = findViewById(R.id.imgfaqextra);
        // Each string and image is set on its own view independently, so a caller may supply any
        // subset of message, extra and detail.
        messageText.setText(message);
        imageView.setImageResource(image);
        extraText.setText(extrament);
        extraImageView.setImageResource(extra_image);
        detailText.setText(detailmessage);
        detailImageView.setImageResource(detailimage);
    }
}

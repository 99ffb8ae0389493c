// Stand-in for net.yazeed44.imagepicker.util.Picker (a fork of the yazeed44 image picker, not
// served by any registry): opens PickerActivity to pick images or videos of the MediaStore and
// hands the chosen entries to a PickListener.
package net.yazeed44.imagepicker.util;

import android.content.Context;
import android.content.Intent;

import net.yazeed44.imagepicker.model.ImageEntry;
import net.yazeed44.imagepicker.ui.PickerActivity;

import java.util.ArrayList;

public class Picker {

    public enum PickMode {
        SINGLE_IMAGE, MULTIPLE_IMAGES
    }

    public interface PickListener {
        void onPickedSuccessfully(ArrayList<ImageEntry> images);

        void onCancel();
    }

    private final Context context;
    private final PickListener pickListener;
    private final int themeResId;
    private final PickMode pickMode;
    private final boolean videosEnabled;
    private final boolean imagesEnabled;
    private final boolean backBtnInMainActivity;

    private Picker(Builder builder) {
        context = builder.context;
        pickListener = builder.pickListener;
        themeResId = builder.themeResId;
        pickMode = builder.pickMode;
        videosEnabled = builder.videosEnabled;
        imagesEnabled = builder.imagesEnabled;
        backBtnInMainActivity = builder.backBtnInMainActivity;
    }

    /**
     * Opens the picker screen. The face-down settings are those of the screen that opens it, so
     * the picker acts on the device being turned face down as that screen does.
     */
    public void startActivity(boolean hasFaceDownSelected, int faceDownAction, String faceDownApp) {
        // A listener can't travel in an Intent; the picker screen takes it from here.
        PickerActivity.pickListener = pickListener;
        Intent intent = new Intent(context, PickerActivity.class)
                .putExtra(PickerActivity.EXTRA_THEME, themeResId)
                .putExtra(PickerActivity.EXTRA_MULTIPLE, pickMode == PickMode.MULTIPLE_IMAGES)
                .putExtra(PickerActivity.EXTRA_IMAGES, imagesEnabled)
                .putExtra(PickerActivity.EXTRA_VIDEOS, videosEnabled)
                .putExtra(PickerActivity.EXTRA_BACK_BUTTON, backBtnInMainActivity)
                .putExtra(PickerActivity.EXTRA_FACE_DOWN, hasFaceDownSelected)
                .putExtra(PickerActivity.EXTRA_FACE_DOWN_ACTION, faceDownAction)
                .putExtra(PickerActivity.EXTRA_FACE_DOWN_APP, faceDownApp);
        context.startActivity(intent);
    }

    public static class Builder {
        private final Context context;
        private final PickListener pickListener;
        private final int themeResId;
        private PickMode pickMode = PickMode.SINGLE_IMAGE;
        private boolean videosEnabled;
        private boolean imagesEnabled = true;
        private boolean backBtnInMainActivity;

        public Builder(Context context, PickListener pickListener, int themeResId) {
            this.context = context;
            this.pickListener = pickListener;
            this.themeResId = themeResId;
        }

        public Builder setPickMode(PickMode pickMode) {
            this.pickMode = pickMode;
            return this;
        }

        public Builder setVideosEnabled(boolean videosEnabled) {
            this.videosEnabled = videosEnabled;
            return this;
        }

        public Builder setImagesEnabled(boolean imagesEnabled) {
            this.imagesEnabled = imagesEnabled;
            return this;
        }

        public Builder setBackBtnInMainActivity() {
            backBtnInMainActivity = true;
            return this;
        }

        public Picker build() {
            return new Picker(this);
        }
    }
}

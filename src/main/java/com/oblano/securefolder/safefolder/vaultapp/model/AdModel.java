/*
 * Plain holder for three references, with getters and setters. It can be built empty and filled
 * through setters, or built at once with the three-argument constructor.
 */
package com.oblano.securefolder.safefolder.vaultapp.model;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Carries the activity, ad container and status text view that AdManager.showBannerAd receives.
 */
public class AdModel {
    private Activity activity;
    private TextView tv_placeholder;
    private ViewGroup layout;

    /**
     * Leaves all three references null until the setters fill them.
     */
    public AdModel() {
    }

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getLayout() {
        return layout;
    }

    public TextView getTv_placeholder() {
        return tv_placeholder;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setLayout(ViewGroup layout) {
        this.layout = layout;
    }

    public void setTv_placeholder(TextView tv_placeholder) {
        this.tv_placeholder = tv_placeholder;
    }

    @Override
    public String toString() {
        return "AdModel{" +
                "activity=" + activity +
                ", tv_placeholder=" + tv_placeholder +
                ", layout=" + layout +
                '}';
    }

    /**
     * The layout comes before the text view here, while the fields are declared in the other
     * order. IntruderActivity passes its arguments in this constructor order.
     */
    public AdModel(Activity activity, ViewGroup layout, TextView tv_placeholder) {
        this.activity = activity;
        this.tv_placeholder = tv_placeholder;
        this.layout = layout;
    }
}

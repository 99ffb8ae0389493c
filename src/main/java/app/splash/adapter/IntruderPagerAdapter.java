/*
 * Builds each page as a new full-size ImageView that Glide fills from that picture's file. The
 * view itself serves as the page key, and destroyItem removes that same view from the container.
 */
package app.splash.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.oblano.securefolder.safefolder.vaultapp.model.Intruder;

import java.io.File;
import java.util.ArrayList;

/**
 * Pager with one page per intruder picture, in the order of the list it is given.
 */
public class IntruderPagerAdapter extends PagerAdapter {
    public final Activity activity;
    public final ArrayList<Intruder> intruders;

    public IntruderPagerAdapter(Activity activity, ArrayList<Intruder> intruders) {
        this.activity = activity;
        this.intruders = intruders;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(activity).load(new File(intruders.get(position).getFilePath())).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches only the exact view that instantiateItem returned for it.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The count follows the list's current size. After the list changes, notifyDataSetChanged
        // has to be called before the pager can rely on the new count.
        return intruders.size();
    }
}

/*
 * Pager adapter that shows one zoomable photo per page, built from the photos list. A tap on a
 * photo brings back the hosting activity's overlay. Each page view is created on demand, added to
 * the container, and removed when the pager discards it.
 */
package app.photo.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import com.oblano.securefolder.safefolder.vaultapp.model.HidePhoto;
import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.PhotoPagerActivity;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList<HidePhoto> photos;

    public PhotoPagerAdapter(Context context, ArrayList<HidePhoto> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        SubsamplingScaleImageView view;
        view = new SubsamplingScaleImageView(context);
        // The string from getNewPathUrl is used as the URI of the image source.
        view.setImage(ImageSource.uri(photos.get(position).getNewPathUrl()));
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((PhotoPagerActivity) context).overlayLayout.setVisibility(View.VISIBLE);
                PhotoPagerActivity activity = (PhotoPagerActivity) context;
                if (activity.overlayLayout.getVisibility() == View.VISIBLE) {
                    // Removing the pending hide before posting it again means each tap restarts a
                    // full 3 second countdown instead of stacking several hides.
                    activity.handler.removeCallbacks(activity.hideOverlayRunnable);
                    activity.handler.postDelayed(activity.hideOverlayRunnable, 3000L);
                }
            }
        });
        // A tag such as "view_tag2" for page 2 lets the page's view be found with findViewWithTag.
        view.setTag("view_tag" + position);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((SubsamplingScaleImageView) object);
    }

    @Override
    public int getCount() {
        return photos.size();
    }
}

/*
 * Builds the pages of a ViewPager from three parallel arrays indexed by page position, each page
 * showing a title, an icon, a description and a switch. A page's switch starts checked when the
 * stored key_pin_appearance value, default 3, equals its 1-based position, so at most one page
 * shows as on. Turning a switch on by touch starts FakeLockCoverActivity for result on pages 0 and
 * 1, or stores 3 and rebuilds all pages on page 2. Rebuilding works because getItemPosition
 * returns POSITION_NONE, so each notifyDataSetChanged re-creates the pages and re-reads the
 * preference.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.prefs.AppPrefs;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.appLock.FakeLockCoverActivity;

public class OnboardingPagerAdapter extends PagerAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Its length sets the page count, so descriptions and images need at least as many entries or
     * instantiateItem throws ArrayIndexOutOfBoundsException.
     */
    public String[] titles;
    public String[] descriptions;
    public int[] images;
    public AppPrefs prefs;

    public OnboardingPagerAdapter(Context context, String[] titles, String[] descriptions, int[] images) {
        this.context = context;
        this.titles = titles;
        this.descriptions = descriptions;
        this.images = images;
        this.prefs = new AppPrefs(context);
    }

    public boolean isViewFromObject(View view, Object obj) {
        // Each page's key object is its inflated root view, so this cast expects the root of
        // onboarding_screen to be a RelativeLayout.
        return view == ((RelativeLayout) obj);
    }

    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        ((ViewPager) viewGroup).removeView((RelativeLayout) obj);
    }

    public int getItemPosition(Object obj) {
        // Makes the pager treat every page as gone after notifyDataSetChanged, so all pages are
        // re-instantiated and their switches re-read the preference.
        return PagerAdapter.POSITION_NONE;
    }

    public int getCount() {
        return this.titles.length;
    }



    public Object instantiateItem(ViewGroup viewGroup, final int position) {
        // Inflated without attaching; the view is added to the pager at the end of this method.
        View inflate = (this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.onboarding_screen, viewGroup, false);
        ((TextView) inflate.findViewById(R.id.title)).setText(this.titles[position]);
        ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(this.images[position]);
        SwitchCompat switchCompat = (SwitchCompat) inflate.findViewById(R.id.toggler);
        ((TextView) inflate.findViewById(R.id.description)).setText(this.descriptions[position]);
        // Example: with nothing stored, the default 3 matches position 2, so the third page starts
        // checked and pages 0 and 1 start unchecked.
        if (this.prefs.getIntOr(R.string.key_pin_appearance, 3) == position + 1) {
            StringBuilder message = new StringBuilder("instantiateItem: ");
            message.append(this.prefs.getIntOr(R.string.key_pin_appearance, 3));
            Log.i("TAG", message.toString());
            switchCompat.setChecked(true);
        } else {
            StringBuilder message2 = new StringBuilder("instantiateItem: else ");
            message2.append(this.prefs.getIntOr(R.string.key_pin_appearance, 3));
            Log.i("TAG", message2.toString());
            switchCompat.setChecked(false);
        }
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // isPressed limits this to touches, so checks set in code do not react; switching
                // off does nothing.
                if (compoundButton.isPressed() && isChecked) {
                    int page = position;
                    if (page == 0) {
                        Intent intent = new Intent(OnboardingPagerAdapter.this.context, FakeLockCoverActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // Passes the page index so the started screen knows which page asked; no
                        // preference is written here for pages 0 and 1.
                        intent.putExtra("POSITION", position);
                        ((Activity) OnboardingPagerAdapter.this.context).startActivityForResult(intent, 1200);
                    } else if (page == 1) {
                        Intent intent2 = new Intent(OnboardingPagerAdapter.this.context, FakeLockCoverActivity.class);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent2.putExtra("POSITION", position);
                        ((Activity) OnboardingPagerAdapter.this.context).startActivityForResult(intent2, 1200);
                    } else if (page == 2) {
                        OnboardingPagerAdapter.this.prefs.putValue(R.string.key_pin_appearance, 3).apply();
                        // Rebuilds every page so the third switch shows checked and the others
                        // unchecked.
                        OnboardingPagerAdapter.this.notifyDataSetChanged();
                    }
                }
            }
        });
        ((ViewPager) viewGroup).addView(inflate);
        return inflate;
    }
}

/*
 * Binds the navigation drawer menu and runs each entry's action on tap, chosen by row position:
 * settings screen, rate dialog, share text, support email with device details, and a more-apps
 * page. The context must be a MainActivity, because each click closes its drawer and the ad and
 * dialog code cast it to Activity. Row 4 also hosts a native ad while a network is available. The
 * rate dialog animates its stars and hands its buttons to DialogDismissListener and
 * MarketLinkListener.
 */
package app.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;
import com.oblano.securefolder.safefolder.vaultapp.ads.AdsListActivity;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.model.NavDrawerItem;
import com.oblano.securefolder.safefolder.vaultapp.settings.SettingActivity;

import app.ads.AdManager;
import app.prefs.AppHelper;

import java.util.ArrayList;

import com.oblano.securefolder.safefolder.vaultapp.R;

import soup.neumorphism.NeumorphCardView;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    private final LayoutInflater inflater;
    /**
     * Refreshed from the package manager on each bind and on each support click, then shown in the
     * version row.
     */
    private String versionName;
    private final ArrayList<NavDrawerItem> menuItems;

    public SettingsAdapter(ArrayList<NavDrawerItem> menuItems, Context context) {
        this.menuItems = menuItems;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    /**
     * Returns the same value for every position, so all rows share one view type and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return menuItems.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        // An exact title match decides which row shows the version text. Renaming that item hides
        // it.
        if (menuItems.get(position).getTitle().equals("Version Info")) {
            ((MenuViewHolder) holder).versionText.setVisibility(View.VISIBLE);

        } else {
            ((MenuViewHolder) holder).versionText.setVisibility(View.GONE);
        }
        try {
            // Looked up on every bind. A failure is logged, and the last fetched name, or null, is
            // shown.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (menuItems.size() > 0) {

            // Errors from a missing view or a bad icon resource are logged, so one item cannot
            // stop binding.
            try {
                ((MenuViewHolder) holder).titleText.setText(menuItems.get(position).getTitle());
                ((MenuViewHolder) holder).iconView.setImageResource(menuItems.get(position).getImg());
                ((MenuViewHolder) holder).versionText.setText(versionName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every bind sets the ad section's visibility explicitly, because recycled holders keep
        // the visibility left by their previous row.
        if (AppHelper.isNetworkAvailable(context)) {
            ((MenuViewHolder) holder).adLayout.setVisibility(View.VISIBLE);
            if (position == 4) {
                ((MenuViewHolder) holder).adLayout.setVisibility(View.VISIBLE);
                // A new ad is requested each time row 4 is bound.
                AdManager.showNativeMenuAd(new AdModel((Activity) context, ((MenuViewHolder) holder).adContainer, ((MenuViewHolder) holder).adHeader));
            } else {
                ((MenuViewHolder) holder).adLayout.setVisibility(View.GONE);
            }
        } else {
            ((MenuViewHolder) holder).adLayout.setVisibility(View.GONE);

        }
        Log.i("TAG", "onClick: "+position);
        ((MenuViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TAG", "onClick: "+position);
                // Actions follow positions, not titles, so reordering menuItems changes what each
                // row does.
                switch (position) {
                    case 0:
                        Intent settingsIntent = new Intent(context, SettingActivity.class);
                        // NO_USER_ACTION keeps this launch from counting as the user leaving, so
                        // the current activity's onUserLeaveHint is not called.
                        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        context.startActivity(settingsIntent);
                        break;
                    case 1:
                        showDailog();
                        break;
                    case 2:
                        Intent i2 = new Intent();
                        i2.setAction(Intent.ACTION_SEND);
                        // The shared text ends with the store web address built from this package
                        // name.
                        i2.putExtra(Intent.EXTRA_TEXT, "Hi, I am using " + context.getResources().getString(R.string.app_name) + " check out this app at:" + Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
                        i2.setType("text/plain");
                        i2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        context.startActivity(i2);
                        break;
                    case 3:

                        try {
                            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                            versionName = packageInfo.versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        String package_name = "\n PACKAGE NAME: " + context.getPackageName();
                        String android_version = "\n OS API Level: " + Build.VERSION.SDK;
                        String app_version = "\n VERSION: " + versionName;
                        String device = "\n Model : " + Build.MODEL + " (" + Build.PRODUCT + ")";

                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("message/rfc822");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                        emailIntent
                                .putExtra(
                                        Intent.EXTRA_SUBJECT,
                                        context.getResources().getString(R.string.app_name));


                        // The body lists package name, API level, version and device model for
                        // support.
                        emailIntent.putExtra(Intent.EXTRA_TEXT,
                                "Device Info:-" + "\n" + package_name + "\n" +
                                        android_version + "\n" + app_version + "\n" +
                                        device);

                        // With no mail app, ActivityNotFoundException is dropped and nothing
                        // opens.
                        try {
                            context.startActivity(Intent.createChooser(emailIntent,
                                    "Send mail..."));
                        } catch (android.content.ActivityNotFoundException ex) {

                        }
                        break;
                    case 4:
                        if(AppHelper.isNetworkAvailable(context)){
                            // The in-app list opens only when SplashActivity loaded entries and
                            // enabled that screen. Otherwise the developer's store page opens.
                            if (SplashActivity.moreApps.size() > 0 && SplashActivity.showMoreAppScreen) {
                                Intent adIntent = new Intent(context, AdsListActivity.class);
                                adIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                context.startActivity(adIntent);
                            } else {
                                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                try {
                                    context.startActivity(goToMarket);
                                } catch (ActivityNotFoundException e) {
                                    // The fallback opens the same https address without the task
                                    // flags.
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                                }
                            }
                        }else{
                            // Offline, a dialog offers to open the system settings instead.
                            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.Theme_Sample_Dialog_Alert);
                            alertDialogBuilder.setMessage(R.string.turn_on_internet)
                                    .setCancelable(true)
                                    .setTitle(R.string.turn_on_network)
                                    .setPositiveButton(R.string.label_settings, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                            // The settings screen is started in a new task with no
                                            // history and no recents entry.
                                            Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
                                            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                            context.startActivity(settingsIntent);
                                        }
                                    });

                            final AlertDialog.Builder dialogbuilder = alertDialogBuilder;
                            dialogbuilder.create().show();
                        }

                        break;
                    default:
                        break;
                }

                ((MainActivity) context).drawerLayout.closeDrawer(Gravity.START);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.navigation_items_row, parent, false);
        return new MenuViewHolder(itemView);
    }

    /**
     * Builds and shows the rate dialog on the context, which must be an Activity. Its close icon
     * and store button get their own listeners, and its rating bar is animated.
     */
    private void showDailog() {
        // custom dialog
        final Dialog dialog = new Dialog(context, R.style.SidemenuDialog);
        // Touching outside does not close it. The close icon and store button dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rateus_dialog);


        final RatingBar rating_bar = dialog.findViewById(R.id.rating_bar);
        NeumorphCardView btn_playstore = dialog.findViewById(R.id.btn_playstore);
        ImageView close = dialog.findViewById(R.id.close);


        close.setOnClickListener(new DialogDismissListener(this, dialog));

        int animationDuration = 1000;
        // Moves the stars from their current rating to 5 over one second.
        ObjectAnimator ratingAnimation = ObjectAnimator.ofFloat(rating_bar, "rating", rating_bar.getRating(), 5f);
        ratingAnimation.setDuration(animationDuration);
        ratingAnimation.start();

        btn_playstore.setOnClickListener(new MarketLinkListener(this, dialog));
        (dialog).create();

        // A transparent window background lets the layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().setGravity(Gravity.CENTER);

        // Showing a dialog on a finishing activity can fail to attach its window, so it is shown
        // only while the activity is not finishing.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }

        // Sweeps the rating from 0 to 5 over three seconds through RatingUpdateListener. ofFloat
        // supplies the float values that listener casts.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 5.0f);
        animator.setDuration(3000);
        animator.addUpdateListener(new RatingUpdateListener(this, rating_bar));
        animator.start();

    }

    /**
     * Views of one navigation_items_row, including the ad section that only row 4 shows.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;
        private final RelativeLayout itemLayout;
        private final RelativeLayout adLayout;
        private FrameLayout adContainer;
        private TextView adHeader;
        private TextView titleText;
        private TextView versionText;

        public MenuViewHolder(View view) {
            super(view);

            titleText = view.findViewById(R.id.titleText);
            iconView = view.findViewById(R.id.iconView);
            versionText = view.findViewById(R.id.version);
            itemLayout = view.findViewById(R.id.item_layout);
            adLayout = view.findViewById(R.id.ad_section);

            adContainer = view.findViewById(R.id.ad_container);
            adHeader = view.findViewById(R.id.txt_head);
        }
    }
}

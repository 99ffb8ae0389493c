package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;
import com.oblano.securefolder.safefolder.vaultapp.model.ResponseAds;

import java.util.ArrayList;
import java.util.List;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MoreAppViewHolder> {
    /**
     * The empty list is replaced by the constructor's argument.
     */
    private List<ResponseAds.MoreApp> moreApp = new ArrayList<>();
    private Context mContext;

    public MoreAppsAdapter(Context mContext, List<ResponseAds.MoreApp> moreApp) {
        this.mContext = mContext;
        this.moreApp = moreApp;
    }

    public class MoreAppViewHolder extends RecyclerView.ViewHolder {
        public TextView txtAppName, txtPlayStore, txt_download;
        public LinearLayout linearLayout;
        public ImageView imgLogo;
        public RatingBar review_rating;

        public MoreAppViewHolder(View view) {
            super(view);
            txtAppName = (TextView) view.findViewById(R.id.more_app_title);
            txtPlayStore = (TextView) view.findViewById(R.id.txtPlayStore);
            review_rating = view.findViewById(R.id.review_rating);
            imgLogo = (ImageView) view.findViewById(R.id.more_app_logo);
            txt_download = view.findViewById(R.id.txt_download);
            linearLayout = (LinearLayout) view.findViewById(R.id.main_lin_layout);
        }
    }

    @Override
    public int getItemCount() {
        // Example: with 10 apps, retryCount 4 shows 4 rows, while 0 or 12 shows all 10.
        return SplashActivity.retryCount > 0 && SplashActivity.retryCount <= moreApp.size() ? SplashActivity.retryCount : moreApp.size();
    }

    @Override
    public void onBindViewHolder(MoreAppViewHolder holder, final int position) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: a 1080-pixel-wide display gives 1080 / 1.3 = 830.7, truncated to 830 pixels.
        int width = ((int) (metrics.widthPixels / 1.3f));
        ViewGroup.LayoutParams layoutParams = holder.linearLayout.getLayoutParams();
        layoutParams.width = width;
        holder.linearLayout.setLayoutParams(layoutParams);
        holder.txtAppName.setText(moreApp.get(position).getName());

        if (moreApp != null) {
            // The logo URL is the base URL followed directly by the logo value, with no separator
            // added.
            Glide.with(mContext).load(SplashActivity.baseImageUrl + moreApp.get(position).getLogo()).into(holder.imgLogo);

        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time through the position captured at bind time.
                String packageName = moreApp.get(position).getPackageName();
                String str = "market://details?id=";
                Uri uri = Uri.parse(str + packageName);
                Intent yahooAnswersIntent = new Intent(Intent.ACTION_VIEW, uri);
                // The store screen opens in a new task of its own and is kept out of the history
                // stack.
                yahooAnswersIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    mContext.startActivity(yahooAnswersIntent);
                } catch (ActivityNotFoundException e) {
                    // The fallback carries no flags, and if nothing handles it either the
                    // ActivityNotFoundException is not caught.
                    mContext.startActivity(
                            new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(
                                            "http://play.google.com/store/apps/details?id=" + packageName
                                    )
                            )
                    );
                }
            }
        });
    }

    @Override
    public MoreAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_more_app_list, parent, false);
        return new MoreAppViewHolder(view);
    }
}

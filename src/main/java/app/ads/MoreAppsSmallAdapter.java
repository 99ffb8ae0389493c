package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;
import com.oblano.securefolder.safefolder.vaultapp.model.ResponseAds;

import java.util.ArrayList;
import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class MoreAppsSmallAdapter extends RecyclerView.Adapter<MoreAppsSmallAdapter.MoreAppSmallViewHolder> {
    /**
     * The empty list is replaced by the constructor's argument.
     */
    private List<ResponseAds.MoreApp> moreApp = new ArrayList<>();
    private Context mContext;

    public MoreAppsSmallAdapter(Context mContext, List<ResponseAds.MoreApp> moreApp) {
        this.mContext = mContext;
        this.moreApp = moreApp;
    }

    public class MoreAppSmallViewHolder extends RecyclerView.ViewHolder {
        public TextView txtAppName, txtPlayStore, txt_download;
        /**
         * Holds the NeumorphCardView that acts as each row's tap target.
         */
        public NeumorphCardView linearLayout;
        public ImageView imgLogo;
        public RatingBar review_rating;

        public MoreAppSmallViewHolder(View view) {
            super(view);
            txtAppName = (TextView) view.findViewById(R.id.more_app_title);
            txtPlayStore = (TextView) view.findViewById(R.id.txtPlayStore);
            review_rating = view.findViewById(R.id.review_rating);
            imgLogo = (ImageView) view.findViewById(R.id.more_app_logo);
            txt_download = view.findViewById(R.id.txt_download);
            linearLayout = (NeumorphCardView) view.findViewById(R.id.main_lin_layout);
        }
    }

    @Override
    public int getItemCount() {
        // Example: with 6 apps, requestCount 3 shows 3 rows, while 0 or 8 shows all 6.
        return SplashActivity.requestCount > 0 && SplashActivity.requestCount <= moreApp.size() ? SplashActivity.requestCount : moreApp.size();
    }

    @Override
    public void onBindViewHolder(MoreAppSmallViewHolder holder, final int position) {
        holder.txtAppName.setText(moreApp.get(position).getName());

        if (moreApp != null) {
            // The logo URL is the base URL followed directly by the logo value.
            Glide.with(mContext).load(SplashActivity.baseImageUrl + moreApp.get(position).getLogo()).into(holder.imgLogo);

        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound.
                String packageName = moreApp.get(position).getPackageName();
                String str = "market://details?id=";
                Uri uri = Uri.parse(str + packageName);
                Intent yahooAnswersIntent = new Intent(Intent.ACTION_VIEW, uri);
                // Opens the store screen in a new task of its own, kept out of the history stack.
                yahooAnswersIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    mContext.startActivity(yahooAnswersIntent);
                } catch (ActivityNotFoundException e) {
                    // The fallback carries no flags; if no activity handles it, the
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
    public MoreAppSmallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows inflate item_more_app_small_list, attached to the parent only by the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_more_app_small_list, parent, false);
        return new MoreAppSmallViewHolder(view);
    }
}

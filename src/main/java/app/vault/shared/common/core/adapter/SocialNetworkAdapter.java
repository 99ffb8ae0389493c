package app.vault.shared.common.core.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditSocialNetworkDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.SocialNetwork;

import java.util.List;

/**
 * Rows of the stored social network entries. A tap opens AddEditSocialNetworkDetailActivity in edit
 * mode, with the entry under "action_get_social_nework_detail" and its id under
 * "action_getid_social_network", for result 902.
 */
public class SocialNetworkAdapter extends RecyclerView.Adapter<SocialNetworkAdapter.ViewHolder> {

    /**
     * The list screen replaces this list after each reload and then calls notifyDataSetChanged.
     */
    public List<SocialNetwork> items;
    public final Context context;

    public SocialNetworkAdapter(List<SocialNetwork> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_social_network, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SocialNetwork socialNetwork = items.get(position);
        holder.titleText.setText(socialNetwork.title);
        holder.contentText.setText(socialNetwork.username);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddEditSocialNetworkDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("action_get_social_nework_detail", socialNetwork);
                intent.putExtra("action_getid_social_network", socialNetwork.getId());
                ((Activity) context).startActivityForResult(intent, 902);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView contentText;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            contentText = itemView.findViewById(R.id.tv_content);
        }
    }
}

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
import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditWebAccountDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.WebAccount;

import java.util.List;

/**
 * Rows of the stored web account entries. A tap opens AddEditWebAccountDetailActivity in edit mode,
 * with the entry under "action_get_web_account_detail" and its id under "action_getid_web_account",
 * for result 1202.
 */
public class WebAccountAdapter extends RecyclerView.Adapter<WebAccountAdapter.ViewHolder> {

    /**
     * The list screen replaces this list after each reload and then calls notifyDataSetChanged.
     */
    public List<WebAccount> items;
    public final Context context;

    public WebAccountAdapter(List<WebAccount> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_web_account, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final WebAccount webAccount = items.get(position);
        holder.titleText.setText(webAccount.websiteName);
        holder.contentText.setText(webAccount.username);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddEditWebAccountDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("action_get_web_account_detail", webAccount);
                intent.putExtra("action_getid_web_account", webAccount.getId());
                ((Activity) context).startActivityForResult(intent, 1202);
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

package app.wallet.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditEmailAccountDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.EmailAccount;

import java.util.List;

/**
 * Rows of the stored e-mail account entries. A tap opens AddEditEmailAccountDetailActivity in edit
 * mode, with the entry under "action_get_email_account_detail" and its id under
 * "action_getid_email_account", for result 802.
 */
public class EmailAccountAdapter extends RecyclerView.Adapter<EmailAccountAdapter.ViewHolder> {

    /**
     * The list screen replaces this list after each reload and then calls notifyDataSetChanged.
     */
    public List<EmailAccount> items;
    public final Context context;

    public EmailAccountAdapter(List<EmailAccount> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_email_account, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final EmailAccount emailAccount = items.get(position);
        holder.titleText.setText(emailAccount.title);
        holder.contentText.setText(emailAccount.userId);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddEditEmailAccountDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("action_get_email_account_detail", emailAccount);
                intent.putExtra("action_getid_email_account", emailAccount.getId());
                ((Activity) context).startActivityForResult(intent, 802);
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

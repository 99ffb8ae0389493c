package app.secure.vault.main.core.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditBankAccountDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.BankAccount;

import java.util.List;

/**
 * Rows of the stored bank account entries. A tap opens AddEditBankAccountDetailActivity in edit
 * mode, with the entry under "action_get_bank_account_detail" and its id under
 * "action_getid_bank_account", for result 202.
 */
public class BankAccountAdapter extends RecyclerView.Adapter<BankAccountAdapter.ViewHolder> {

    /**
     * The list screen replaces this list after each reload and then calls notifyDataSetChanged.
     */
    public List<BankAccount> items;
    public final Context context;

    public BankAccountAdapter(List<BankAccount> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bank_account, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BankAccount bankAccount = items.get(position);
        holder.titleText.setText(bankAccount.bankName);
        holder.contentText.setText(bankAccount.accountNumber);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddEditBankAccountDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("action_get_bank_account_detail", bankAccount);
                intent.putExtra("action_getid_bank_account", bankAccount.getId());
                ((Activity) context).startActivityForResult(intent, 202);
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

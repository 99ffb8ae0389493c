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
import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditAtmDetailsActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.ATM;

import java.util.List;

/**
 * Rows of the stored ATM card entries. A tap opens AddEditAtmDetailsActivity in edit mode, with the
 * entry under "action_get_atm_detail" and its id under "action_getid_atm", for result 102.
 */
public class AtmAdapter extends RecyclerView.Adapter<AtmAdapter.ViewHolder> {

    /**
     * The list screen replaces this list after each reload and then calls notifyDataSetChanged.
     */
    public List<ATM> items;
    public final Context context;

    public AtmAdapter(List<ATM> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_atm, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ATM atm = items.get(position);
        holder.titleText.setText(atm.cardName);
        holder.contentText.setText(atm.bankName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddEditAtmDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("action_get_atm_detail", atm);
                intent.putExtra("action_getid_atm", atm.getId());
                ((Activity) context).startActivityForResult(intent, 102);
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

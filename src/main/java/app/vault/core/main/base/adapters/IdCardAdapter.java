package app.vault.core.main.base.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditIdCardDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.IdCard;

import java.util.List;

/**
 * Rows of the stored ID card entries. A tap opens AddEditIdCardDetailActivity in edit mode, with
 * the entry under "action_get_id_card_detail" and its id under "action_getid_id_card", for result
 * 402.
 */
public class IdCardAdapter extends RecyclerView.Adapter<IdCardAdapter.ViewHolder> {

    /**
     * The list screen replaces this list after each reload and then calls notifyDataSetChanged.
     */
    public List<IdCard> items;
    public final Context context;

    public IdCardAdapter(List<IdCard> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_id_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final IdCard idCard = items.get(position);
        holder.titleText.setText(idCard.cardName);
        holder.contentText.setText(idCard.idNumber);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddEditIdCardDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("action_get_id_card_detail", idCard);
                intent.putExtra("action_getid_id_card", idCard.getId());
                ((Activity) context).startActivityForResult(intent, 402);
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

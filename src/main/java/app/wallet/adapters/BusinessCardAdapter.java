package app.wallet.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditBusinessCardDetailsActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.BusinessCard;

import java.util.List;

/**
 * Rows of the stored business card entries. A tap opens AddEditBusinessCardDetailsActivity in edit
 * mode, with the entry under "action_get_business_card_detail" and its id under
 * "action_getid_business_card", for result 1002.
 */
public class BusinessCardAdapter extends RecyclerView.Adapter<BusinessCardAdapter.ViewHolder> {

    /**
     * The list screen replaces this list after each reload and then calls notifyDataSetChanged.
     */
    public List<BusinessCard> items;
    public final Context context;

    public BusinessCardAdapter(List<BusinessCard> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_business_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BusinessCard businessCard = items.get(position);
        holder.titleText.setText(businessCard.name);
        holder.contentText.setText(businessCard.company);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddEditBusinessCardDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("action_get_business_card_detail", businessCard);
                intent.putExtra("action_getid_business_card", businessCard.getId());
                ((Activity) context).startActivityForResult(intent, 1002);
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

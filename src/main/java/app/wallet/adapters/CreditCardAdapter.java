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
import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditCreditCardDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.CreditCard;

import java.util.List;

/**
 * Rows of the stored credit card entries. A tap opens AddEditCreditCardDetailActivity in edit mode,
 * with the entry under "action_get_credit_card_detail" and its id under "action_getid_credit_card",
 * for result 302.
 */
public class CreditCardAdapter extends RecyclerView.Adapter<CreditCardAdapter.ViewHolder> {

    /**
     * The list screen replaces this list after each reload and then calls notifyDataSetChanged.
     */
    public List<CreditCard> items;
    public final Context context;

    public CreditCardAdapter(List<CreditCard> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_credit_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CreditCard creditCard = items.get(position);
        holder.titleText.setText(creditCard.cardName);
        holder.contentText.setText(creditCard.cardNumber);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddEditCreditCardDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("action_get_credit_card_detail", creditCard);
                intent.putExtra("action_getid_credit_card", creditCard.getId());
                ((Activity) context).startActivityForResult(intent, 302);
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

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
import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditEcommerceDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.Ecommerce;

import java.util.List;

/**
 * Rows of the stored e-commerce entries. A tap opens AddEditEcommerceDetailActivity in edit mode,
 * with the entry under "action_get_ecommerce_detail" and its id under "action_getid_ecommerce", for
 * result 1102.
 */
public class EcommerceAdapter extends RecyclerView.Adapter<EcommerceAdapter.ViewHolder> {

    /**
     * The list screen replaces this list after each reload and then calls notifyDataSetChanged.
     */
    public List<Ecommerce> items;
    public final Context context;

    public EcommerceAdapter(List<Ecommerce> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ecommerce, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Ecommerce ecommerce = items.get(position);
        holder.titleText.setText(ecommerce.cardName);
        holder.contentText.setText(ecommerce.username);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddEditEcommerceDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("action_get_ecommerce_detail", ecommerce);
                intent.putExtra("action_getid_ecommerce", ecommerce.getId());
                ((Activity) context).startActivityForResult(intent, 1102);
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

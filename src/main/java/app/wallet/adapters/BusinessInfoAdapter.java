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
import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditBusinessInfoDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.BusinessInfo;

import java.util.List;

/**
 * Rows of the stored business info entries. A tap opens AddEditBusinessInfoDetailActivity in edit
 * mode, with the entry under "action_get_business_info_detail" and its id under
 * "action_getid_business_info", for result 1302.
 */
public class BusinessInfoAdapter extends RecyclerView.Adapter<BusinessInfoAdapter.ViewHolder> {

    /**
     * The list screen replaces this list after each reload and then calls notifyDataSetChanged.
     */
    public List<BusinessInfo> items;
    public final Context context;

    public BusinessInfoAdapter(List<BusinessInfo> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_business_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BusinessInfo businessInfo = items.get(position);
        holder.titleText.setText(businessInfo.company);
        holder.contentText.setText(businessInfo.businessStatus);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddEditBusinessInfoDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("action_get_business_info_detail", businessInfo);
                intent.putExtra("action_getid_business_info", businessInfo.getId());
                ((Activity) context).startActivityForResult(intent, 1302);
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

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
import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditInsuranceDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.Insurance;

import java.util.List;

/**
 * Rows of the stored insurance entries. A tap opens AddEditInsuranceDetailActivity in edit mode,
 * with the entry under "action_get_insurance_detail" and its id under "action_getid_insurance", for
 * result 702.
 */
public class InsuranceAdapter extends RecyclerView.Adapter<InsuranceAdapter.ViewHolder> {

    /**
     * The list screen replaces this list after each reload and then calls notifyDataSetChanged.
     */
    public List<Insurance> items;
    public final Context context;

    public InsuranceAdapter(List<Insurance> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_insurance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Insurance insurance = items.get(position);
        holder.titleText.setText(insurance.cardName);
        holder.contentText.setText(insurance.companyName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddEditInsuranceDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("action_get_insurance_detail", insurance);
                intent.putExtra("action_getid_insurance", insurance.getId());
                ((Activity) context).startActivityForResult(intent, 702);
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

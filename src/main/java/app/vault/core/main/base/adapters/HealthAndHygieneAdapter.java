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
import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditHealthAndHygieneDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.HealthandHygiene;

import java.util.List;

/**
 * Rows of the stored health and hygiene entries. A tap opens AddEditHealthAndHygieneDetailActivity
 * in edit mode, with the entry under "action_get_health-and_hygiene_detail" and its id under
 * "action_getid_health_hygiene", for result 1502.
 */
public class HealthAndHygieneAdapter extends RecyclerView.Adapter<HealthAndHygieneAdapter.ViewHolder> {

    /**
     * The list screen replaces this list after each reload and then calls notifyDataSetChanged.
     */
    public List<HealthandHygiene> items;
    public final Context context;

    public HealthAndHygieneAdapter(List<HealthandHygiene> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_health_and_hygiene, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HealthandHygiene healthandHygiene = items.get(position);
        holder.titleText.setText(healthandHygiene.cardTitle);
        holder.contentText.setText(healthandHygiene.idNumber);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddEditHealthAndHygieneDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("action_get_health-and_hygiene_detail", healthandHygiene);
                intent.putExtra("action_getid_health_hygiene", healthandHygiene.getId());
                ((Activity) context).startActivityForResult(intent, 1502);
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

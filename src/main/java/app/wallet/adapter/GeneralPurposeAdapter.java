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
import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditGeneralPurposeDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.GeneralPurpose;

import java.util.List;

/**
 * Rows of the stored general purpose entries. A tap opens AddEditGeneralPurposeDetailActivity in
 * edit mode, with the entry under "action_get_general_purpose_detail" and its id under
 * "action_getid_general_purpose", for result 1402.
 */
public class GeneralPurposeAdapter extends RecyclerView.Adapter<GeneralPurposeAdapter.ViewHolder> {

    /**
     * The list screen replaces this list after each reload and then calls notifyDataSetChanged.
     */
    public List<GeneralPurpose> items;
    public final Context context;

    public GeneralPurposeAdapter(List<GeneralPurpose> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_general_purpose, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GeneralPurpose generalPurpose = items.get(position);
        holder.titleText.setText(generalPurpose.title);
        holder.contentText.setText(generalPurpose.custom1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddEditGeneralPurposeDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("action_get_general_purpose_detail", generalPurpose);
                intent.putExtra("action_getid_general_purpose", generalPurpose.getId());
                ((Activity) context).startActivityForResult(intent, 1402);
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

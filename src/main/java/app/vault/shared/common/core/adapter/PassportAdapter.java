package app.vault.shared.common.core.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditPassportDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.Passport;

import java.util.List;

/**
 * Rows of the stored passport entries. A tap opens AddEditPassportDetailActivity in edit mode, with
 * the entry under "action_get_passport_detail" and its id under "action_getid_passport", for result
 * 602.
 */
public class PassportAdapter extends RecyclerView.Adapter<PassportAdapter.ViewHolder> {

    /**
     * The list screen replaces this list after each reload and then calls notifyDataSetChanged.
     */
    public List<Passport> items;
    public final Context context;

    public PassportAdapter(List<Passport> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_passport, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Passport passport = items.get(position);
        holder.titleText.setText(passport.givenName);
        holder.contentText.setText(passport.passportNumber);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddEditPassportDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("action_get_passport_detail", passport);
                intent.putExtra("action_getid_passport", passport.getId());
                ((Activity) context).startActivityForResult(intent, 602);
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

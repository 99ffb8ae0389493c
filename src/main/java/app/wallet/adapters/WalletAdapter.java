/*
 * Fills a RecyclerView with the entries of one stored wallet kind, and each subclass picks the two
 * lines and the id through title, content and id. onCreateViewHolder inflates item_wallet for each
 * new row. onBindViewHolder writes the entry at the position into a row and sets a fresh click
 * that starts the configured edit screen for a result. The items list is read at every bind and
 * count, so it must be replaced or changed before notifyDataSetChanged.
 */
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

import java.io.Serializable;
import java.util.List;

/**
 * Rows of one kind of stored wallet entry, two lines each. A tap opens the kind's edit screen in edit
 * mode, with the entry under its get-key and its id under its id-key, for the kind's edit request.
 */
public abstract class WalletAdapter<T extends Serializable> extends RecyclerView.Adapter<WalletAdapter.ViewHolder> {

    /**
     * The list screen replaces this list after each reload and then calls notifyDataSetChanged.
     */
    public List<T> items;
    /**
     * Must be an Activity, because a tap casts it to Activity to call startActivityForResult.
     */
    public final Context context;
    public final Class<? extends Activity> editScreen;
    public final String getKey;
    public final String idKey;
    /**
     * Passed to startActivityForResult unchanged; CreditCardAdapter passes 302.
     */
    public final int requestCode;

    public WalletAdapter(List<T> items, Context context, Class<? extends Activity> editScreen, String getKey,
                         String idKey, int requestCode) {
        this.items = items;
        this.context = context;
        this.editScreen = editScreen;
        this.getKey = getKey;
        this.idKey = idKey;
        this.requestCode = requestCode;
    }

    /**
     * Shown in tv_title; CreditCardAdapter returns the card name.
     */
    public abstract String title(T item);

    public abstract String content(T item);

    /**
     * Sent under idKey beside the serialized entry, for example CreditCard.getId().
     */
    public abstract int id(T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the row's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallet, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind makes a new listener that captures this final item, so a recycled row opens
        // the entry it now shows and not the one it showed before.
        final T item = items.get(position);
        holder.titleText.setText(title(item));
        holder.contentText.setText(content(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, editScreen);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // T is bound to Serializable, so the putExtra overload for Serializable is the one
                // used here.
                intent.putExtra(getKey, item);
                intent.putExtra(idKey, id(item));
                ((Activity) context).startActivityForResult(intent, requestCode);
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

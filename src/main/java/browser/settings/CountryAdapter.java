/*
 * RecyclerView adapter that shows one row per Countries entry, with its name and a flag image that
 * Glide loads from the entry's flag URL. Each row's container gets a ServerItemClickListener built
 * with this adapter and the row's position. On a tap, that listener reads serverCallback back from
 * the adapter.
 */
package browser.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.model.Countries;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter {

    public List<Countries> countries;
    public Context context;
    public ServerCallback serverCallback;

    public CountryAdapter(Context context, List<Countries> countries, ServerCallback serverCallback) {
        this.context = context;
        // The list is kept by reference, so later changes the caller makes to it are seen here.
        this.countries = countries;
        this.serverCallback = serverCallback;
    }

    @Override
    public int getItemCount() {
        // A null countries list makes this throw NullPointerException.
        return countries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder viewHolder = (CountryViewHolder) holder;
        viewHolder.nameView.setText(countries.get(position).getCountry());
        // The listener captures the bound position. On a tap, it uses that position as an index
        // into SplashActivity.allCountries, not into this adapter's countries list.
        viewHolder.container.setOnClickListener(new ServerItemClickListener(this, position));
        Glide.with(context)
                .load(countries.get(position).getFlagUrl())
                .into(viewHolder.flagView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so the item root's XML layout parameters are
        // not resolved against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_country,
                null, false);
        return new CountryViewHolder(view);
    }

    /**
     * Inner holder that looks up the container, name and flag views once for each created row.
     */
    public class CountryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView flagView;
        public RelativeLayout container;

        public CountryViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.country_container);
            nameView = itemView.findViewById(R.id.country_name);
            flagView = itemView.findViewById(R.id.country_icon);
        }
    }

}

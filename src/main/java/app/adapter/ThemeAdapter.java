/*
 * Shows theme thumbnails and marks every theme whose own selected flag is set. A local theme loads
 * a bundled mipmap by name; any other theme loads through Glide with a placeholder and a
 * cross-fade. Taps go to ThemeClickListener, which updates the flags, selectedTheme and the stored
 * preferences through this adapter's public fields, then rebinds.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.gson.Gson;

import app.prefs.AppPrefs;

import com.oblano.securefolder.safefolder.vaultapp.model.Theme;

import java.util.ArrayList;

import com.oblano.securefolder.safefolder.vaultapp.R;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
    public Context context;
    public AppPrefs prefs;
    /**
     * Read from preferences once, at construction; it is null when nothing is stored, because Gson
     * returns null for null input.
     */
    public Theme selectedTheme;
    public ArrayList<Theme> themes;

    public ThemeAdapter(Context context, ArrayList<Theme> themes) {
        this.context = context;
        this.prefs = new AppPrefs(context);
        // Restores the current theme from the serialized key_selected_theme string.
        this.selectedTheme = new Gson().fromJson(prefs.getStoredString(R.string.key_selected_theme), Theme.class);
        this.themes = themes;
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_view_holder, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        Theme theme = themes.get(position);
        if (theme.isLocal()) {
            String path = theme.getPic();
            // For a local theme, getPic() is a resource name, looked up as a mipmap in this app's
            // package; getIdentifier returns 0 when no such resource exists.
            int picRes = context.getResources().getIdentifier(path, "mipmap", context.getPackageName());
            holder.thumbnail.setImageResource(picRes);
        } else {

            // A remote picture shows the lock icon until it loads, then fades in center-cropped.
            RequestBuilder<Drawable> request = Glide.with(context)
                    .load(theme.getPic());
            // 300 ms cross-fade
            DrawableTransitionOptions transition = DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).build());
            request.transition(transition)
                    .apply(new RequestOptions().placeholder(R.mipmap.lockico).centerCrop())
                    .into(holder.thumbnail);
        }
        // The check follows each Theme's own flag, not selectedTheme, so the flags must be kept in
        // step whenever the selection changes.
        if (theme.isSelected()) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
        // The listener captures the theme and its position; the rebind that follows a click
        // refreshes it.
        holder.thumbnail.setOnClickListener(new ThemeClickListener(this, theme, position));

    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, checkView;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageView);
            checkView = itemView.findViewById(R.id.check);
        }
    }


}

/*
 * Lists installed packages in an ArrayAdapter, showing each package's label and icon loaded
 * through the package manager. getView inflates a new row on every call and fills it from the
 * PackageInfo at that position.
 */
package app.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblano.securefolder.safefolder.vaultapp.R;

import java.util.List;

public class PackageAdapter extends ArrayAdapter<PackageInfo> {
    public PackageAdapter(Context context, List<PackageInfo> packageList) {
        super(context, R.layout.row_app_locked, packageList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.row_app_locked, parent, false);
        final TextView appName = rowView.findViewById(R.id.tv_app_name);
        // Each PackageInfo must carry applicationInfo, or this dereference throws.
        appName.setText(((PackageInfo) getItem(position)).applicationInfo.loadLabel(
                getContext().getPackageManager()).toString());
        final Drawable icon = ((PackageInfo) getItem(position)).applicationInfo.loadIcon(
                getContext().getPackageManager());
        final ImageView appIcon = rowView.findViewById(R.id.img_icon);
        appIcon.setImageDrawable(icon);
        // Converts 12dp to pixels for the current display; example: density 2.0 gives 24 and
        // density 0.75 gives 9, with the cast dropping any fraction.
        appName.setCompoundDrawablePadding((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12.0f, getContext().getResources()
                        .getDisplayMetrics()));
        return rowView;
    }
}

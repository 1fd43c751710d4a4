/*
 * Binds a list of AppInfo items to rows of the crop_selector layout, showing each item's icon and
 * label. Rows are read by position from the list passed to the constructor, and a recycled row
 * view is reused when one is offered.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class IconNameAdapter extends ArrayAdapter {
    public IconNameAdapter(Context context, ArrayList items) {
            super(context, R.layout.crop_selector, items);
            this.items = items;
            inflater = LayoutInflater.from(context);
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
            // A row is inflated, without a parent, only when no recycled view is supplied.
            if (convertView == null) {
                    convertView = inflater.inflate(R.layout.crop_selector, null);
            }
            // The raw list is cast per row, so each element must be an AppInfo or null.
            final AppInfo it = (AppInfo) items.get(position);
            if (it != null) {
                    ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon);   
                    icon.setImageDrawable(it.icon);
                    TextView title = (TextView) convertView.findViewById(R.id.tv_name);
                    title.setText(it.label);
            } else {
                    convertView = null;
            }
            return convertView;
    }

    private ArrayList items;
    private LayoutInflater inflater;
}

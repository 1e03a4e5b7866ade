/*
 * Grid adapter that inflates one ads_grid_item cell per position, loads the icon URL at the same
 * index of the shared AdSelection.icons list into it with Picasso, and tags the cell with its
 * position so AppGridItemClickListener can open the matching link. The cell count comes from the
 * list passed in, while icons are read from AdSelection.icons, so the caller is expected to pass a
 * list of the same length.
 */
package com.weldavia.photo.dialer.free;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ads.exit.AdSelection;

import java.util.ArrayList;

public class AppGridAdapter
        extends BaseAdapter {

    final Activity owner;
    private ArrayList items;

    public AppGridAdapter(Activity ctx, ArrayList selectedCards) {
        owner = ctx;
        this.items = selectedCards;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    @SuppressLint({"ViewHolder", "InflateParams"})
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh cell is inflated on every call instead of reusing the recycled view; if
        // inflation throws, the recycled view, possibly null, is returned.
        View grid = view;
        Exception e;
        try {

            LayoutInflater inflater = (LayoutInflater) owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            grid = inflater.inflate(R.layout.ads_grid_item, null);
        } catch (Exception e2) {
            e = e2;
            System.out.println(e.toString());
            return grid;
        }
        try {
            // A position past the end of AdSelection.icons throws here, so the cell is returned
            // without an icon or a click handler.
            ImageView appicon = (ImageView) grid.findViewById(R.id.appicon);
            com.squareup.picasso.Picasso.with(owner).load((String) AdSelection.icons.get(position)).into(appicon);
            grid.setTag(position);
            grid.setOnClickListener(new AppGridItemClickListener(this));
        } catch (Exception e3) {
            e = e3;
            System.out.println(e.toString());
            return grid;
        }
        return grid;
    }
}

/*
 * Grid adapter that shows one icon per list entry and loads each image from its URL with Picasso.
 * Each cell is tagged with its position so that AppLinkClickListener can find the matching link.
 */
package com.ads.exit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.weldavia.photo.dialer.free.R;

import java.util.ArrayList;

public class AppGridAdapter extends BaseAdapter {

	private ArrayList iconUrls;

	final ExitActivity activity;

	public AppGridAdapter(ExitActivity activity, ArrayList arrayList) {
		this.activity = activity;
		this.iconUrls = arrayList;
	}

	@Override
	public int getCount() {
		// The count comes from the list given to the constructor, while getView reads
		// AdData.icons. ExitActivity passes AdData.icons, so the two agree.
		return iconUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;



		try {
			// A new view is inflated on every call, and convertView is not reused.
			vi = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.ads_exit_item, null);

			ImageView imgIcon = (ImageView) vi.findViewById(R.id.appicon);
			Picasso.with(activity)
					.load((String) AdData.icons.get(position)).into(imgIcon);

			imgIcon.startAnimation(activity.zoomAnimation);
			// The boxed position is read back by AppLinkClickListener.
			vi.setTag(Integer.valueOf(position));
			vi.setOnClickListener(new AppLinkClickListener(this));
		} catch (Exception e) {
			// On failure the error is printed and vi is still returned. It may be the passed-in
			// convertView, or null, if inflation failed.
			System.out.println(e.toString());
		}
		return vi;
	}
}

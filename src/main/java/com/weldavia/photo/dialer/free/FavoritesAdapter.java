/*
 * Supplies favorites rows to a list. The row count comes from the list passed to the constructor,
 * while each row's photo, name and type label come from FavoritesActivity's static lists at the
 * same position. Each row and its side icon carry the position as a tag and get click listeners:
 * CallItemClickListener dials, and DeleteItemClickListener deletes or opens details. The
 * activity's isEditing picks which icon is shown.
 */
package com.weldavia.photo.dialer.free;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.view.dialers.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class FavoritesAdapter extends ArrayAdapter
{
	final FavoritesActivity activity;
	public CallerInfoLoader loader;
	private List items;
	private Context context;
	public FavoritesAdapter(FavoritesActivity activity, ArrayList contacts, Context context)
	{
		// Only the layout id goes to ArrayAdapter. The data list is kept in items and served
		// through the overrides below.
		super(context, R.layout.favorite_inflatelist);
		this.activity = activity;
		this.items = contacts;
		this.context = context;
		// Each adapter builds its own CallerInfoLoader, which creates the cache folder and a
		// thread pool.
		loader = new CallerInfoLoader(activity.getApplicationContext());
	}
	@Override
	public int getCount()
	{
		return items.size();
	}
	@Override
	public Object getItem(int position)
	{
		return getContact(position);
	}
	public String getContact(int position)
	{
		return (String) items.get(position);
	}
	@Override
	public long getItemId(int position)
	{
		// The id is the hash of the name, so two favorites with the same name share an id.
		return getContact(position).hashCode();
	}
	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = null;
		try
		{
			LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			// A new row view is inflated on every call instead of reusing convertView, which is
			// returned only if inflation fails.
			view = mInflater.inflate(R.layout.favorite_inflatelist, null);
		}
		catch(Exception e){ return convertView; }
		try
		{
			TextView nameText = (TextView)view.findViewById(R.id.txtname);
			TextView typeText = (TextView)view.findViewById(R.id.txt_time_date);
			
			AdsApplication.setAppFont(activity.getApplicationContext(), nameText);
			AdsApplication.setAppFont(activity.getApplicationContext(), typeText);
			
			CircularImageView imageicon=(CircularImageView)view.findViewById(R.id.img_fave_photo);
			ImageView image_delete = (ImageView)view.findViewById(R.id.img_info_delete);
			// The static lists are read by position, so each must hold at least getCount()
			// entries. An index error is caught and returns the partly filled view.
			imageicon.setImageBitmap(FavoritesActivity.favoritePhotos.get(position));
			if (activity.isEditing)
			{
				image_delete.setImageResource(R.drawable.delete);	
			}
			else
			{
				image_delete.setImageResource(R.drawable.ic_info);
			}
			nameText.setText(FavoritesActivity.favoriteContacts.get(position));
			typeText.setText(FavoritesActivity.favoriteTypes.get(position));
			// The int is boxed to an Integer, which the click listeners turn back into the
			// position with hashCode.
			image_delete.setTag(position);
			image_delete.setOnClickListener(new DeleteItemClickListener(this));
			
			view.setTag(position);
			view.setOnClickListener(new CallItemClickListener(this));
		}
		catch(Exception e)
		{
			return view;
		}
		return view;
	}
}

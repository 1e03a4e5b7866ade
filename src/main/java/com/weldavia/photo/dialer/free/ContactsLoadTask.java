/*
 * onPreExecute resets the static lists and queries starred contacts on the UI thread.
 * doInBackground walks that cursor and appends one number, type label, photo and name for each
 * row. onPostExecute then asks the activity to refresh its list. The cursor is a shared field, so
 * the steps must run in this order. Each step swallows exceptions: a failed query or row leaves
 * the lists empty or partly filled, and the refresh still runs.
 */
package com.weldavia.photo.dialer.free;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Loads starred contacts into FavoritesActivity's static lists. FavoritesAdapter reads
 * favoriteContacts, favoriteTypes and favoritePhotos by the same position.
 */
public class ContactsLoadTask extends AsyncTask<Void, Void, Void>
{
	final FavoritesActivity activity;
	long startTime;
	Cursor cursor;
	int numberColumn;
	
	public ContactsLoadTask(FavoritesActivity activity)
	{
		this.activity = activity;
	}
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		try
		{
			startTime = System.currentTimeMillis();
			// Fresh lists replace the old ones on every run, so a reload never appends to stale
			// entries. voiceMails and keypadEntries are reset here as well, but this task adds
			// nothing to them.
			FavoritesActivity.favoriteNumbers = new ArrayList<String>();
			FavoritesActivity.favoriteTypes = new ArrayList<String>();
			FavoritesActivity.voiceMails = new ArrayList<String>();
			FavoritesActivity.favoritePhotos = new ArrayList<Bitmap>();
			FavoritesActivity.favoriteContacts = new ArrayList<String>();
			FavoritesActivity.keypadEntries = new ArrayList<String>();
			String[] selectionArgs = null;
			String sortOrder = null;
			String[] projection = new String[] {
					Contacts._ID,
					Contacts.DISPLAY_NAME,
					Contacts.STARRED,
			};
			// STARRED='1' keeps only the contacts marked as favorites in the contacts store.
			String selection = Contacts.STARRED + "='1'";
			Uri uri = Contacts.CONTENT_URI;
			// managedQuery ties the cursor's lifecycle to the activity.
			cursor = activity.managedQuery(uri,projection,selection,selectionArgs,sortOrder);
			numberColumn = cursor.getColumnIndex("number");
		}
		catch(Exception e){ return; }
	}
	@SuppressLint("UseValueOf")
	@Override
	protected Void doInBackground(Void... arg0)
	{
		try
		{
			// favoriteContacts gains its entry only at the end of each pass, so during a pass its
			// size equals the index of the row being built.
			while (cursor.moveToNext())
			{
				String id = cursor.getString(cursor.getColumnIndex(Contacts._ID));
				String name = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
				// This lookup by display name only checks that a contact with that name exists.
				// The phone lookup below also matches by name rather than by id.
				Cursor cursor2 = activity.managedQuery(ContactsContract.Contacts.CONTENT_URI,null,"display_name = ?", new String[] { name },null);
				if(cursor2.moveToFirst())
				{
					ContentResolver cr = activity.getContentResolver();
                    Cursor phones = cr.query(ContactsContract.Data.CONTENT_URI,new String[]{ContactsContract.CommonDataKinds.Phone._ID,Phone.NUMBER,Phone.TYPE,Phone.LABEL},Phone.DISPLAY_NAME + "=? AND "+Phone.MIMETYPE + "='" + Phone.CONTENT_ITEM_TYPE + "'",new String[] { String.valueOf(name) },null);
                    // Only the first phone row is read, and any other numbers of the contact are
                    // skipped.
                    if (phones.moveToFirst())
					{
						String phno = phones.getString(phones.getColumnIndex(Phone.NUMBER));
						FavoritesActivity.favoriteNumbers.add(phno);
                        // The numeric type maps to a fixed label, so TYPE_MOBILE gives "Mobile"
                        // and any unlisted type gives "Other".
                        int type = phones.getInt(phones.getColumnIndex(Phone.TYPE));
                        String typeLabel = "Other";
                        if(type == Phone.TYPE_HOME)
                        {
                        	typeLabel = "Home";
                        }
                        else if(type == Phone.TYPE_MOBILE)
                        {
                        	typeLabel = "Mobile";
                        }
                        else if(type == Phone.TYPE_WORK)
                        {
                        	typeLabel = "Work";
                        }
                        else if(type == Phone.TYPE_FAX_WORK)
                        {
                        	typeLabel = "Work Fax";
                        }
                        else if(type == Phone.TYPE_FAX_HOME)
                        {
                        	typeLabel = "Home Fax";
                        }
                        else if(type == Phone.TYPE_PAGER)
                        {
                        	typeLabel = "Pager";
                        }
                        else if(type == Phone.TYPE_OTHER)
                        {
                        	typeLabel = "Other";
                        }
                        else
                        {
                        	typeLabel = "Other";
                        }
						// favoriteTypes holds this type label, which the adapter shows below the name.
						FavoritesActivity.favoriteTypes.add(typeLabel);
					}
					// This cursor comes from a plain ContentResolver query, not managedQuery, so
					// it is closed here by hand.
					phones.close();
				}
				// A row with no phone number gets an empty number and label, so favoriteNumbers and
				// favoriteTypes keep one entry per starred row, as favoriteContacts does.
				if (FavoritesActivity.favoriteNumbers.size() == FavoritesActivity.favoriteContacts.size())
				{
					// Example: after two rows both lists hold 2 entries. If the third row has no
					// phone, favoriteNumbers still holds 2, equal to favoriteContacts, so an empty
					// entry is added.
					FavoritesActivity.favoriteNumbers.add("");
					FavoritesActivity.favoriteTypes.add("");
				}
				Bitmap photo = null;
				try
				{
					InputStream inputStream = null;
					// The _ID string is parsed to a long to build the contact URI.
					// openContactPhotoInputStream returns null when the contact has no photo.
					if (id != null)
					{
						Long photoId = new Long(id);
						Uri photoUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,photoId);
						inputStream = ContactsContract.Contacts.openContactPhotoInputStream(activity.getContentResolver(), photoUri);
					}
					if (inputStream != null)
					{
						photo = BitmapFactory.decodeStream(inputStream);
						assert inputStream != null;
						inputStream.close();
					}
					else
					{
						// A contact without a photo gets the addphoto drawable, so favoritePhotos still
						// gains an entry.
						Resources res = activity.getResources();
				        photo = BitmapFactory.decodeResource(res,R.drawable.addphoto);
					}
					FavoritesActivity.favoritePhotos.add(photo);
				}
				catch (IOException e)
				{
					// A photo read error is only logged, and the loop goes on to add this row's
					// name.
					e.printStackTrace();
				}
				// A null display name is stored as "Unknown" so the row still has text to show.
				if(name!=null)
				{
					// This add completes the row and grows favoriteContacts by one, which the size
					// check relies on in the next pass.
					FavoritesActivity.favoriteContacts.add(name);
				}
				else
				{
					FavoritesActivity.favoriteContacts.add("Unknown");
				}
			}
		}
		catch(Exception e){ return null; }
		return null;
	}
	@Override
	protected void onPostExecute(Void result)
	{
		super.onPostExecute(result);
		try
		{
			// refreshList runs on the UI thread after the background loop has filled the lists.
			activity.refreshList();
		}
		catch(Exception e){ return; }
	}
}

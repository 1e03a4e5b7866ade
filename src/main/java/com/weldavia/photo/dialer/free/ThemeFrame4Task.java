/*
 * Applies a frame theme in three AsyncTask stages. onPreExecute shows a non-cancelable progress
 * dialog. doInBackground runs applyMaskTheme on a worker thread, which stores 3 under maskview,
 * reloads twelve saved image strings into PhotoFrameActivity2 fields and calls saveEffect.
 * onPostExecute runs applyFrameTheme on the UI thread, which closes the dialog, sets the frame4
 * background on twelve labels and redraws the twelve photo slots from those strings. The
 * savedSlot, savedStar and savedHash fields carry data from the second stage to the third.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.Toast;

public class ThemeFrame4Task extends AsyncTask<String, String, String> 
{
	final PhotoFrameActivity2 activity;
	/**
	 * Created in onPreExecute and dismissed in applyFrameTheme, so each task instance owns one
	 * dialog.
	 */
	Dialog progressDialog;
	
	@Override
	protected String doInBackground(String... params) 
	{
		// The result handed to onPostExecute is always null, since applyMaskTheme returns null.
		return applyMaskTheme(params);
	}
	
	@Override
	protected void onPostExecute(String result) 
	{
		applyFrameTheme(result);
	}
	/**
	 * Only stores the activity; work starts when the caller runs execute(), and AsyncTask allows
	 * each instance to run once.
	 */
	public ThemeFrame4Task(PhotoFrameActivity2 activity)
	{
	    this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() 
	{
		try
    	{
			progressDialog = new Dialog (activity, android.R.style.Theme_Translucent);
			// Android requires the no-title feature to be requested before setContentView adds
			// content.
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setContentView(R.layout.progressdialog);
			// With cancel off, the back key cannot close the dialog; it stays until
			// applyFrameTheme dismisses it.
			progressDialog.setCancelable(false);
			progressDialog.show();
    	}
		catch(Exception e)
		{
			
		}
		super.onPreExecute();
	}
	
	protected String applyMaskTheme(String... params) 
	{
		activity.prefsEditor.putInt("maskview", 3);
		activity.prefsEditor.commit();
		
		// Keys "0" to "9" feed the numbered slots, and "10" and "11" feed savedStar and savedHash.
		// A missing key yields "img1".
		activity.savedSlot1 = activity.prefs.getString("1","img1");
		activity.savedSlot2 = activity.prefs.getString("2","img1");
		activity.savedSlot3 = activity.prefs.getString("3","img1");
		activity.savedSlot4 = activity.prefs.getString("4","img1");
		activity.savedSlot5  = activity.prefs.getString("5","img1");
		activity.savedSlot6 = activity.prefs.getString("6","img1");
		activity.savedSlot7 = activity.prefs.getString("7","img1");
		activity.savedSlot8 = activity.prefs.getString("8","img1");
		activity.savedSlot9 = activity.prefs.getString("9","img1");
		activity.savedSlot0 = activity.prefs.getString("0","img1");
		activity.savedStar = activity.prefs.getString("10","img1");
		activity.savedHash = activity.prefs.getString("11","img1");
		
		activity.saveEffect();
		return null;
	}
	
	protected void applyFrameTheme(String result)
	{
		// AsyncTask calls this on the UI thread, where dismissing the dialog and changing views is
		// allowed.
		if(progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
		
		activity.label1.setBackgroundResource(R.drawable.frame4);
		activity.label2.setBackgroundResource(R.drawable.frame4);
		activity.label3.setBackgroundResource(R.drawable.frame4);
		activity.label4.setBackgroundResource(R.drawable.frame4);
		activity.label5.setBackgroundResource(R.drawable.frame4);
		activity.label6.setBackgroundResource(R.drawable.frame4);
		activity.label7.setBackgroundResource(R.drawable.frame4);
		activity.label8.setBackgroundResource(R.drawable.frame4);
		activity.label9.setBackgroundResource(R.drawable.frame4);
		activity.label0.setBackgroundResource(R.drawable.frame4);
		activity.labelStar.setBackgroundResource(R.drawable.frame4);
		activity.labelHash.setBackgroundResource(R.drawable.frame4);
		// Slots pair with fields of the same name: photoSlot1 takes savedSlot1 from key "1", and
		// starSlot takes savedStar from key "10"; each string is decoded by decodeBase64ToBitmap
		// first.
		activity.setMaskedImage(activity.photoSlot1, PhotoFrameActivity2.decodeBase64ToBitmap(activity.savedSlot1));
		activity.setMaskedImage(activity.photoSlot2,PhotoFrameActivity2.decodeBase64ToBitmap(activity.savedSlot2));
		activity.setMaskedImage(activity.photoSlot3, PhotoFrameActivity2.decodeBase64ToBitmap(activity.savedSlot3));
		activity.setMaskedImage(activity.photoSlot4, PhotoFrameActivity2.decodeBase64ToBitmap(activity.savedSlot4));
		activity.setMaskedImage(activity.photoSlot5, PhotoFrameActivity2.decodeBase64ToBitmap(activity.savedSlot5));
		activity.setMaskedImage(activity.photoSlot6, PhotoFrameActivity2.decodeBase64ToBitmap(activity.savedSlot6));
		activity.setMaskedImage(activity.photoSlot7, PhotoFrameActivity2.decodeBase64ToBitmap(activity.savedSlot7));
		activity.setMaskedImage(activity.photoSlot8, PhotoFrameActivity2.decodeBase64ToBitmap(activity.savedSlot8));
		activity.setMaskedImage(activity.photoSlot9,PhotoFrameActivity2.decodeBase64ToBitmap(activity.savedSlot9));
		activity.setMaskedImage(activity.photoSlot0, PhotoFrameActivity2.decodeBase64ToBitmap(activity.savedSlot0));
		activity.setMaskedImage(activity.starSlot,PhotoFrameActivity2.decodeBase64ToBitmap(activity.savedStar));
		activity.setMaskedImage(activity.hashSlot,PhotoFrameActivity2.decodeBase64ToBitmap(activity.savedHash));
		
		Toast.makeText(activity, "Set Theme Successfully !!", Toast.LENGTH_SHORT).show();
		super.onPostExecute(result);
	}
}

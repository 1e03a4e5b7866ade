/*
 * Switches the keypad theme to mask index 2 and redraws every key with it. onPreExecute shows a
 * progress dialog. doInBackground saves maskview as 2, loads the twelve stored Base64 images under
 * keys "0" to "11" into the host's saved fields, and calls host.saveEffect. onPostExecute, on the
 * UI thread, sets frame3 behind every label and masks each decoded image into its slot. The host's
 * prefs and prefsEditor must be set before execute, because doInBackground uses them directly.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.Toast;

public  class LoadMaskTwoTask extends AsyncTask<String, String, String>
{
final PhotoFrameActivity2 host;
Dialog progressDialog;
	
	public LoadMaskTwoTask(PhotoFrameActivity2 host) {
		super();
		this.host = host;
	}


	@Override
	protected void onPreExecute()
	{
		
		try {
			
			progressDialog = new Dialog(host,
					android.R.style.Theme_Translucent);

			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setContentView(R.layout.progressdialog);

			progressDialog.setCancelable(false);
			progressDialog.show();
		}
		catch (Exception e)
		{

		}

		super.onPreExecute();
		
	}

	@Override
	protected String doInBackground(String... args)
	{
		
		// maskview 2 is the value BuildMaskImageTask maps to mask_3 and frame3, so images built
		// later match the frame set below.
		host.prefsEditor.putInt("maskview", 2);
        host.prefsEditor.commit();
        
        // A missing key yields the text "img1", which is passed to decodeBase64ToBitmap like any
        // stored image.
        host.savedSlot1 = host.prefs.getString("1", "img1");
		host.savedSlot2 = host.prefs.getString("2", "img1");
		host.savedSlot3 = host.prefs.getString("3", "img1");
		host.savedSlot4 = host.prefs.getString("4", "img1");
		host.savedSlot5 = host.prefs.getString("5", "img1");
		host.savedSlot6 = host.prefs.getString("6", "img1");
		host.savedSlot7 = host.prefs.getString("7", "img1");
		host.savedSlot8 = host.prefs.getString("8", "img1");
		host.savedSlot9 = host.prefs.getString("9", "img1");
		host.savedSlot0 = host.prefs.getString("0", "img1");
		// Keys "10" and "11" hold the star and hash images, matching saveimage values 10 and 11.
		host.savedStar = host.prefs.getString("10", "img1");
		host.savedHash = host.prefs.getString("11", "img1");

		// saveEffect runs on this background thread, after maskview is committed and the images
		// are read.
		host.saveEffect();
		return null;
	}

	
	

	@Override
	protected void onPostExecute(String url)
	{
		if (progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}

		// frame3 is the frame BuildMaskImageTask pairs with maskview 2, and it is applied to all
		// twelve labels.
		host.label1.setBackgroundResource(R.drawable.frame3);
		host.label2.setBackgroundResource(R.drawable.frame3);
		host.label3.setBackgroundResource(R.drawable.frame3);
		host.label4.setBackgroundResource(R.drawable.frame3);
		host.label5.setBackgroundResource(R.drawable.frame3);
		host.label6.setBackgroundResource(R.drawable.frame3);
		host.label7.setBackgroundResource(R.drawable.frame3);
		host.label8.setBackgroundResource(R.drawable.frame3);
		host.label9.setBackgroundResource(R.drawable.frame3);
		host.label0.setBackgroundResource(R.drawable.frame3);
		host.labelStar.setBackgroundResource(R.drawable.frame3);
		host.labelHash.setBackgroundResource(R.drawable.frame3);

		// Each slot gets its own saved image, decoded and then masked by host.setMaskedImage; the
		// saved fields were filled in doInBackground, which finishes before this method runs.
		host.setMaskedImage(host.photoSlot1,
				PhotoFrameActivity2.decodeBase64ToBitmap(host.savedSlot1));
		host.setMaskedImage(host.photoSlot2,
				PhotoFrameActivity2.decodeBase64ToBitmap(host.savedSlot2));
		host.setMaskedImage(host.photoSlot3,
				PhotoFrameActivity2.decodeBase64ToBitmap(host.savedSlot3));
		host.setMaskedImage(host.photoSlot4,
				PhotoFrameActivity2.decodeBase64ToBitmap(host.savedSlot4));
		host.setMaskedImage(host.photoSlot5,
				PhotoFrameActivity2.decodeBase64ToBitmap(host.savedSlot5));
		host.setMaskedImage(host.photoSlot6,
				PhotoFrameActivity2.decodeBase64ToBitmap(host.savedSlot6));
		host.setMaskedImage(host.photoSlot7,
				PhotoFrameActivity2.decodeBase64ToBitmap(host.savedSlot7));
		host.setMaskedImage(host.photoSlot8,
				PhotoFrameActivity2.decodeBase64ToBitmap(host.savedSlot8));
		host.setMaskedImage(host.photoSlot9,
				PhotoFrameActivity2.decodeBase64ToBitmap(host.savedSlot9));
		host.setMaskedImage(host.photoSlot0,
				PhotoFrameActivity2.decodeBase64ToBitmap(host.savedSlot0));
		host.setMaskedImage(host.starSlot,
				PhotoFrameActivity2.decodeBase64ToBitmap(host.savedStar));
		host.setMaskedImage(host.hashSlot,
				PhotoFrameActivity2.decodeBase64ToBitmap(host.savedHash));

		// The toast appears only after all twelve slots have been redrawn.
		Toast.makeText(host, "Set Theme Successfully !!", Toast.LENGTH_SHORT)
				.show();
		super.onPostExecute(url);
	}

}

/*
 * Builds a masked preview of the host's frame photo off the UI thread, stores a blended copy of
 * that photo in shared preferences, and then shows the masked result in one keypad image view.
 * onPreExecute shows a translucent progress dialog. doInBackground reads the chosen mask
 * (maskview) and the target key (saveimage) from the "MyPref" preferences, then writes the host's
 * maskBitmap, frameResId and prefs fields. onPostExecute reads those same fields back on the UI
 * thread. The view update therefore depends on doInBackground having filled those host fields and
 * on nothing else changing them between the two phases.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.ImageView;

public  class BuildMaskImageTask extends AsyncTask<String, String, String>
{
/**
 * Activity whose fields act as both input (frameBitmap) and output (maskBitmap, frameResId,
 * saveImageIndex, targetSlot) of the task.
 */
final PhotoFrameActivity2 host;
/**
 * Created and shown in onPreExecute, then dismissed in onPostExecute.
 */
Dialog progressDialog;
	
	public BuildMaskImageTask(PhotoFrameActivity2 host) {
		super();
		this.host = host;
	}


	@Override
	protected void onPreExecute()
	{
		
		// Any failure while building or showing the dialog is swallowed, so the background work
		// still starts without a progress indicator.
		try {
			
			progressDialog = new Dialog(host,
					android.R.style.Theme_Translucent);

			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setContentView(R.layout.progressdialog);

			// Not cancelable, so the back key cannot close it while the bitmap work runs.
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
		
		try  {
		
		// With no frame photo the whole body is skipped, so nothing is saved or changed here;
		// onPostExecute still runs afterwards.
		if (host.frameBitmap != null)
        {			
			// The frame photo is placed in the static AdsApplication.previewBitmap, which the
			// scaling and blending steps below read.
			AdsApplication.previewBitmap = host.frameBitmap;
			
			if (AdsApplication.previewBitmap == null) {
				AdsApplication.previewBitmap = BitmapFactory.decodeResource(
						host.getResources(), R.drawable.trans);
			}
			  // Preferences are read fresh on each run: maskview picks the mask and frame pair,
			  // and saveimage picks the preference key the result is stored under.
			  host.prefs = host.getApplicationContext().getSharedPreferences("MyPref", host.MODE_PRIVATE);
			  host.maskIndex = host.prefs.getInt("maskview", 0);
			  host.saveImageIndex = host.prefs.getInt("saveimage", 0);
			  
			  int imageResId;
			  
			  // maskview values 0 to 7 select the resource pair one higher, so 3 gives mask_4 with
			  // frame4; any other value, such as 9 or -1, falls back to mask_1 with frame1.
			  if(host.maskIndex == 0) {
				  imageResId = R.drawable.mask_1;
				  host.frameResId = R.drawable.frame1;
			  }
			  else if(host.maskIndex == 1) {
				  imageResId = R.drawable.mask_2;
				  host.frameResId = R.drawable.frame2;
			  }
			  else if(host.maskIndex == 2) {
				  imageResId = R.drawable.mask_3;
				  host.frameResId = R.drawable.frame3;
			  }
			  else if(host.maskIndex == 3) {
				  imageResId = R.drawable.mask_4;
				  host.frameResId = R.drawable.frame4;
			  }
			  else if(host.maskIndex == 4) {
				  imageResId = R.drawable.mask_5;
				  host.frameResId = R.drawable.frame5;
			  }
			  else if(host.maskIndex == 5) {
				  imageResId = R.drawable.mask_6;
				  host.frameResId = R.drawable.frame6;
			  }
			  else if(host.maskIndex == 6) {
				  imageResId = R.drawable.mask_7;
				  host.frameResId = R.drawable.frame7;
			  }
			   else if(host.maskIndex == 7) {
				  imageResId = R.drawable.mask_8;
				  host.frameResId = R.drawable.frame8;
			  }
			  else {
				  imageResId = R.drawable.mask_1;
				  host.frameResId = R.drawable.frame1;
			  }

				// The decoded mask sets the output size: the photo is stretched to exactly the
				// mask's width and height, ignoring aspect ratio, and scaled without filtering.
				Bitmap mask = BitmapFactory.decodeResource(host.getResources(),
						imageResId);
	            
				Bitmap scaledPhoto = Bitmap.createScaledBitmap(
						AdsApplication.previewBitmap, mask.getWidth(),
						mask.getHeight(), false);

				 // ARGB_8888 keeps an alpha channel, which the DST_IN step needs so pixels outside
				 // the mask can become transparent.
				 host.maskBitmap = Bitmap.createBitmap(mask.getWidth(),
							mask.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(host.maskBitmap);

				// keep the scaled photo only where the mask is opaque
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				// With DST_IN, drawing the mask over the photo keeps each photo pixel weighted by
				// the mask's alpha, so the order matters: first the photo with no paint, then the
				// mask with this paint.
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		        canvas.drawBitmap(scaledPhoto, 0,0, null);
				canvas.drawBitmap(mask, 0, 0, paint);
				paint.setXfermode(null);
				
				String encodedImage = "";
				Bitmap blackOverlay = BitmapFactory.decodeResource(
						host.getResources(), R.drawable.black_trans);

				// The stored image is the unmasked frame photo blended with black_trans through
				// host.blendBitmaps, not the masked bitmap built above.
				Bitmap blendedBitmap = host.blendBitmaps(AdsApplication.previewBitmap, blackOverlay);
				
				// The blend is kept as Base64 text so that it fits in a string preference.
				encodedImage = PhotoFrameActivity2.encodeBitmapToBase64(blendedBitmap);
				
				
				 host.prefs = host.getApplicationContext().getSharedPreferences("MyPref", host.MODE_PRIVATE);
			      host.prefsEditor = host.prefs.edit();

			      // The key is the decimal text of saveImageIndex; for example, index 10 stores
			      // under "10", which is the key the LoadMask tasks read for the star slot.
			      host.prefsEditor.putString(host.saveImageIndex + "", encodedImage);
			      // commit writes synchronously and returns only after storing, which is
			      // acceptable here because this runs off the UI thread.
			      host.prefsEditor.commit();
				
        }
		 }
		catch (NullPointerException e)
			{

			
			 // On a NullPointerException anywhere in the block above, the same steps run again
			 // from the start with the same inputs; an exception in this second pass is not caught
			 // here.
			 if (host.frameBitmap != null)
		        {			
					AdsApplication.previewBitmap = host.frameBitmap;
					
					if (AdsApplication.previewBitmap == null) {
						AdsApplication.previewBitmap = BitmapFactory.decodeResource(
								host.getResources(), R.drawable.trans);
					}
					  host.prefs = host.getApplicationContext().getSharedPreferences("MyPref", host.MODE_PRIVATE);
					  host.maskIndex = host.prefs.getInt("maskview", 0);
					  host.saveImageIndex = host.prefs.getInt("saveimage", 0);
					  
					  int imageResId;
					  
					  if(host.maskIndex == 0) {
						  imageResId = R.drawable.mask_1;
						  host.frameResId = R.drawable.frame1;
					  }
					  else if(host.maskIndex == 1) {
						  imageResId = R.drawable.mask_2;
						  host.frameResId = R.drawable.frame2;
					  }
					  else if(host.maskIndex == 2) {
						  imageResId = R.drawable.mask_3;
						  host.frameResId = R.drawable.frame3;
					  }
					  else if(host.maskIndex == 3) {
						  imageResId = R.drawable.mask_4;
						  host.frameResId = R.drawable.frame4;
					  }
					  else if(host.maskIndex == 4) {
						  imageResId = R.drawable.mask_5;
						  host.frameResId = R.drawable.frame5;
					  }
					  else if(host.maskIndex == 5) {
						  imageResId = R.drawable.mask_6;
						  host.frameResId = R.drawable.frame6;
					  }
					  else if(host.maskIndex == 6) {
						  imageResId = R.drawable.mask_7;
						  host.frameResId = R.drawable.frame7;
					  }
					   else if(host.maskIndex == 7) {
						  imageResId = R.drawable.mask_8;
						  host.frameResId = R.drawable.frame8;
					  }
					  else {
						  imageResId = R.drawable.mask_1;
						  host.frameResId = R.drawable.frame1;
					  }

						Bitmap mask = BitmapFactory.decodeResource(host.getResources(),
								imageResId);
			            
						Bitmap scaledPhoto = Bitmap.createScaledBitmap(
								AdsApplication.previewBitmap, mask.getWidth(),
								mask.getHeight(), false);

						 host.maskBitmap = Bitmap.createBitmap(mask.getWidth(),
									mask.getHeight(), Bitmap.Config.ARGB_8888);
						Canvas canvas = new Canvas(host.maskBitmap);

						Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
						paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
				        canvas.drawBitmap(scaledPhoto, 0,0, null);
						canvas.drawBitmap(mask, 0, 0, paint);
						paint.setXfermode(null);
						
						String encodedImage = "";
						Bitmap blackOverlay = BitmapFactory.decodeResource(
								host.getResources(), R.drawable.black_trans);

						Bitmap blendedBitmap = host.blendBitmaps(AdsApplication.previewBitmap, blackOverlay);
						
						encodedImage = PhotoFrameActivity2.encodeBitmapToBase64(blendedBitmap);
						
						
						 host.prefs = host.getApplicationContext().getSharedPreferences("MyPref", host.MODE_PRIVATE);
					      host.prefsEditor = host.prefs.edit();

					      host.prefsEditor.putString(host.saveImageIndex + "", encodedImage);
					      host.prefsEditor.commit();
						
		        }
			 
			}

		// Nothing is returned, because onPostExecute reads the results from the host's fields.
		return null;
	}

	
	

	@Override
	protected void onPostExecute(String url)
	{
		// The dialog is dismissed before the view update, so it closes even if that update throws.
		if (progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}

		try {
		    
    
		    // saveimage is re-read so the chosen view matches the key the image was saved under.
		    // Values 0 to 11 each map to a view; any other value leaves targetSlot as it was.
		    host.saveImageIndex = host.prefs.getInt("saveimage", 0);
		     if (host.saveImageIndex == 0)
		     {
		    	 // Key 0 pairs with img0, just as the LoadMask tasks pair key "0" with savedSlot0;
		    	 // the tests are exact matches, so 9 coming before 7 and 8 makes no difference.
		    	 host.targetSlot = (ImageView)host.findViewById(R.id.img0);
		     }
		     else if (host.saveImageIndex == 1)
		     {
		    	 host.targetSlot = (ImageView)host.findViewById(R.id.img1);
		     }
		     else if (host.saveImageIndex == 2)
		     {
		    	 host.targetSlot = (ImageView)host.findViewById(R.id.img2);
		     }
		     else if (host.saveImageIndex == 3)
		     {
		    	 host.targetSlot = (ImageView)host.findViewById(R.id.img3);
		     }
		     else if (host.saveImageIndex == 4)
		     {
		    	 host.targetSlot = (ImageView)host.findViewById(R.id.img4);
		     }
		     else if (host.saveImageIndex == 5)
		     {
		    	 host.targetSlot = (ImageView)host.findViewById(R.id.img5);
		     }
		     else if (host.saveImageIndex == 6)
		     {
		    	 host.targetSlot = (ImageView)host.findViewById(R.id.img6);
		     }
		     else if (host.saveImageIndex == 9)
		     {
		    	 host.targetSlot = (ImageView)host.findViewById(R.id.img9);
		     }
		     else if (host.saveImageIndex == 7)
		     {
		    	 host.targetSlot = (ImageView)host.findViewById(R.id.img7);
		     }
		     else if (host.saveImageIndex == 8)
		     {
		    	 host.targetSlot = (ImageView)host.findViewById(R.id.img8);
		     }
		     else if (host.saveImageIndex == 10)
		     {
		    	 host.targetSlot = (ImageView)host.findViewById(R.id.img_star);
		     }
		     else if (host.saveImageIndex == 11)
		     {
		    	 host.targetSlot = (ImageView)host.findViewById(R.id.img_has);
		     }
	     
	     
	     // The masked bitmap is stretched to fill the view with FIT_XY, and the frame drawable
	     // chosen in doInBackground is set as the view's background.
	     host.targetSlot.setImageBitmap(host.maskBitmap);
	     host.targetSlot.setScaleType(ImageView.ScaleType.FIT_XY);
	     host.targetSlot.setBackgroundResource(host.frameResId);   
	     
        }
	     
	     catch(Exception e) {
		 }
		 
		 super.onPostExecute(url);
	}

}

/*
 * Shows one contact's details for the number in AdsApplication.currentNumber: the photo, the
 * number, the display name and the phone type of a matching number row, with action buttons whose
 * listeners receive this activity. launchCamera and launchGallery start picker activities with
 * request codes 2 and 1. onActivityResult then puts the image into tempPhotoFile, decodes a
 * downsampled copy into AdsApplication.currentBitmap and opens showCropDialog on it. The static
 * AdsApplication fields are the state shared by this activity, its listeners and the crop dialog.
 * An ad banner loads only when a network is available, and it follows the activity's pause, resume
 * and destroy.
 */
package com.weldavia.photo.dialer.free;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Contacts.Phones;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.view.dialers.CircularImageView;
import com.view.dialers.TouchImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

public class ContactInfoActivity extends Activity 
{
	private static final String TAG = "Act_Camera_Gallary";

	private ContentResolver resolver;
	/**
	 * Set by loadContactPhoto to the _ID of the last PhoneLookup row that matches currentNumber,
	 * or null when no row matched.
	 */
	String contactId = null;
	private AbstractHelper helper = null;
	private TextView phoneNumberView;
	private TextView callerNameView;
	TextView editButton;
	private TextView groupView;
	private TextView callTypeView;
	private TextView deleteButton;
	private TextView addFavoritesButton;
	private ImageView smsButton;
	private ImageView callButton;
	/**
	 * One scratch file used for camera capture, the gallery copy and decoding. It is chosen in
	 * onCreate, so it is null before that runs.
	 */
	private File tempPhotoFile;
	/**
	 * The longest side, in pixels, that decodeSampledBitmap aims for when it picks a sample size.
	 */
	final int maxImageSize = 1024;
	CircularImageView callerPhotoView;
	String callerName;
	LinearLayout infoLayout;

	public static String sourceKey = "l";
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition( R.anim.trans_left_in, R.anim.trans_left_out);
		setContentView(R.layout.contacts_info);

		// With no network the ad view is hidden instead of loaded. adView is assigned in both
		// branches, so the lifecycle methods below can forward to it.
		if (AdsApplication.isNetworkAvailable(getApplicationContext())) 
		{
			adView = (AdView) this.findViewById(R.id.adView);

			AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();


			// Start loading the ad in the background.
			adView.loadAd(adRequest);
		} 
		else 
		{
			adView = (AdView) findViewById(R.id.adView);
			adView.setVisibility(View.GONE);
		}

		AdsApplication.collectGarbage();
		// All remaining setup sits in this one try, so an exception in any step skips every later
		// step, including wiring the listeners, with no message.
		try
		{
			resolver = this.getContentResolver();
			// Uses external storage when it is mounted, otherwise the app's private files
			// directory. launchCamera makes the same mounted check to choose its output Uri.
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
						"temp_photo.jpg");
			} else {
				tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
			}
			helper = new PhotoActivity();
			// SDK 8 or later gets FroyoImageLoader; older versions keep PhotoActivity.
			if (Build.VERSION.SDK_INT >= 8) 
				helper = new FroyoImageLoader();
			else
				helper = new PhotoActivity();
			initViews();
            // Both the photo and the name are found by AdsApplication.currentNumber.
            callerPhotoView.setImageBitmap(loadContactPhoto());
			phoneNumberView.setText(AdsApplication.currentNumber);
			// Returns "Unknown" when no contact has this number, and null if the lookup threw.
			callerName = lookupDisplayName(AdsApplication.currentNumber);
			callerNameView.setText(callerName);
			addFavoritesButton.setOnClickListener(new AddContactClickListener(this));
			deleteButton.setOnClickListener(new DeleteContactClickListener(this));
			editButton.setOnClickListener(new ContactEditClickListener(this));
			// For unknown callers the button keeps its layout text. It reads "Edit" once a contact
			// name was found.
			if(!callerNameView.getText().toString().equalsIgnoreCase("Unknown"))
			{
				editButton.setText("Edit");
			}
			smsButton.setOnClickListener(new OpenSmsComposeClickListener(this));
			callButton.setOnClickListener(new CallNumberClickListener(this));
			
			try
			{
				// Only checks that some contact has exactly this display name. The cursor is
				// managed by the activity, so it is not closed here.
				@SuppressWarnings("deprecation")
				Cursor phones = managedQuery(ContactsContract.Contacts.CONTENT_URI, null,
						ContactsContract.Contacts.DISPLAY_NAME + " = ?", new String[] { callerName },
						null);
				if (phones.moveToFirst()) {
					// Phone rows are matched by display name and phone MIME type, not by number.
					// The type shown comes from the first row the provider returns, whichever of
					// the contact's numbers that row holds.
					Cursor phonesNumberCursor = getContentResolver().query(
							ContactsContract.Data.CONTENT_URI,
							new String[] {
									Phone._ID,
									Phone.NUMBER,
									Phone.TYPE,
									Phone.LABEL },
									Phone.DISPLAY_NAME
									+ "=? AND "
									+ ContactsContract.Data.MIMETYPE
									+ "='" + Phone.CONTENT_ITEM_TYPE + "'", new String[] { String.valueOf(callerName) },
									null);

					if (phonesNumberCursor.moveToFirst()) {
						String phoneNumber = phonesNumberCursor.getString(phonesNumberCursor.getColumnIndex(Phone.NUMBER));
						int phoneTypeCode = phonesNumberCursor.getInt(phonesNumberCursor.getColumnIndex(Phone.TYPE));
						// Maps the provider's type code to a label. Any code not listed, custom
						// types included, shows as "Other".
						String phoneTypeString = "";
						// Getting phone type.
						if (phoneTypeCode == Phone.TYPE_HOME) {
							phoneTypeString = "Home";
						} else if (phoneTypeCode == Phone.TYPE_MOBILE) {
							phoneTypeString = "Mobile";
						} else if (phoneTypeCode == Phone.TYPE_WORK) {
							phoneTypeString = "Work";
						} else if (phoneTypeCode == Phone.TYPE_FAX_WORK) {
							phoneTypeString = "Work Fax";
						} else if (phoneTypeCode == Phone.TYPE_FAX_HOME) {
							phoneTypeString = "Home Fax";
						} else if (phoneTypeCode == Phone.TYPE_PAGER) {
							phoneTypeString = "Pager";
						} else if (phoneTypeCode == Phone.TYPE_OTHER) {
							phoneTypeString = "Other";
						} else {
							phoneTypeString = "Other";
						}
						callTypeView.setText(phoneTypeString);
					}
					phonesNumberCursor.close();
				}
			}
			catch(Exception e)
			{

			}
			// Photo taps are wired last, so they only work when every earlier setup step
			// succeeded.
			callerPhotoView.setOnClickListener(new PhotoPickerClickListener2(this));
			

		}
		catch(Exception e)
		{

		}


	}


	/**
	 * Must run after setContentView, as onCreate does, or every lookup returns null. The six txt_
	 * locals only get the app font and are not kept.
	 */
	private void initViews() {
		try {
			
			phoneNumberView = (TextView) findViewById(R.id.txt_phoneno);
			callerNameView = (TextView) findViewById(R.id.caller_name);
			editButton = (TextView) findViewById(R.id.txt_add);
			groupView = (TextView) findViewById(R.id.txt_group);
			callTypeView = (TextView) findViewById(R.id.call_type_call);
			deleteButton = (TextView) findViewById(R.id.txt_delete_contact);
			addFavoritesButton = (TextView) findViewById(R.id.txt_Add_Favorites);
			callerPhotoView = (CircularImageView) findViewById(R.id.caller_photo);
			smsButton = (ImageView) findViewById(R.id.img_sms);
			callButton = (ImageView) findViewById(R.id.img_call);
			TextView txt_info = (TextView)findViewById(R.id.txtinfo);
			TextView txt_email_type = (TextView)findViewById(R.id.txt_email_type);
			TextView txt_email = (TextView)findViewById(R.id.txt_email);
			TextView txt_grup = (TextView)findViewById(R.id.txtgrup);
			TextView txt_rington = (TextView)findViewById(R.id.txt_rington);
			TextView txt_rigton_assign = (TextView)findViewById(R.id.txtrington);
			
			
			AdsApplication.setAppFont(getApplicationContext(), phoneNumberView);
			AdsApplication.setAppFont(getApplicationContext(), callerNameView);
			AdsApplication.setAppFont(getApplicationContext(), editButton);
			AdsApplication.setAppFont(getApplicationContext(), groupView);
			AdsApplication.setAppFont(getApplicationContext(), callTypeView);
			AdsApplication.setAppFont(getApplicationContext(), deleteButton);
			AdsApplication.setAppFont(getApplicationContext(), addFavoritesButton);
			AdsApplication.setAppFont(getApplicationContext(), txt_info);
			AdsApplication.setAppFont(getApplicationContext(), txt_email_type);
			AdsApplication.setAppFont(getApplicationContext(), txt_email);
			AdsApplication.setAppFont(getApplicationContext(), txt_grup);
			AdsApplication.setAppFont(getApplicationContext(), txt_rington);
			AdsApplication.setAppFont(getApplicationContext(), txt_rigton_assign);
		}
		catch(Exception e)
		{

		}

	}


	/**
	 * Closes with the right-slide transition, the reverse of the left slide set in onCreate.
	 */
	public void back_lin(View v)
	{
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
		finish();
	}




	/**
	 * Finds the contact by running PhoneLookup on currentNumber and returns its photo. It returns
	 * the addphoto drawable when there is no contact or no photo, and null if any other step
	 * fails.
	 */
	@SuppressLint("UseValueOf")
	private Bitmap loadContactPhoto() {
		Bitmap photo = null;
		try
		{
			
			ContentResolver contactResolver = getContentResolver();
			contactId = null;
			Uri uri = Uri.withAppendedPath(
					PhoneLookup.CONTENT_FILTER_URI,
					Uri.encode(AdsApplication.currentNumber));
			Cursor cursor = contactResolver.query(uri, new String[] {
					PhoneLookup.DISPLAY_NAME, PhoneLookup._ID }, null, null, null);
			if (cursor != null) {
				// When several contacts share the number, the loop leaves contactId at the last
				// row's _ID.
				while (cursor.moveToNext()) {
					contactId = cursor.getString(cursor
							.getColumnIndexOrThrow(PhoneLookup._ID));
				}
				cursor.close();
			}
			try {

				InputStream inputStream = null;
				// With no contact the stream stays null, which leads to the default drawable
				// below. A non-numeric id throws NumberFormatException, which the outer catch
				// turns into a null result.
				if(contactId!=null)
					inputStream = ContactsContract.Contacts
					.openContactPhotoInputStream(
							getContentResolver(),
							ContentUris.withAppendedId(
									ContactsContract.Contacts.CONTENT_URI,
									new Long(contactId).longValue()));

				if (inputStream == null) 
				{

					photo = BitmapFactory.decodeResource(getResources(),
							R.drawable.addphoto);
				} 
				else
				{
					photo = BitmapFactory.decodeStream(inputStream);
					assert inputStream != null;
					inputStream.close();
				}

			} catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		catch(Exception e)
		{

		}
		return photo;
	}
	/**
	 * Starts with the legacy Contacts.Phones filter URI and its "name" column. It switches to
	 * ContactsContract.PhoneLookup and "display_name" when reflection finds that class; if
	 * reflection fails, the legacy pair is kept. The result is the first row's name.
	 */
	public String lookupDisplayName(String phoneNumber) {
		String name = null;
		try
		{
			
			Uri lookupUri = Phones.CONTENT_FILTER_URL;
			String column = "name";

			try {
				Field uriField = Class.forName(
						"android.provider.ContactsContract$PhoneLookup").getField(
								"CONTENT_FILTER_URI");
				// CONTENT_FILTER_URI is a static field, so the object passed to get is ignored.
				lookupUri = (Uri) uriField.get(lookupUri);
				column = "display_name";
			} catch (Exception e) {
			}

			Uri uri = Uri.withAppendedPath(lookupUri, Uri.encode(phoneNumber));
			Cursor cursor = getContentResolver().query(uri,
					new String[] { column }, null, null, null);

			// Set only after the query succeeds, so an exception before this point leaves the
			// method returning null.
			name = "Unknown";
			if (cursor.moveToFirst()) {
				name = cursor.getString(0);
			}

			cursor.close();
		}
		catch(Exception e)
		{

		}
		return name;
	}
	
	
	
	/**
	 * Shows AdsApplication.currentBitmap in a zoomable view inside a square frame whose side is
	 * the screen width divided by 1.1. For example, a 1080 px wide screen gives a 981 by 981
	 * frame. onActivityResult calls this only after currentBitmap was decoded as non-null.
	 */
	@SuppressLint("NewApi") public void showCropDialog()
	{
		try
		{
			
			final Dialog dialog= new Dialog(ContactInfoActivity.this,R.style.FullHeightDialog);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.setContentView(R.layout.croping_dialog);
			RelativeLayout relImgCrop = (RelativeLayout) dialog.findViewById(R.id.relImgCrop);
			TouchImageView imgCrop = (TouchImageView) dialog.findViewById(R.id.imgCrop);

			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			relImgCrop.getLayoutParams().width = (int)(width/1.1);
			relImgCrop.getLayoutParams().height = (int)(width/1.1);
			
			imgCrop.setImageBitmap(AdsApplication.currentBitmap);
			imgCrop.setOnTouchImageViewListener(new EmptyCallbackA(this));
			Button save_img_crop_btn =(Button) dialog.findViewById(R.id.crop_img_save);
			save_img_crop_btn.setOnClickListener(new SavePhotoClickListener(this, relImgCrop, dialog));
			Button crop_img_rotate=(Button) dialog.findViewById(R.id.crop_img_rotate);
			crop_img_rotate.setOnClickListener(new RotateImageClickListener2(this, imgCrop));
			dialog.show();
		}
		catch(Exception e)
		{

		}
	}
	
	
	/**
	 * Asks a camera app to write into tempPhotoFile, or into TempPhotoProvider.contentUri when
	 * external storage is not mounted. Request code 2 leads to the branch of onActivityResult that
	 * decodes tempPhotoFile. If no camera app exists, the failure is only logged.
	 */
	final void launchCamera() 
	{
		
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		try {
			intent.putExtra(
					MediaStore.EXTRA_OUTPUT,
					Environment.MEDIA_MOUNTED.equals(Environment
							.getExternalStorageState()) ? Uri
									.fromFile(tempPhotoFile) : TempPhotoProvider.contentUri);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, 2);

		} catch (ActivityNotFoundException e) {
			Log.d(TAG, "cannot take picture", e);
		}

	}
	/**
	 * Request code 1 leads to the branch of onActivityResult that copies the picked image into
	 * tempPhotoFile.
	 */
	final void launchGallery() {
		try 
		{
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, 1);
			

		} catch (Exception e) {

		}

	}

	/**
	 * Results other than RESULT_OK are ignored, including the call to super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) 
	{
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Gallery branch. Copying into tempPhotoFile first lets both image sources share one
			// decode path, and try-with-resources closes both streams even when the copy fails.
			case 1: 
			{
				try 
				{
					// Let's read picked image data - its URI
					Uri pickedImage = intent.getData();
					// Let's read picked image path using contentResolver
					try (InputStream in = getContentResolver().openInputStream(
							pickedImage);
							FileOutputStream fout = new FileOutputStream(tempPhotoFile)) {
						copyStream(in, fout);
					}
					// A null result means the file could not be opened, read or decoded, so the
					// user gets a toast instead of the crop dialog.
					AdsApplication.currentBitmap =decodeSampledBitmap(tempPhotoFile.getPath());
					if(AdsApplication.currentBitmap!=null)
					{
						showCropDialog();	
					}
					else
					{
						Toast.makeText(this, "Somthing wrong",Toast.LENGTH_LONG).show();
					}

				}

				catch (Exception e) {
					Log.e(TAG, "Error while creating temp file", e);
				}
			}
			break;
			// Camera branch. The capture app has already written the output, so only decoding
			// remains.
			case 2:
			{
				try 
				{
					AdsApplication.currentBitmap =decodeSampledBitmap(tempPhotoFile.getPath());
					if(AdsApplication.currentBitmap!=null)
					{
						showCropDialog();	
					}
					else
					{
						Toast.makeText(this, "Somthing wrong",Toast.LENGTH_LONG).show();
					}

				}

				catch (Exception e) 
				{

				}
			}

			break;
			case 3:
			{
				try
				{
					BitmapFactory.decodeFile(tempPhotoFile.getPath());

				}
				catch(Exception e)
				{

				}
			}

			break;

			}
			super.onActivityResult(requestCode, resultCode, intent);
		}
    	
	}
	/**
	 * Copies in 1 KB chunks until read returns -1. Neither stream is closed here. A read or write
	 * failure is thrown to the caller, so a partial file is never used.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[1024]; // Adjust if you want
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}
	
	
	
	
		/**
		 * Reads the file twice through the content resolver. The first pass uses
		 * inJustDecodeBounds to learn the size without allocating pixels; the second decodes with
		 * a power-of-two inSampleSize. Returns null when the file cannot be opened or read.
		 */
		private Bitmap decodeSampledBitmap(String pathName)
		{
			Bitmap bitmap = null;
			int scale = 1;
			Uri uri = toFileUri(pathName);
			try
			{
				 InputStream is = resolver.openInputStream(uri);
				 BitmapFactory.Options dbo = new BitmapFactory.Options();
				 dbo.inJustDecodeBounds =true;
				 BitmapFactory.decodeStream(is, null,dbo);
				 is.close();
				 // Downsample by a power of two so that neither side exceeds maxImageSize
				 if(dbo.outHeight > maxImageSize || dbo.outWidth >maxImageSize)
				 {
					 // log(target / longest side) divided by log(0.5) gives the number of halvings
					 // needed, rounded to the nearest whole step. For example, a 3000×2000 photo
					 // gives 1024/3000 ≈ 0.341, which is about 1.55 halvings. That rounds to 2, so
					 // the scale is 4 and the bitmap is 750×500.
					 scale =(int) Math.pow(2,(int)Math.round(Math.log(maxImageSize /(double) Math.max(dbo.outHeight, dbo.outWidth)) / Math.log(0.5)));
				 }
				 BitmapFactory.Options option =new BitmapFactory.Options();
				 option.inSampleSize = scale;
				 is = resolver.openInputStream(uri);
				 bitmap = BitmapFactory.decodeStream(is, null,option);
				 is.close();
				 return bitmap;
				
			}
			catch(FileNotFoundException e)
			{
				Log.e(TAG, "file "+pathName+" not found");
			}
			catch(IOException e)
			{
				Log.e(TAG, "file "+pathName+" not found");
			}
			return null;
		}
		private Uri toFileUri(String pathName)
		{
			File file = new File(pathName);
			Uri uri = Uri.fromFile(file);
			return uri ;
		}

	
	
	protected void slideUpInfo() 
	{
		Animation down = AnimationUtils.loadAnimation(this,R.anim.up);
		infoLayout.startAnimation(down);
	}
	
	
	
	/**
	 * A full-screen dialog that an outside tap cannot dismiss. Both button listeners receive the
	 * dialog.
	 */
	private void showPermissionDialog() 
	{
		final Dialog permissionDialog = new Dialog(this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		permissionDialog.setContentView(R.layout.permission_dialog);
		permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		permissionDialog.setCanceledOnTouchOutside(false);
		Button btnLater=(Button)permissionDialog.findViewById(R.id.btn_later);
		Button btnLetDoThis=(Button)permissionDialog.findViewById(R.id.btn_letdothis);
		btnLater.setOnClickListener(new CancelDialogClickListener(this, permissionDialog));
		btnLetDoThis.setOnClickListener(new PermissionSettingsClickListener(this, permissionDialog));
		permissionDialog.show();
	}



	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) 
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		
		// Shown when the first requested permission was denied. An empty result array, as with an
		// interrupted request, shows nothing.
		if(grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
		{
			showPermissionDialog();
		}
	}



	/**
	 * Below API 23, storage access is granted at install time, so this returns true. Otherwise,
	 * when access is not yet granted, it starts a request with code 1 and returns false at once;
	 * the answer arrives later in onRequestPermissionsResult.
	 */
	@SuppressLint("NewApi") 
	public boolean checkStoragePermission()
	{
		if (android.os.Build.VERSION.SDK_INT >= 23)
		{
			int permissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (permissionCheck != PackageManager.PERMISSION_GRANTED)
			{
				ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
				return false;
			}
		}
		return true;
	 }
	
	
	
	
	///////ads 
		@Override
		public void onPause() {
			// The ad pauses before super and resumes after super, so it runs only while the
			// activity is in the foreground.
			if (adView != null) {
				adView.pause();
			}
			super.onPause();
		}

		/** Called when returning to the activity */
		@Override
		public void onResume() {
			super.onResume();
			if (adView != null) {
				adView.resume();
			}
		}

		/** Called before the activity is destroyed */
		@Override
		public void onDestroy() {
			// Releases the ad view before the activity is torn down.
			if (adView != null) {
				adView.destroy();
			}
			super.onDestroy();
		}


	/**
	 * super finishes the activity. The transition override afterwards replaces the default exit
	 * animation with the right slide.
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
		finish();

	}

}

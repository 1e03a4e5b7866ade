/*
 * Shows details for the number in AdsApplication.currentNumber: the matching contact's name, photo
 * and first phone type, with call, SMS and add/edit actions and a bottom tab bar that leaves for
 * other screens. onCreate sets up the ad and the staging file, binds the views (which look up the
 * name and photo), then queries the contacts by that name to label the phone type. openCamera and
 * openGallery start an image pick with request codes 2 and 1. onActivityResult decodes the result
 * downsampled into AdsApplication.currentBitmap, and showCropDialog then shows that bitmap for
 * cropping. tempPhotoFile is the one staging file shared by both pick paths.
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
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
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

public class CallDetailsActivity extends Activity implements View.OnClickListener {

	/**
	 * Bound by bindViews; groupText and callTypeText are only filled from the contact query in
	 * onCreate.
	 */
	private TextView phoneNumberText,recentText,callerNameText,groupText,callTypeText;
	private ImageView callButton,smsButton,favoriteIcon,recentIcon,contactIcon,keypadIcon,voiceMailIcon;
	TextView addContactText;
	/**
	 * Set by selectTab: 1 favorites, 2 recents, 3 contacts, 4 keypad, 5 voicemail.
	 */
	private int currentTab=1;
	private ContentResolver contentResolver;
	/**
	 * callerName is the looked-up display name, or "Unknown" when no contact matches. contactId is
	 * left by loadContactPhoto as the last matching contact ID, or null.
	 */
	String callerName,contactId=null;
	private File tempPhotoFile;
	private AbstractHelper imageLoader=null;
	/**
	 * Longest side, in pixels, that decodeSampledBitmap aims for when choosing a sample size.
	 */
	final int maxImageSize=1024;
	CircularImageView callerPhoto;
	LinearLayout rootLayout;
	private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition( R.anim.trans_left_in, R.anim.trans_left_out);
		setContentView(R.layout.recent_info);
		
		// With a network the banner gets a request tagged for child-directed treatment. Without
		// one it is hidden, and no request is made.
		if (AdsApplication.isNetworkAvailable(getApplicationContext())) {
			 adView = (AdView) findViewById(R.id.adView);
			 AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
			 adView.loadAd(adRequest);
		} else {
			 adView = (AdView) findViewById(R.id.adView);
			 adView.setVisibility(View.GONE);
		}
		
		AdsApplication.collectGarbage();
		
		try{
		contentResolver = getContentResolver();
		
        // The staging file is on external storage when it is mounted and in the private files dir
        // otherwise. openCamera repeats the same check to pick a matching output URI.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }
        imageLoader = new PhotoActivity();
        // FroyoImageLoader is used on API 8 and up, PhotoActivity below that.
        if (Build.VERSION.SDK_INT >= 8) {
            imageLoader = new FroyoImageLoader();
        } else {
            imageLoader = new PhotoActivity();
        }
       
        
		// Must run before the tab and contact code below, because it sets callerName and the text
		// views they read.
		bindViews();
		
		try{
			// The flag is cleared as soon as it is read, so only the next opening after it was set
			// counts as coming from favorites. That case labels the back text "Favorites" and
			// highlights tab 1, and any other case highlights recents.
			if(AdsApplication.openedFromFavorites){
				AdsApplication.openedFromFavorites=false;
				recentText.setText("Favorites");
				int selectTab = 1;
				selectTab(selectTab);
			}else{
				int selectTab = 2;
				selectTab(selectTab);
			}
			// lookupContactName yields "Unknown" when the number has no contact, so a matched
			// contact turns the action into "Edit".
			if(!callerNameText.getText().toString().equalsIgnoreCase("Unknown")){
				addContactText.setText("Edit");
			}
		}catch(Exception ex){
		}
		addContactText.setOnClickListener(new AddContactListener(CallDetailsActivity.this));
		smsButton.setOnClickListener(new OpenSmsComposeClickListener(CallDetailsActivity.this));
		callButton.setOnClickListener(new CallNumberClickListener(CallDetailsActivity.this));
		
		try{
			Uri uri = ContactsContract.Contacts.CONTENT_URI;
			// Checks first that some contact has exactly this display name. A null callerName
			// makes the query throw, and the catch below skips the label.
			Cursor cursor= managedQuery(uri, null, ContactsContract.Contacts.DISPLAY_NAME + " = ?", 
					new String[] {callerName}, null);
			if (cursor.moveToFirst()) { 
				// Only phone rows of that name are read, and only the first row sets the label.
				Cursor pCur = getContentResolver().query(ContactsContract.Data.CONTENT_URI,new String[] {ContactsContract.Data._ID, ContactsContract.CommonDataKinds.Phone.NUMBER, 
					ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.LABEL }, 
					ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME+"=? AND "+ContactsContract.Data.MIMETYPE+"='"+ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE+"'", 
					new String[]{String.valueOf(callerName)}, null);
				if (pCur.moveToFirst()) {
					String workNumber = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					int callType = pCur.getInt(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
					String callTypeName="";
					// These match the ContactsContract Phone type constants, 1 TYPE_HOME to 7
					// TYPE_OTHER. Custom (0) or any other type is shown as "Other".
					if(callType==1){
						callTypeName="Home";
					}else if(callType==2){
						callTypeName="Mobile";
					}else if(callType==3){
						callTypeName="Work";
					}else if(callType==4){
						callTypeName="Work Fax";
					}else if(callType==5){
						callTypeName="Home Fax";
					}else if(callType==6){
						callTypeName="Pager";
					}else if(callType==7){
						callTypeName="Other";
					}else{
						callTypeName="Other";
					}
					callTypeText.setText(callTypeName);
				}
				pCur.close();
			}
		}catch(Exception exception){
			
		}
		callerPhoto.setOnClickListener(new ChangePhotoPopupListener(CallDetailsActivity.this));
		}catch(Exception ex){
			
		}
	}
	
	private void bindViews(){
		try{
		phoneNumberText = (TextView)findViewById(R.id.txt_phoneno);
		recentText = (TextView)findViewById(R.id.txt_recent);
		callerNameText = (TextView)findViewById(R.id.caller_name);
		addContactText=(TextView)findViewById(R.id.txt_add);
		groupText=(TextView)findViewById(R.id.txt_group);
		callTypeText=(TextView)findViewById(R.id.call_type_call);
		TextView infoText=(TextView)findViewById(R.id.txtinfo);
		TextView emailType=(TextView)findViewById(R.id.txt_email_type);
		TextView email=(TextView)findViewById(R.id.txt_email);
		TextView groupName=(TextView)findViewById(R.id.txtgroup);
		TextView ringtone=(TextView)findViewById(R.id.txtringtone);
		TextView ringtoneName=(TextView)findViewById(R.id.txt_rington);
		
		callerPhoto = (CircularImageView)findViewById(R.id.caller_photo);
		smsButton= (ImageView)findViewById(R.id.img_sms);
		callButton = (ImageView)findViewById(R.id.img_call);
		// The photo is loaded before the name lookup, and both key off
		// AdsApplication.currentNumber.
		callerPhoto.setImageBitmap(loadContactPhoto());
		phoneNumberText.setText(AdsApplication.currentNumber);
		callerName = lookupContactName(AdsApplication.currentNumber);
		callerNameText.setText(callerName);
		
		AdsApplication.setAppFont(getApplicationContext(), phoneNumberText);
		AdsApplication.setAppFont(getApplicationContext(), recentText);
		AdsApplication.setAppFont(getApplicationContext(), callerNameText);
		AdsApplication.setAppFont(getApplicationContext(), addContactText);
		AdsApplication.setAppFont(getApplicationContext(), groupText);
		AdsApplication.setAppFont(getApplicationContext(), callTypeText);
		AdsApplication.setAppFont(getApplicationContext(), infoText);
		AdsApplication.setAppFont(getApplicationContext(), emailType);
		AdsApplication.setAppFont(getApplicationContext(), email);
		AdsApplication.setAppFont(getApplicationContext(), groupName);
		AdsApplication.setAppFont(getApplicationContext(), ringtone);
		AdsApplication.setAppFont(getApplicationContext(), ringtoneName);
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Click handler for the back area, presumably named in the layout. It plays the right-slide
	 * transition and closes the screen.
	 */
	public void back_lin(View v) {
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
		this.finish();
	}
	
	@SuppressLint("UseValueOf")
	private Bitmap loadContactPhoto() {
		Bitmap bitmap = null;
	    try{
		ContentResolver cr = getContentResolver();
		contactId=null;
		// Looks the number up through PhoneLookup. With several matches the loop keeps the last
		// row's ID.
		Cursor cur = cr.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(AdsApplication.currentNumber)), 
				new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID}, null, null, null);
		
		if (cur != null) {
            while (cur.moveToNext()) {
            	contactId = cur.getString(cur.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
            }
            cur.close();
        }
	    try{
		InputStream input=null;
		 if (contactId != null) {
			 input = ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), 
					ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, new Long(contactId)));
		 }
		 // No matching contact, or a contact with no photo, yields the bundled addphoto image
		 // rather than null.
		 if (input == null) {
		      return BitmapFactory.decodeResource(getResources(), R.drawable.addphoto);
		 }
		 bitmap = BitmapFactory.decodeStream(input);
		 assert input != null;
		 input.close();
		 return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
		}
	    }catch(Exception ex){
	    	
	    }
	    // Reached only after an exception, so the result is null, or null with a logged trace on
	    // IOException.
	    return bitmap;
	}
	
	public String lookupContactName(String incomingNumber)
	{
		String e=null;
	 try{
		 Uri personUri;
	        // The defaults use the legacy Contacts provider. They are replaced below when
	        // ContactsContract.PhoneLookup exists.
	        String[] projection=new String[] {android.provider.Contacts.Phones.NAME};

	        personUri=android.provider.Contacts.Phones.CONTENT_FILTER_URL;
	        try{
	            Class klass;
	            Field f;
	            klass = Class.forName("android.provider.ContactsContract$PhoneLookup");
	            f = klass.getField("CONTENT_FILTER_URI");
	            // CONTENT_FILTER_URI is static, so the argument to get is ignored.
	            personUri = (Uri) f.get(personUri);
	            projection = new String[]{"display_name"};
	        }catch(Exception ex){
	        }   
	            
	    Uri uri = Uri.withAppendedPath(personUri, Uri.encode(incomingNumber));
	    Cursor cursor = getContentResolver().query(uri, projection, null, null,null);

	    // From here a failed match gives "Unknown". An exception before this point leaves the
	    // result null.
	    e="Unknown";
	    //If number had a match in database
	    if(cursor.moveToFirst()){
	    e=cursor.getString(0);
	    }
	    cursor.close();
	  }catch(Exception ex){
	  }
	    return e;
	}
	
	@SuppressLint("NewApi") public void showCropDialog(){
	try{
		// Shows AdsApplication.currentBitmap, so onActivityResult must set it before calling here.
		final Dialog callerPhotoDialog = new Dialog(CallDetailsActivity.this, R.style.FullHeightDialog);   
		callerPhotoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		callerPhotoDialog.setContentView(R.layout.croping_dialog);
		final RelativeLayout imgCrop = (RelativeLayout)callerPhotoDialog.findViewById(R.id.relImgCrop);
		final TouchImageView imgView=(TouchImageView)callerPhotoDialog.findViewById(R.id.imgCrop);
		  
		Display display = getWindowManager().getDefaultDisplay(); 
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		// The crop frame is a square whose side is the screen width divided by 1.1. A
		// 1080-pixel-wide screen gives 981 by 981.
		imgCrop.getLayoutParams().width=(int) (width / 1.1);
		imgCrop.getLayoutParams().height= (int) (width / 1.1);
		imgView.setImageBitmap(AdsApplication.currentBitmap);
		imgView.setOnTouchImageViewListener(new EmptyCallbackListener(this));
		
		Button saveImage=(Button)callerPhotoDialog.findViewById(R.id.crop_img_save);
		// Save gets the frame layout and the dialog; rotate gets the image view.
		saveImage.setOnClickListener(new SavePhotoListener(CallDetailsActivity.this, imgCrop, callerPhotoDialog));
		
		Button rotate=(Button)callerPhotoDialog.findViewById(R.id.crop_img_rotate);
		rotate.setOnClickListener(new RotateImageListener(CallDetailsActivity.this, imgView));
		callerPhotoDialog.show();
	}catch(Exception ex){
	}
	}

	
	final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri mImageCaptureUri = null;
            String state = Environment.getExternalStorageState();
            // Same mounted test as in onCreate, so the camera writes where tempPhotoFile points.
            // Otherwise it writes through TempPhotoProvider.contentUri.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
            	mImageCaptureUri = Uri.fromFile(tempPhotoFile);
            } else {
                mImageCaptureUri = TempPhotoProvider.contentUri;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra("return-data", true);
            // Code 2 is handled as the camera case in onActivityResult.
            startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            Log.d("Act_Camera_Gallary", "cannot take picture", e);
        }
    }

    final void openGallery() {
        try{
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Code 1 is the gallery case in onActivityResult.
        startActivityForResult(intent, 1);
        }catch(Exception ex){
        }
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed pick does nothing, and the superclass is not called either.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 2: {
			try{
				// The camera wrote straight into tempPhotoFile, so it is decoded directly.
				AdsApplication.currentBitmap = decodeSampledBitmap(tempPhotoFile.getPath());
				if (AdsApplication.currentBitmap != null) {
					showCropDialog();
				}
				else{
					Toast.makeText(CallDetailsActivity.this, "Somthing wrong", Toast.LENGTH_LONG).show();
				}
			}catch(Exception ex){
				
			}
			break;
		}
		case 1: {
            try {
                // The picked image is first copied into tempPhotoFile, so both paths decode the
                // same file. The try-with-resources closes both streams before the decode.
                try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile)) {
                    copyStream(inputStream, fileOutputStream);
                }
                AdsApplication.currentBitmap = decodeSampledBitmap(tempPhotoFile.getPath());
                if (AdsApplication.currentBitmap != null) {
                	showCropDialog();
    			}else{
    				Toast.makeText(CallDetailsActivity.this, "Somthing wrong", Toast.LENGTH_LONG).show();
    			}
            } catch (Exception e) {
                Log.e("Act_Camera_Gallary", "Error while creating temp file", e);
            }
            break;
        }
		case 3:
            Bitmap bmCrop = null;
            try {
                // Case 3 reads the staging file into a local bitmap.
                bmCrop = BitmapFactory.decodeFile(tempPhotoFile.getPath());
            } catch (Exception e) {
            }
		break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Copies in 1 KB chunks. A read or write error is thrown to the caller, so a partial output is
	 * never used. Neither stream is closed here, and the caller closes both.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		int bytesRead=0;
		byte[] buffer = new byte[1024];
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	// downscales by a power of two so that no side exceeds maxImageSize
	private Bitmap decodeSampledBitmap(String path) {
		Uri uri = getFileUri(path);
		BitmapFactory.Options bounds;
		BitmapFactory.Options opts;
		InputStream input;
		int srcWidth;
		int srcHeight;
		int scale = 1;
		Bitmap bitmap = null;
		try {
			input = contentResolver.openInputStream(uri);
			bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(input, null, bounds);
			input.close();
			// Both bounds are read from the first decode. Only the larger of the two ratios is
			// used, so the result does not depend on which side is called width.
			srcWidth = bounds.outHeight;
			srcHeight = bounds.outWidth;

			// log(1/s)/log(0.5) equals log2(s), which is rounded and raised back to a power of
			// two. For 3000 by 2000 the ratio is 2.93, log2 is 1.55, it rounds to 2, and scale 4
			// decodes 750 by 500.
			if (srcWidth > maxImageSize || srcHeight > maxImageSize) {
				double widthRatio = (double) srcWidth / (double) maxImageSize;
				double heightRatio = (double) srcHeight / (double) maxImageSize;
				double sampleSize = Math.max(widthRatio, heightRatio);
				scale = (int) Math.pow(2.0, (int) Math.round(Math.log(1.0 / sampleSize) / Math.log(0.5)));
			}
			opts = new BitmapFactory.Options();
			opts.inSampleSize = scale;

			// The stream is reopened because the bounds-only pass used up the first one.
			input = contentResolver.openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(input, null, opts);
			input.close();
			return bitmap;
		} catch (FileNotFoundException e) {
			Log.e("Act_Camera_Gallary", "file " + path + " not found");
		} catch (IOException e) {
			Log.e("Act_Camera_Gallary", "file " + path + " not found");
		}
		return null;
	}

	private Uri getFileUri(String path) {
		Uri uri = Uri.fromFile(new File(path));
		return uri;
	}
	
	protected void animateIn(){
		Animation anim=AnimationUtils.loadAnimation(this, R.anim.up);
		rootLayout.startAnimation(anim);
	}

	@Override
	public void onClick(View v) {
		// Each tab icon opens its screen and finishes this one, so this screen leaves the back
		// stack.
		if(v==favoriteIcon){
			startActivity(new Intent(CallDetailsActivity.this, FavoritesActivity.class));
    		finish();
		}else if(v==recentIcon){
			startActivity(new Intent(CallDetailsActivity.this, MainRecentsActivity.class));
    		finish();
		}else if(v==contactIcon){
			startActivity(new Intent(CallDetailsActivity.this, ContactsActivity.class));
    		finish();
		}else if(v==keypadIcon){
			startActivity(new Intent(CallDetailsActivity.this, PhotoDialerActivity.class));
    		finish();
		}else if(v==voiceMailIcon){
			startActivity(new Intent(CallDetailsActivity.this, DialerHomeActivity.class));
    		finish(); 
		}
	}
	
	public void selectTab(int selectTab) {
		try{
		// The icons are found and given listeners on every call. Only the chosen icon is set
		// selected, and the others are left as they are.
		currentTab=selectTab;
		favoriteIcon = (ImageView)findViewById(R.id.img_favorite);
		recentIcon = (ImageView)findViewById(R.id.img_recent);
		contactIcon = (ImageView)findViewById(R.id.img_contact);
		keypadIcon = (ImageView)findViewById(R.id.img_keypad);
		voiceMailIcon = (ImageView)findViewById(R.id.img_voice_mail);
		
		favoriteIcon.setOnClickListener(this);
		recentIcon.setOnClickListener(this);
		contactIcon.setOnClickListener(this);
		keypadIcon.setOnClickListener(this);
		voiceMailIcon.setOnClickListener(this);
		
		switch (selectTab) {
		case 1:
			favoriteIcon.setSelected(true);
			break;
		case 2:
			recentIcon.setSelected(true);
			break;
		case 3:
			contactIcon.setSelected(true);
			break;
		case 4:
			keypadIcon.setSelected(true);
			break;
		case 5:
			voiceMailIcon.setSelected(true);
			break;
		// Any other value selects no icon but is still stored in currentTab.
		default:
			break;
		}
		}catch(Exception ex){
		}
	}
	
	private void showPermissionDialog(){
		final Dialog permitDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		permitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		permitDialog.setContentView(R.layout.permission_dialog);
		permitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be dismissed by tapping outside; it closes through its two buttons.
        permitDialog.setCanceledOnTouchOutside(false);
        Button laterbtn=(Button)permitDialog.findViewById(R.id.btn_later);
        Button letsdothisbtn=(Button)permitDialog.findViewById(R.id.btn_letdothis);
        laterbtn.setOnClickListener(new DismissDialogListener(CallDetailsActivity.this, permitDialog));
        letsdothisbtn.setOnClickListener(new PermissionSettingsClickListener(CallDetailsActivity.this, permitDialog));
        permitDialog.show();
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode,
	        String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is checked. checkStoragePermission asks for a single permission
		// per request; an interrupted request delivers none.
		if(grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			showPermissionDialog();
	    }
	}
	
	@SuppressLint("NewApi")
	public boolean checkStoragePermission(){
		boolean permission=true;
		// Below API 23 permission is granted at install, so this returns true. On 23 and up a
		// missing grant returns false and starts a request with code 1, and
		// onRequestPermissionsResult reports the answer.
		if(Build.VERSION.SDK_INT >= 23){
			int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		
			if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
				permission=false;
				ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
			}else{
				permission=true;
	    	}
		}
		return permission;
	}
	
	@Override
	public void onPause() {
	  // adView is set in onCreate in both branches, and the null checks guard calls that come
	  // before it.
	  if (adView != null) {
	    adView.pause();
	  }
	  super.onPause();
	}
	
	@Override
	public void onResume() {
	  super.onResume();
	  if (adView != null) {
	    adView.resume();
	  }
	}

	@Override
	public void onDestroy() {
	  if (adView != null) {
	    adView.destroy();
	  }
	  super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The transition is set after super.onBackPressed so the right-slide animation applies to
		// this exit.
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
		this.finish();
	}
}

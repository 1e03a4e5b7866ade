/*
 * Lets the user edit the phone and e-mail details of the contact whose number matches
 * AdsApplication.currentNumber, and pick a photo for it. onCreate loads or hides the banner ad,
 * chooses a scratch photo file, wires the buttons to listener classes and looks up the contact id
 * for that shared number. A picked image is copied into the scratch file, decoded with
 * downsampling into the shared AdsApplication.currentBitmap and shown in a square crop dialog
 * whose buttons save or rotate it. updateContact writes the mobile, work and e-mail fields back to
 * that contact's data rows in one batch.
 */
package com.weldavia.photo.dialer.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Intent;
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
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import java.util.ArrayList;

/**
 * Activity for add new contact
 */
public class AddContactActivity extends Activity {

	public static String TAG = "e";
	/**
	 * Target bound, in pixels, for the longer side of an image that decodeSampledBitmap uses when
	 * choosing a power-of-two sample size.
	 */
	final int maxImageSize = 1024;
	/** The Constant REQUEST_GRAP_PHOTO. */
	private static final int REQUEST_GRAP_PHOTO = 2;
	/**
	 * Tapping this image starts photo picking through PickPhotoClickListener; the crop dialog
	 * later shows the chosen picture.
	 */
	CircularImageView photoView;
	/** Save button */
	private TextView saveButton;
	/** Cancel button */
	private TextView cancelButton;
	/** The Edittext phone. */
	private EditText phoneEdit;
	/**
	 * Work number field; updateContact writes it to the contact's TYPE_WORK phone row, while
	 * phoneEdit goes to the TYPE_MOBILE row.
	 */
	private EditText workPhoneEdit;
	/** The Edittext firstname. */
	private EditText firstNameEdit;
	private EditText lastNameEdit;
	/** The Edittext email. */
	private EditText emailEdit;
	private EditText workEmailEdit;
	/**
	 * Scratch file used by both photo paths: a gallery pick is copied into it, and the
	 * REQUEST_GRAP_PHOTO result is decoded straight from it.
	 */
	private File tempPhotoFile;
	private AbstractHelper imageLoader = null;
	/**
	 * Assigned at the start of onCreate's setup; decodeSampledBitmap reads through it, so decoding
	 * cannot work before onCreate has run.
	 */
	private ContentResolver contentResolver;
	/** The contact id. */
	String contactId = null;
	/**
	 * Paused, resumed and destroyed along with the activity in the lifecycle methods at the end.
	 */
	private AdView adView;

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Entry slides in from the left; onBackPressed plays the matching right-side pair on exit.
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		setContentView(R.layout.add_new_contact);

		// An ad is requested only with a network connection; otherwise the view is set to GONE so
		// it takes no layout space.
		if (AdsApplication.isNetworkAvailable(getApplicationContext())) {
			adView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
			adView.loadAd(adRequest);
		} else {
			adView = (AdView) findViewById(R.id.adView);
			adView.setVisibility(View.GONE);
		}

		AdsApplication.collectGarbage();

		// Any setup failure from here on is swallowed, so a failure part way through leaves the
		// later listeners unset with no error shown.
		try {
			contentResolver = getContentResolver();
			// External storage is used when mounted, otherwise the app's private files directory.
			boolean external = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
			if (external) {
				tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
			} else {
				tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
			}
			// This first assignment is replaced at once by the SDK-level branch below; on FROYO
			// (API 8) and later FroyoImageLoader is used.
			imageLoader = new PhotoActivity();
			// Pick the loader implementation by API level
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				imageLoader = new FroyoImageLoader();
			} else {
				imageLoader = new PhotoActivity();
			}

			// initViews must run before the listeners are attached, because it assigns photoView,
			// saveButton and cancelButton.
			initViews();
			photoView.setOnClickListener(new PickPhotoClickListener(this));

			cancelButton.setOnClickListener(new FinishWithTransitionListener(this));

			try {
				ContentResolver cr = this.getContentResolver();
				contactId = null;
				// PhoneLookup matches the number against stored phone numbers; Uri.encode escapes
				// characters such as '+' or '#' so the number stays one path segment.
				Cursor phones = cr.query(
						Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(AdsApplication.currentNumber)),
						new String[] { PhoneLookup.DISPLAY_NAME, PhoneLookup._ID }, null, null, null);
				if (phones != null) {
					// With several matching contacts the loop keeps the id from the last row; with
					// none, contactId stays null.
					while (phones.moveToNext()) {
						contactId = phones.getString(phones.getColumnIndexOrThrow(PhoneLookup._ID));

					}
					phones.close();
				}
			} catch (Exception e) {
			}

			// The save listener is attached only after the contactId lookup above has finished.
			saveButton.setOnClickListener(new UpdateContactClickListener(this));
		} catch (Exception e) {
		}
	}

	/**
	 * Initializes the views.
	 */
	private void initViews() {
		try {

			// A cast fails with ClassCastException if the layout holds another view type, and the
			// catch below swallows it, leaving later fields unset.
			photoView = (CircularImageView) findViewById(R.id.addcontimg);
			saveButton = (TextView) findViewById(R.id.buttonInsert);
			cancelButton = (TextView) findViewById(R.id.AddContact_btn_Cancel);

			TextView txt_newcontact = (TextView) findViewById(R.id.txt_newcontact);

			TextView txt_mobile = (TextView) findViewById(R.id.txt_mobile);
			TextView txt_home = (TextView) findViewById(R.id.txt_home);
			TextView txt_titlework = (TextView) findViewById(R.id.txt_titlework);
			TextView txtwork = (TextView) findViewById(R.id.txtwork);
			TextView txt_tiltleemail = (TextView) findViewById(R.id.txt_tiltleemail);
			TextView txt_emailhome = (TextView) findViewById(R.id.txt_emailhome);

			TextView txt_emailtitlework = (TextView) findViewById(R.id.txt_emailtitlework);
			TextView txtiem_emailwork = (TextView) findViewById(R.id.txt_emailwork);

			phoneEdit = (EditText) findViewById(R.id.edt_save_number);
			workPhoneEdit = (EditText) findViewById(R.id.edt_save_number_work);
			firstNameEdit = (EditText) findViewById(R.id.edt_firstname);
			lastNameEdit = (EditText) findViewById(R.id.edt_last_name);
			emailEdit = (EditText) findViewById(R.id.edt_email);
			workEmailEdit = (EditText) findViewById(R.id.edt_email_work);

			// The number field is prefilled with the same AdsApplication.currentNumber used for the
			// contact lookup in onCreate.
			phoneEdit.setText(AdsApplication.currentNumber);

			AdsApplication.setAppFont(getApplicationContext(), saveButton);
			AdsApplication.setAppFont(getApplicationContext(), cancelButton);
			AdsApplication.setAppFont(getApplicationContext(), phoneEdit);
			AdsApplication.setAppFont(getApplicationContext(), workPhoneEdit);
			AdsApplication.setAppFont(getApplicationContext(), firstNameEdit);
			AdsApplication.setAppFont(getApplicationContext(), lastNameEdit);
			AdsApplication.setAppFont(getApplicationContext(), emailEdit);
			AdsApplication.setAppFont(getApplicationContext(), workEmailEdit);

			AdsApplication.setAppFont(getApplicationContext(), txt_newcontact);
			AdsApplication.setAppFont(getApplicationContext(), txt_mobile);
			AdsApplication.setAppFont(getApplicationContext(), txt_home);
			AdsApplication.setAppFont(getApplicationContext(), txt_titlework);
			AdsApplication.setAppFont(getApplicationContext(), txtwork);
			AdsApplication.setAppFont(getApplicationContext(), txt_tiltleemail);
			AdsApplication.setAppFont(getApplicationContext(), txt_emailhome);
			AdsApplication.setAppFont(getApplicationContext(), txt_emailtitlework);
			AdsApplication.setAppFont(getApplicationContext(), txtiem_emailwork);

		} catch (Exception e) {
		}

	}

	/**
	 * Update contact.
	 * @param contactId the contact id
	 * @param phone the phone
	 * @param fragmentActivity the fragment activity
	 */
	@SuppressLint("InlinedApi")
	public void updateContact(String contactId, String phone, Activity fragmentActivity) {
		try {
			ArrayList<android.content.ContentProviderOperation> list = new ArrayList<android.content.ContentProviderOperation>();

			// Each update matches the contact's data rows of one kind (phone, then e-mail) by
			// contact id and type. An update that matches no row changes nothing and adds no row.
			String whereClause = Data.CONTACT_ID + "=? AND " + Data.MIMETYPE + "='" + Phone.CONTENT_ITEM_TYPE + "' AND "
					+ Phone.TYPE + "=?";
			// The two '?' placeholders are filled in order: the contact id, then the mobile type
			// code.
			String[] whereParameters = new String[] { contactId, String.valueOf(Phone.TYPE_MOBILE), };
			list.add(android.content.ContentProviderOperation
					.newUpdate(ContactsContract.Data.CONTENT_URI)
					.withSelection(whereClause, whereParameters)
					.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneEdit.getText().toString())
					.build());

			String whereClause1 = Data.CONTACT_ID + "=? AND " + Data.MIMETYPE + "='" + Phone.CONTENT_ITEM_TYPE + "' AND "
					+ Phone.TYPE + "=?";
			String[] whereParameters1 = new String[] { contactId, String.valueOf(Phone.TYPE_WORK), };
			list.add(android.content.ContentProviderOperation
					.newUpdate(ContactsContract.Data.CONTENT_URI)
					.withSelection(whereClause1, whereParameters1)
					.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, workPhoneEdit.getText().toString())
					.build());

			// The e-mail goes to the home e-mail row: Email.TYPE and Email.ADDRESS are the same
			// columns as Phone.TYPE and Phone.NUMBER.
			String whereClause2 = Data.CONTACT_ID + "=? AND " + Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE + "' AND "
					+ Phone.TYPE + "=?";
			// Phone.TYPE_HOME and Email.TYPE_HOME share the value 1, so this selects the home
			// e-mail row.
			String[] whereParameters2 = new String[] { contactId, String.valueOf(Phone.TYPE_HOME), };
			list.add(android.content.ContentProviderOperation
					.newUpdate(ContactsContract.Data.CONTENT_URI)
					.withSelection(whereClause2, whereParameters2)
					.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, emailEdit.getText().toString())
					.build());

			// All operations go in one batch. Any exception, including one from a null contactId,
			// goes on to the caller, which then shows no success.
			fragmentActivity.getContentResolver().applyBatch(ContactsContract.AUTHORITY, list);

		} catch (Exception e) {
			// Checked exceptions from applyBatch, such as RemoteException and
			// OperationApplicationException, are wrapped so the method needs no throws clause.
			throw new RuntimeException(e);
		}

	}

	/**
	 * Show crop dialog.
	 */
	@SuppressLint("NewApi")
	public void showCropDialog() {

		final Dialog dialogNote = new Dialog(this, R.style.FullHeightDialog);
		// A transparent window background means only the layout's own drawing shows around the
		// crop area.
		dialogNote.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogNote.setContentView(R.layout.croping_dialog);

		final RelativeLayout relImgCrop = (RelativeLayout) dialogNote.findViewById(R.id.relImgCrop);
		TouchImageView imgCrop = (TouchImageView) dialogNote.findViewById(R.id.imgCrop);

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();

		display.getSize(size);
		int width = size.x;
		// The crop area is a square about 91% of the screen width: on a 1080 px wide screen, 1080
		// / 1.1 = 981.8, cast down to 981 px for both sides.
		relImgCrop.getLayoutParams().width = (int) (width / 1.1);
		relImgCrop.getLayoutParams().height = (int) (width / 1.1);

		// The dialog shows whatever bitmap onActivityResult last stored in
		// AdsApplication.currentBitmap.
		imgCrop.setImageBitmap(AdsApplication.currentBitmap);
		imgCrop.setOnTouchImageViewListener(new EmptyCallbackListener(this));

		Button crop_img_save = (Button) dialogNote.findViewById(R.id.crop_img_save);
		// The save listener receives the square container and the dialog, not the image view,
		// while the rotate listener below receives the image view.
		crop_img_save.setOnClickListener(new SavePhotoToContactListener(this, relImgCrop, dialogNote));

		Button crop_img_rotate = (Button) dialogNote.findViewById(R.id.crop_img_rotate);
		crop_img_rotate.setOnClickListener(new RotateImageListener(this,imgCrop));

		dialogNote.show();
	}

	/**
	 * Pick image from gallery.
	 */
	final void pickImageFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		// Request code 1 is handled by the first case in onActivityResult.
		startActivityForResult(intent, 1);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@SuppressWarnings("resource")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Results other than RESULT_OK are ignored entirely, including the super call.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:

				try {
					// The picked content Uri is copied into tempPhotoFile so both photo sources
					// are decoded from the same file path; try-with-resources closes both streams
					// even if the copy fails.
					try (InputStream inputStream = getContentResolver().openInputStream(intent.getData());
							FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile)) {
						copyStream(inputStream, fileOutputStream);
					}

					AdsApplication.currentBitmap = decodeSampledBitmap(tempPhotoFile.getPath());
					// decodeSampledBitmap returns null on a missing file, an I/O error or
					// undecodable data, which leads to the toast instead of the crop dialog.
					if (AdsApplication.currentBitmap != null) {
						showCropDialog();

					} else {
						Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					Log.e("Act_Camera_Gallary", "Error while creating temp file", e);
				}
				break;
			case REQUEST_GRAP_PHOTO:
				// This result is decoded straight from tempPhotoFile with no copy, so the image
				// must already have been written there before this result arrives.
				AdsApplication.currentBitmap = decodeSampledBitmap(tempPhotoFile.getPath());
				if (AdsApplication.currentBitmap != null) {
					showCropDialog();

				} else {
					Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG).show();
				}
				break;

			case 3:
				BitmapFactory.decodeFile(tempPhotoFile.getPath());
				break;
			}
			super.onActivityResult(requestCode, resultCode, intent);

		}
	}

	/**
	 * Copy stream.
	 * @param input the input
	 * @param output the output
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		// Copies until read returns -1 at end of stream, writing only the bytes read in each pass
		// so a short final read adds no stale buffer data. Neither stream is closed here; the
		// caller owns both.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Decode sampled bitmap.
	 * @param path the path
	 * @return the bitmap
	 */
	private Bitmap decodeSampledBitmap(String path) {
		Uri uri = fileToUri(path);

		try {
			// First decode with inJustDecodeBounds=true to check dimensions
			InputStream is = contentResolver.openInputStream(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, options);
			is.close();

			// Calculate inSampleSize
			if (options.outHeight > maxImageSize || options.outWidth > maxImageSize) {
				// The exponent equals round(log2(longest / 1024)). For 4000x3000: 4000 / 1024 =
				// 3.91, log2 gives 1.97, which rounds to 2, so the sample size is 4 and the decode
				// is 1000x750. For a 1100 px side the exponent rounds to 0, giving 1, so the
				// result can exceed maxImageSize by up to about 1.41 times.
				options.inSampleSize = (int) Math.pow(
						2,
						(int) Math.round(Math.log(maxImageSize
								/ (double) Math.max(options.outHeight, options.outWidth))
								/ Math.log(0.5)));
			}

			options.inJustDecodeBounds = false;

			// A fresh Options object carries only the sample size into the full decode; a size of
			// 0, left when the image already fits, is treated by BitmapFactory as 1.
			BitmapFactory.Options options2 = new BitmapFactory.Options();
			options2.inSampleSize = options.inSampleSize;
			is = contentResolver.openInputStream(uri);
			// The stream is reopened because the bounds pass has already consumed the first one.
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, options2);
			is.close();

			return bitmap;

		} catch (FileNotFoundException e) {
			// Both failures are logged and end in the null return below.
			Log.e("Act_Camera_Gallary", "file " + path + " not found");
		} catch (IOException e) {
			Log.e("Act_Camera_Gallary", "file " + path + " not found");
		}

		return null;
	}

	/**
	 * File to uri.
	 * @param path the path
	 * @return the uri
	 */
	private Uri fileToUri(String path) {
		return Uri.fromFile(new File(path));
	}

	@Override
	public void onPause() {
		// The ad is paused before the activity pauses and resumed after it resumes, so it does no
		// work while the screen is hidden.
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

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity; the exit animation set right after it
		// replaces the default one.
		super.onBackPressed();
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
		finish();
	}
}

/*
 * Screen for adding a new contact with a photo, prefilled with the number in
 * AdsApplication.currentNumber. A photo comes from the gallery (request code 1) or the camera
 * (request code 2). Either way it ends up in one temp file, which decodeSampledBitmap reads back
 * at most about 1024 px on its larger side into AdsApplication.defaultBitmap. When that decode
 * succeeds, showCropDialog shows the shared bitmap in a pan-and-zoom view, with save and rotate
 * handled by helper listeners. A banner ad loads only when the network is up. A denied storage
 * permission leads to a dialog that can send the user to the settings.
 */
package com.weldavia.photo.dialer.free;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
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

public class BitmapCapture extends Activity {
    public static String marker = "d";
    /** A piece of a key that the app keeps out of its source; left empty here. */
    public static String captureKey = "";

    /**
     * Replaced in onCreate by an implementation chosen by SDK level.
     */
    private AbstractHelper imageHelper = null;
    private AdView adView;

    /**
     * Shared by the camera and gallery paths: the camera writes into it and picked images are
     * copied into it before decoding.
     */
    private File tempFile;

    /**
     * Set in onCreate; decodeSampledBitmap opens both of its streams through it.
     */
    private ContentResolver contentResolver;
    CircularImageView photoView;
    /** The photo cropped for the new contact; null until one is saved in the crop dialog. */
    Bitmap croppedPhoto;
    LinearLayout layout;

    EditText numberEdit;
    EditText workNumberEdit;
    EditText firstNameEdit;
    EditText lastNameEdit;
    EditText emailEdit;
    EditText workEmailEdit;
    private TextView cancelButton;
    private TextView insertButton;

    /**
     * Both the threshold above which an image is downsampled and the size the larger side is
     * brought near.
     */
    final int maxSize = 1024;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.add_new_contact);

        // The ad view is looked up in both branches so the lifecycle methods below always have it;
        // without a network it is hidden and never loaded.
        if (AdsApplication.isNetworkAvailable(getApplicationContext())) {
            this.adView = (AdView) findViewById(R.id.adView);
            this.adView.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
        } else {
            this.adView = (AdView) findViewById(R.id.adView);
            this.adView.setVisibility(View.GONE);
        }

        AdsApplication.collectGarbage();
        try {
            this.contentResolver = getContentResolver();
            // Uses the external storage root while it is mounted and falls back to the app's
            // private files directory otherwise; launchCamera makes the same test when it picks
            // the output URI.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                this.tempFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
            } else {
                this.tempFile = new File(getFilesDir(), "temp_photo.jpg");
            }
            this.imageHelper = new PhotoActivity();
            // Only SDK levels below 8 keep PhotoActivity; every later level gets FroyoImageLoader.
            if (Build.VERSION.SDK_INT < 8) {
                this.imageHelper = new PhotoActivity();
            } else {
                this.imageHelper = new FroyoImageLoader();
            }

            // Views must be bound before the listeners below are attached; a missing view ends in
            // an exception caught by this try, and then no listener is set.
            bindViews();

            // Tapping the photo starts the pick flow, cancel and insert go to their own listeners.
            photoView.setOnClickListener(new PhotoPickerClickListener(this));
            cancelButton.setOnClickListener(new CancelClickListener(this));
            insertButton.setOnClickListener(new InsertClickListener(this));
        } catch (Exception e) {
        }
    }

    private void bindViews() {
        try {
            this.photoView = (CircularImageView) findViewById(R.id.addcontimg);
            this.insertButton = (TextView) findViewById(R.id.buttonInsert);
            this.cancelButton = (TextView) findViewById(R.id.AddContact_btn_Cancel);

            this.numberEdit = (EditText) findViewById(R.id.edt_save_number);
            this.workNumberEdit = (EditText) findViewById(R.id.edt_save_number_work);
            this.firstNameEdit = (EditText) findViewById(R.id.edt_firstname);
            this.lastNameEdit = (EditText) findViewById(R.id.edt_last_name);
            this.emailEdit = (EditText) findViewById(R.id.edt_email);
            this.workEmailEdit = (EditText) findViewById(R.id.edt_email_work);

            TextView numberEditHome = (TextView) findViewById(R.id.txt_mobile);
            TextView numberEditHomeTitle = (TextView) findViewById(R.id.txt_home);
            TextView workNumberEditTitle = (TextView) findViewById(R.id.txt_titlework);
            TextView workNumberEditWork = (TextView) findViewById(R.id.txtwork);
            TextView emailEditTitle = (TextView) findViewById(R.id.txt_tiltleemail);
            TextView emailEditHome = (TextView) findViewById(R.id.txt_emailhome);
            TextView workEmailEditTitle = (TextView) findViewById(R.id.txt_emailtitlework);
            TextView workEmailEditWork = (TextView) findViewById(R.id.txt_emailwork);
            TextView contactDetails = (TextView) findViewById(R.id.txt_newcontact);

            AdsApplication.setAppFont(getApplicationContext(), this.insertButton);
            AdsApplication.setAppFont(getApplicationContext(), this.cancelButton);

            AdsApplication.setAppFont(getApplicationContext(), this.numberEdit);
            AdsApplication.setAppFont(getApplicationContext(), this.workNumberEdit);
            AdsApplication.setAppFont(getApplicationContext(), this.firstNameEdit);
            AdsApplication.setAppFont(getApplicationContext(), this.lastNameEdit);
            AdsApplication.setAppFont(getApplicationContext(), this.emailEdit);
            AdsApplication.setAppFont(getApplicationContext(), this.workEmailEdit);

            AdsApplication.setAppFont(getApplicationContext(), numberEditHome);
            AdsApplication.setAppFont(getApplicationContext(), numberEditHomeTitle);
            AdsApplication.setAppFont(getApplicationContext(), workNumberEditTitle);
            AdsApplication.setAppFont(getApplicationContext(), workNumberEditWork);
            AdsApplication.setAppFont(getApplicationContext(), emailEditTitle);
            AdsApplication.setAppFont(getApplicationContext(), emailEditHome);
            AdsApplication.setAppFont(getApplicationContext(), workEmailEditTitle);
            AdsApplication.setAppFont(getApplicationContext(), workEmailEditWork);
            AdsApplication.setAppFont(getApplicationContext(), contactDetails);

            // The number field is prefilled from AdsApplication.currentNumber.
            numberEdit.setText(AdsApplication.currentNumber);
        } catch (Exception exception) {
        }
    }

    /**
     * Builds and shows the crop dialog for AdsApplication.defaultBitmap, which onActivityResult
     * sets just before calling this.
     */
    @SuppressLint("NewApi")
    public void showCropDialog() {
        try {
            final Dialog cropDialog = new Dialog(this, R.style.FullHeightDialog);
            cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            cropDialog.setContentView(R.layout.croping_dialog);
            final RelativeLayout cropImg = (RelativeLayout) cropDialog.findViewById(R.id.relImgCrop);
            final TouchImageView cropArea = (TouchImageView) cropDialog.findViewById(R.id.imgCrop);
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            final int screenWidth = size.x;
            LayoutParams params = cropImg.getLayoutParams();
            // The crop frame is a square of the screen width divided by 1.2; on a 1080 px wide
            // screen that is 900 by 900.
            params.width = (int) (((double) screenWidth) / 1.2d);
            params.height = (int) (((double) screenWidth) / 1.2d);
            cropArea.setImageBitmap(AdsApplication.defaultBitmap);
            // Touch changes on the crop view are reported to EmptyCallbackListener.
            cropArea.setOnTouchImageViewListener(new EmptyCallbackListener(this));
            ((Button) cropDialog.findViewById(R.id.crop_img_save)).setOnClickListener(new CropSaveClickListener(this, cropImg, cropDialog));
            ((Button) cropDialog.findViewById(R.id.crop_img_rotate)).setOnClickListener(new RotateClickListener(this, cropArea));
            // Any error while building the dialog is swallowed and no dialog appears.
            cropDialog.show();
        } catch (Exception exception) {
        }
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap. A view never measured is first measured with
     * UNSPECIFIED specs and laid out at the origin at its natural size; an already measured view
     * is drawn at its current size.
     */
    public static Bitmap captureView(View v) {
        Bitmap bitmap;
        if (v.getMeasuredHeight() <= 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so a
            // view with no natural size fails here.
            bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(new Canvas(bitmap));
        } else {
            bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            // Re-applies the view's current bounds before drawing, so its position is unchanged.
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /**
     * Asks a camera app to save its picture to the temp file's URI when storage is mounted,
     * otherwise to TempPhotoProvider.contentUri; the result comes back to onActivityResult as
     * request code 2.
     */
    final void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? Uri.fromFile(this.tempFile) : TempPhotoProvider.contentUri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            // With no camera app installed only a debug log is written and nothing else happens.
            Log.d("Act_Camera_Gallary", "cannot take picture", e);
        }
    }

    /**
     * Opens an image picker; the chosen item returns as request code 1.
     */
    final void pickImage() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 1);
        } catch (Exception exception) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. For any other result nothing runs, not even super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        // The picked content is copied into tempFile so both paths decode the same
                        // file; try-with-resources closes both streams even when the copy fails.
                        try (InputStream decodesIs = getContentResolver().openInputStream(data.getData());
                                FileOutputStream outFile = new FileOutputStream(this.tempFile)) {
                            copyStream(decodesIs, outFile);
                        }
                        // The crop dialog opens only when the decode gives a bitmap; a null result
                        // shows a toast instead.
                        AdsApplication.defaultBitmap = decodeSampledBitmap(this.tempFile.getPath());
                        if (AdsApplication.defaultBitmap != null) {
                            showCropDialog();
                        } else {
                            Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // A null data intent or unreadable content lands here and is only logged.
                        Log.e("Act_Camera_Gallary", "Error while creating temp file", e);
                    }
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                case 2:
                    try {
                        // The camera result is read back from tempFile with no copy step, then
                        // handled the same way as a picked image.
                        AdsApplication.defaultBitmap = decodeSampledBitmap(this.tempFile.getPath());
                        if (AdsApplication.defaultBitmap != null) {
                            showCropDialog();
                        } else {
                            Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception exception) {
                    }
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                case 3:
                    try {
                        BitmapFactory.decodeFile(this.tempFile.getPath());
                    } catch (Exception exception2) {
                    }
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
            }
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1. Neither stream is closed here; the caller
     * closes both. A read or write error is thrown to the caller.
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int count = is.read(buffer);
            if (count == -1) {
                return;
            }
            os.write(buffer, 0, count);
        }
    }

    /**
     * Decodes in two passes: the first reads only the bounds, the second decodes with a sample
     * size computed from them. Any failure returns null, which the callers turn into a toast.
     */
    private Bitmap decodeSampledBitmap(String path) {
        try {
            Uri uri = fileToUri(path);
            try {
                InputStream input = this.contentResolver.openInputStream(uri);
                BitmapFactory.Options dbo = new BitmapFactory.Options();
                dbo.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(input, null, dbo);
                input.close();
                // Images whose sides are both at most 1024 px keep a sample size of 1 and decode
                // at full size.
                int scale = 1;
                // power-of-two sample size that brings the larger side down to about 1024 px
                if (dbo.outHeight > maxSize || dbo.outWidth > maxSize) {
                    // The exponent is log base 0.5 of 1024 divided by the larger side, rounded.
                    // For 4000 by 3000: 1024/4000 = 0.256, whose log base 0.5 is about 1.97, which
                    // rounds to 2, giving a scale of 4 and a 1000 by 750 bitmap.
                    scale = (int) Math.pow(2.0d, (double) ((int) Math.round(Math.log(maxSize / ((double) Math.max(dbo.outHeight, dbo.outWidth))) / Math.log(0.5d))));
                }
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                bitmapOptions.inSampleSize = scale;
                // The first stream was used up by the bounds pass, so a fresh one is opened for
                // the real decode.
                input = this.contentResolver.openInputStream(uri);
                Bitmap bitmapDecoded = BitmapFactory.decodeStream(input, null, bitmapOptions);
                input.close();
                return bitmapDecoded;
            } catch (FileNotFoundException e) {
                Log.e("Act_Camera_Gallary", "file " + path + " not found");
                return null;
            } catch (IOException ex) {
                Log.e("Act_Camera_Gallary", "file " + path + " not found");
                return null;
            }
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * A file URI lets the ContentResolver open a plain file path the same way as content.
     */
    private Uri fileToUri(String path) {
        return Uri.fromFile(new File(path));
    }

    protected void animateLayout() {
        this.layout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.up));
    }

    /**
     * Full-screen permission dialog that a touch outside cannot close; one button only dismisses
     * it and the other goes through PermissionSettingsClickListener.
     */
    private void showPermissionDialog() {
        Dialog permissionDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.setContentView(R.layout.permission_dialog);
        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        permissionDialog.setCanceledOnTouchOutside(false);
        Button later = (Button) permissionDialog.findViewById(R.id.btn_later);
        Button letDoThis = (Button) permissionDialog.findViewById(R.id.btn_letdothis);
        later.setOnClickListener(new DismissDialogListener(this, permissionDialog));
        letDoThis.setOnClickListener(new PermissionSettingsClickListener(this, permissionDialog));
        permissionDialog.show();
    }

    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dialog appears only when the first permission is denied; an empty result, as from a
        // cancelled request, shows nothing.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog();
        }
    }

    /**
     * Returns true right away below SDK 23, where permissions are granted at install, or when
     * write access is already held. Otherwise it starts the request and returns false, and the
     * answer arrives later in onRequestPermissionsResult.
     */
    @SuppressLint("NewApi")
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT < 23 || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Request code 1 matches the gallery code, but it is delivered to
        // onRequestPermissionsResult, not onActivityResult, so the two do not meet.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
    }

    @Override
    public void onPause() {
        // The ad view is paused before super and resumed after it, so it only runs while the
        // activity is in the foreground.
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the ad view before the activity goes; the null check covers an onCreate that
        // failed before it was found.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same right-slide exit as the other screens, played after super and followed by an
        // explicit finish.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }
}

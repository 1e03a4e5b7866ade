/*
 * Lets the user choose photos for two call-screen image views (one for an incoming call, one for
 * ending a call) and shows each one clipped to a mask shape with a matching frame behind it.
 * Settings live in the "MyPref" SharedPreferences: keys "1111" and "2222" hold each photo as a
 * Base64 PNG string or the marker "img1", "maskview" picks the mask/frame pair, and "saveimage"
 * picks the target view when none is passed. A picked image is copied to tempPhotoFile,
 * downsampled by decodeSampledBitmap, stored in AdsApplication.previewBitmap and shown in a crop
 * dialog whose save button gets a listener built with the crop layout and dialog. The activity
 * also loads an interstitial ad and can show a fullscreen dialog whose image is fetched with
 * Picasso.
 */
package com.weldavia.photo.dialer.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.exit.AdLists;
import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.view.dialers.TouchImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The activity itself handles clicks only for the cancel text. Other views get separate listener
 * objects, each constructed with this activity.
 */
public class PhotoFrameActivity extends Activity implements View.OnClickListener {

    private TextView cancelText, setThemeText;
    int pickedImageId;
    TextView waitText;
    Bitmap croppedBitmap;
    ImageView previewImage;
    Dialog fullscreenDialog;
    InputMethodManager inputMethodManager;
    private ImageView fullscreenImage;
    private RelativeLayout fullscreenLayout;
    Bitmap photoBitmap;
    private InterstitialAd interstitialAd;
    private Animation buttonAnimation;
    private ContentResolver contentResolver;
    private File tempPhotoFile;
    private ImageView callRxImage, callEndImage;
    private TextView callRxFrameText, callEndFrameText;
    /**
     * Frame drawables indexed by maskIndex. onCreate indexes this array directly, so a stored
     * "maskview" value must be in 0..7 there.
     */
    private int[] frameResources = {R.drawable.frame1,
            R.drawable.frame2, R.drawable.frame3, R.drawable.frame4,
            R.drawable.frame5, R.drawable.frame6, R.drawable.frame7,
            R.drawable.frame8};

    SharedPreferences prefs;
    private String callRxImageData, callEndImageData;
    /**
     * Read from "maskview" in onCreate and read again on every applyMaskAndFrame call.
     */
    int maskIndex;
    /**
     * The initial 1 is replaced by the stored "saveimage" value (default 0) in applyMaskAndFrame.
     * There 1111 selects the incoming-call view and any other value selects the end-call view.
     */
    int saveImageMode = 1;

    SharedPreferences.Editor prefsEditor;
    /**
     * Upper bound for the longer image side, used to choose the power-of-two sample size in
     * decodeSampledBitmap.
     */
    final int maxImageSize = 1024;

    Boolean answerAdPending = true;
    Boolean endAdPending = true;
    int frameResId;
    int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.set_theme);

        // The ad object must exist before loadInterstitial runs, because that method calls
        // isLoaded on it without a null check.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

        interstitialAd.setAdListener(new AdClosedListener2(this));
        loadInterstitial();
        try {
            AdsApplication.loadMutedAd(this);
        }catch (Exception e){}

        contentResolver = getContentResolver();
        // The same file name is used for every pick, so each new image overwrites the previous
        // copy. It goes in the external storage root when that is mounted, otherwise in the app's
        // private files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempPhotoFile = new File(PhotoFrameActivity.this.getFilesDir(), "temp_photo.jpg");
        }

        callEndFrameText = (TextView) findViewById(R.id.txtcallendframe);
        callRxFrameText = (TextView) findViewById(R.id.txt_call_rx_frame);

        callEndImage = (ImageView) findViewById(R.id.img_callend);
        callRxImage = (ImageView) findViewById(R.id.img_call_rx);


        //Get Prefsharedata
        prefs = getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // "img1" is the default and marks that no photo is stored. Any other value is treated as a
        // Base64 string written by bitmapToBase64.
        callRxImageData = prefs.getString("1111","img1");
        callEndImageData = prefs.getString("2222","img1");

        maskIndex = prefs.getInt("maskview",0);

        // Both frame backgrounds follow the saved mask index, so the two views always share one
        // frame style.
        callEndFrameText.setBackgroundResource(frameResources[maskIndex]);

        callRxFrameText.setBackgroundResource(frameResources[maskIndex]);




        // Only non-marker values are decoded. If the string decodes to no bitmap,
        // applyMaskAndFrame substitutes R.drawable.trans.
        if(callRxImageData.equalsIgnoreCase("img1"))
        {

        }
        else
        {

            applyMaskAndFrame(callRxImage, base64ToBitmap(callRxImageData));
        }



        if(callEndImageData.equalsIgnoreCase("img1"))
        {

        }
        else
        {

            applyMaskAndFrame(callEndImage, base64ToBitmap(callEndImageData));

        }



        callRxImage.setOnClickListener(new AnswerCallPhotoClickListener(this));
        callEndImage.setOnClickListener(new EndCallPhotoClickListener(this));
        AdsApplication.collectGarbage();
        try {
            // Allows all operations on the main thread from here on. The policy stays in effect
            // for this thread after onCreate returns.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            initTextViews();
        }
        catch (Exception e)
        {}
        try {
            // A missing button or animation throws here, and the empty catch leaves the screen
            // without this button's behaviour.
            Button fullscreenButton = (Button) findViewById(R.id.btn_fullscreen_ads);
            buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lolaktop);
            fullscreenButton.startAnimation(buttonAnimation);
            fullscreenButton.setOnClickListener(new InternetCheckClickListener2(this));
        }catch (Exception e){}


    }

    /**
     * Because exceptions are swallowed, a missing view leaves later fields null and stops the
     * remaining setup steps.
     */
    private void initTextViews() {
        try {
            cancelText = (TextView) findViewById(R.id.txt_Cancel);

            setThemeText = (TextView) findViewById(R.id.txt_settheme);

            AdsApplication.setAppFont(getApplicationContext(), cancelText);

            AdsApplication.setAppFont(getApplicationContext(), setThemeText);

            cancelText.setOnClickListener(this);

        }
        catch (Exception e)
        {}



    }

    @Override
    public void onClick(View view) {

        // Only the cancel text is routed here. The set-theme text gets a font but no listener in
        // this method.
        switch (view.getId()) {
            case R.id.txt_Cancel:
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                finish();
                break;

        }

    }


    /**
     * Assigns fullscreenImage and fullscreenLayout from the dialog, and loadFullscreenImage
     * depends on them, so this must run first. The background task is started only when a network
     * is available; otherwise a toast is shown, but the dialog still opens.
     */
    final void showFullscreenDialog() {

        fullscreenDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        fullscreenDialog.setContentView(R.layout.ads_fullscreen_extra);
        fullscreenDialog.setCancelable(true);

        inputMethodManager = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        waitText = (TextView) fullscreenDialog.findViewById(R.id.txt_wait);

        Button button = (Button) fullscreenDialog.findViewById(R.id.btn_close);
        fullscreenImage = (ImageView) fullscreenDialog.findViewById(R.id.img_fullscreen);
        fullscreenLayout = (RelativeLayout) fullscreenDialog.findViewById(R.id.img_main_fullscreen);
        try {
            if (AdsApplication.isNetworkAvailable(getApplicationContext())) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                new ParseApplicationsStrictTask(this).execute();
            } else {
                Toast.makeText(getApplicationContext(), "Please Cheack Your Internet Connection !!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }


        button.setOnClickListener(new CloseDialogClickListener(this));
        fullscreenDialog.show();
    }

    /**
     * Sizes the dialog layout to the display's pixel width and height, then asks Picasso to resize
     * the first AdLists icon to those exact dimensions.
     */
    public void loadFullscreenImage() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        fullscreenLayout.getLayoutParams().width = width;
        fullscreenLayout.getLayoutParams().height = height;
        // This progress dialog cannot be cancelled by the user and is handed to the load callback
        // together with the image view.
        // Read before the loader shows: with no feed this throws and no loader is left up.
        String firstIcon = AdLists.icons.get(0).toString();
        final Dialog pd = new Dialog(PhotoFrameActivity.this, android.R.style.Theme_Translucent);
        pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pd.setContentView(R.layout.progressdialog);
        pd.setCancelable(false);
        pd.show();

        Picasso.with(getApplicationContext()).load(firstIcon).resize(width, height).into(fullscreenImage, new DialogDismissCallback2(this, pd));

        fullscreenImage.setOnClickListener(new PlayStoreClickListener(this));

    }

    /**
     * Request code 1 is matched by the first case in onActivityResult.
     */
    final  void pickImageFromGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, 1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // Cancelled or failed results return before super.onActivityResult is reached.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                try {
                    // Try-with-resources closes both streams even when the copy fails. A null Uri
                    // or a failed open lands in the outer catch and is only logged.
                    try (InputStream inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
                            FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile)) {
                        copyStream(inputStream, fileOutputStream);
                    }
                    // The bitmap is decoded from the local copy rather than the picker's Uri, so
                    // the second decode pass can reopen a file Uri.
                    AdsApplication.previewBitmap = decodeSampledBitmap(tempPhotoFile.getPath());
                    if(AdsApplication.previewBitmap!=null){showCropDialog();}else{Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG).show();}

                } catch (Exception e) {
                    Log.e("Act_Camera_Gallary", "Error while creating temp file", e);
                }

                break;
            // This case does no copy step: it decodes tempPhotoFile as it already is on disk.
            case 2:
                AdsApplication.previewBitmap = decodeSampledBitmap(tempPhotoFile.getPath());
                if(AdsApplication.previewBitmap!=null){showCropDialog();}else{Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG).show();}
                break;
            case 3:

                BitmapFactory.decodeFile(tempPhotoFile.getPath());

                break;
        }
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }


@SuppressLint("NewApi")
public void showCropDialog() {
    // The crop area is fixed at 200 by 200 raw pixels, not density-independent units. The params
    // object is changed in place before the dialog is shown.
    final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    dialog.setContentView(R.layout.croping_dialog);
    final RelativeLayout imageLayout = (RelativeLayout) dialog.findViewById(R.id.relImgCrop);
    TouchImageView imageView = (TouchImageView) dialog.findViewById(R.id.imgCrop);

    ViewGroup.LayoutParams param = imageLayout.getLayoutParams();
    param.width = 200;
    param.height = 200;

    imageView.setImageBitmap(AdsApplication.previewBitmap);

    imageView.setOnTouchImageViewListener(new  EmptyCallback2(this));
    Button btnSave = (Button) dialog.findViewById(R.id.crop_img_save);
    btnSave.setOnClickListener(new ApplyMaskClickListener(this, imageLayout, dialog));
    Button btnRotate = (Button) dialog.findViewById(R.id.crop_img_rotate);
    btnRotate.setOnClickListener(new RotateImageListener2(this, imageView));
    dialog.show();
}




    /**
     * The result has the image's size and config. The mask is drawn unscaled at the top-left with
     * alpha 150 of 255 (about 59%), so a larger mask is clipped and a smaller one covers only a
     * corner.
     */
    public Bitmap overlayBitmaps(Bitmap imageBitmap, Bitmap maskBitmap) {
        Bitmap bmOverlay = Bitmap.createBitmap(imageBitmap.getWidth(),
                imageBitmap.getHeight(), imageBitmap.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(imageBitmap, new Matrix(), null);
        Paint paint1 = new Paint();
        paint1.setAlpha(150);
        canvas.drawBitmap(maskBitmap, new Matrix(), paint1);
        return bmOverlay;
    }


    /**
     * An unmeasured view is measured with UNSPECIFIED specs, meaning its natural size, and laid
     * out at the origin. A measured view keeps its current bounds. A zero width or height makes
     * Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap viewToBitmap(View view) {

        Bitmap bitmap;
        if (view.getMeasuredHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

            Canvas c = new Canvas(bitmap);

            view.layout(0, 0, view.getMeasuredWidth(),view.getMeasuredHeight());

            view.draw(c);
        } else

        {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            view.layout(view.getLeft(), view.getTop(), view.getRight(),
                    view.getBottom());

            view.draw(canvas);
        }

        return bitmap;
    }


    /**
     * PNG is lossless, so the quality value of 100 has no effect. Base64.DEFAULT inserts line
     * breaks, and base64ToBitmap decodes with the same flag, so strings round-trip. The whole
     * encoded string is written to the debug log.
     */
    @SuppressLint("NewApi")
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        Log.d("Image Log:", encodedImage);
        return encodedImage;
    }

    /**
     * Neither stream is closed here; the caller owns both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }
    /**
     * Decodes in two passes: a bounds-only pass reads the size, and a second pass decodes with the
     * chosen sample size. Returns null if the file cannot be opened or read. Example: a 3000x2000
     * image gives 1024/3000 ≈ 0.341, log base 0.5 ≈ 1.55, rounded to 2, so inSampleSize 4 yields
     * 750x500. Because the exponent is rounded, a 1400-pixel side gives exponent 0 and stays 1400,
     * above the bound.
     */
    private Bitmap decodeSampledBitmap(String imagePath) {
        int inSampleSize;
        Uri imageUri = pathToUri(imagePath);
        Bitmap scaledBitmap = null;
        try {
            InputStream inputStream = contentResolver.openInputStream(imageUri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            inputStream = null;
            // Downsample by a power of two so the larger side fits within maxImageSize
            if (options.outHeight > maxImageSize || options.outWidth > maxImageSize) {
                inSampleSize = (int) Math.pow(2d, (int) Math.round(Math.log(maxImageSize / (double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5d)));
            } else {
                inSampleSize = 1;
            }
            options.inSampleSize = inSampleSize;
            // The first stream was consumed by the bounds pass, so the image is reopened for the
            // real decode.
            inputStream = contentResolver.openInputStream(imageUri);
            options.inJustDecodeBounds = false;
            scaledBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            inputStream = null;
        } catch (FileNotFoundException e) {
            Log.e("Act_Camera_Gallary", "file " + imagePath + " not found");
        } catch (IOException e) {
            Log.e("Act_Camera_Gallary", "file " + imagePath + " not found");
        }
        return scaledBitmap;
    }
    private Uri pathToUri(String mImagePath) {
        File file = new File(mImagePath);
        return Uri.fromFile(file);
    }

    /**
     * A null bitmap is replaced by R.drawable.trans. The photo is stretched to the mask's size
     * without filtering, and DST_IN keeps it only where the mask is opaque, scaled by the mask's
     * alpha. The matching frame becomes the view's background.
     */
    public void applyMaskAndFrame(ImageView img, Bitmap bitmap) {
        if (bitmap == null)
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.trans);

        // Preferences are reread on every call, so changes to "maskview" or "saveimage" made
        // elsewhere take effect the next time this runs.
        prefs = getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE);
        maskIndex = prefs.getInt("maskview",0);
        saveImageMode = prefs.getInt("saveimage",0);

        int selectedMask = R.drawable.mask_1;
        int selectFrame = R.drawable.frame1;

        // Index 0 through 7 maps to mask_N+1 and frameN+1. Any other stored value falls back to
        // the first pair.
        if(maskIndex == 0)
        {
            selectedMask = R.drawable.mask_1;
            selectFrame = R.drawable.frame1;
        }
        else if(maskIndex == 1)
        {
            selectedMask = R.drawable.mask_2;
            selectFrame = R.drawable.frame2;
        }
        else if(maskIndex == 2)
        {
            selectedMask = R.drawable.mask_3;
            selectFrame = R.drawable.frame3;
        }
        else if(maskIndex == 3)
        {
            selectedMask = R.drawable.mask_4;
            selectFrame = R.drawable.frame4;
        }
        else if(maskIndex == 4)
        {
            selectedMask = R.drawable.mask_5;
            selectFrame = R.drawable.frame5;
        }
        else if(maskIndex == 5)
        {
            selectedMask = R.drawable.mask_6;
            selectFrame = R.drawable.frame6;
        }
        else if(maskIndex == 6)
        {
            selectedMask = R.drawable.mask_7;
            selectFrame = R.drawable.frame7;
        }
        else if(maskIndex == 7)
        {
            selectedMask = R.drawable.mask_8;
            selectFrame = R.drawable.frame8;
        }
        else
        {
            selectedMask = R.drawable.mask_1;
            selectFrame = R.drawable.frame1;
        }



        Bitmap mask = BitmapFactory.decodeResource(getResources(), selectedMask);
        Bitmap source = Bitmap.createScaledBitmap(bitmap, mask.getWidth(), mask.getHeight(), false);
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mCanvas.drawBitmap(source, 0, 0, null);
        mCanvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
        // With no view given, "saveimage" 1111 targets the incoming-call image. 2222 and every
        // other value target the end-call image.
        if (img == null) {
            saveImageMode = prefs.getInt("saveimage",0);

            if(saveImageMode == 1111) {
                img = (ImageView) findViewById(R.id.img_call_rx);
            } else if(saveImageMode ==2222) {
                img = (ImageView) findViewById(R.id.img_callend);
            }else{
                img = (ImageView) findViewById(R.id.img_callend);
            }

            img.setImageBitmap(result);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setBackgroundResource(selectFrame);
        } else {
            img.setImageBitmap(result);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setBackgroundResource(selectFrame);
        }
    }


    /**
     * Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray returns
     * null when the bytes are not an image.
     */
    @SuppressLint("NewApi")
    public static Bitmap base64ToBitmap(String encodedImage) {
        byte[] b = Base64.decode(encodedImage, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity. The transition is set afterwards so
        // the right-slide animation applies to the exit.
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    /**
     * If the ad is not ready, this call only starts a load, and nothing is shown to the user this
     * time.
     */
    final  void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }

    /**
     * Skips the request when an ad is already loaded. Every request is tagged for child-directed
     * treatment.
     */
    final  void loadInterstitial() {
        if (!interstitialAd.isLoaded()) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.tagForChildDirectedTreatment(true).build();
            interstitialAd.loadAd(adRequest);
        }
    }
}

/*
 * Screen for editing the default SMS text: onCreate loads the saved text from AppPrefs into an
 * edit field and wires save and cancel actions to helper listeners. It also keeps one interstitial
 * ad, loaded on create and reloaded after each close, and an animated button that opens a
 * full-screen promotion dialog. That dialog starts ParseAppsTask when the network is up.
 * showFullscreenImage then fills the dialog with the first icon from AdLists. Helper listeners
 * reach back into the package-private fields and methods here, so their names and visibility are
 * shared state.
 */
package com.weldavia.photo.dialer.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.exit.AdLists;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AppConfigValues extends Activity {
    public static String marker = "e";
    /** A piece of a key that the app keeps out of its source; left empty here. */
    public static String keyPart = "";

    private TextView cancelText;
    private Animation buttonAnimation;
    InputMethodManager inputMethodManager;

    private Button setSmsButton;
    EditText smsEdit;

    /**
     * Null until showFullscreenAds first runs; dismissDialog checks for that.
     */
    Dialog fullscreenDialog;

    private ImageView fullscreenImage;
    private RelativeLayout fullscreenLayout;
    TextView waitText;

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.setsms);
        // Lifts StrictMode checks for the main thread, so network and disk work on it raise no
        // StrictMode penalty.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        // The listener is attached before the first load, so the result of that first request
        // already reaches it.
        this.interstitialAd.setAdListener(new AppConfigValuesAdListener(this));
        loadInterstitial();

        // A failure here is ignored and the rest of the screen still builds.
        try {
            AdsApplication.loadMutedAd(this);
        } catch (Exception e) {
        }

        Button fullscreenButton = (Button) findViewById(R.id.btn_fullscreen_ads);
        this.buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lolaktop);
        fullscreenButton.startAnimation(this.buttonAnimation);
        fullscreenButton.setOnClickListener(new InternetCheckClickListener(this));

        AdsApplication.collectGarbage();
        // initViews swallows its own errors and may leave fields null; the try below then catches
        // the NullPointerException, and in that case the text is not filled and none of the three
        // listeners are attached.
        initViews();
        try {
            // Fills the field with the text AppPrefs returns for this context.
            this.smsEdit.setText(AppPrefs.getDefaultSmsText(getApplicationContext()));
            this.setSmsButton.setOnClickListener(new SaveDefaultMessageClickListener(this));
            this.cancelText.setOnClickListener(new BackClickListener(this));
        } catch (Exception e2) {
        }
    }

    private void initViews() {
        try {
            this.cancelText = (TextView) findViewById(R.id.txt_Cancel);
            TextView editText = (TextView) findViewById(R.id.txt_editsms);
            TextView setDefaultText = (TextView) findViewById(R.id.txt_setdefaultmassage);
            this.smsEdit = (EditText) findViewById(R.id.edt_get_sms);
            this.setSmsButton = (Button) findViewById(R.id.btn_setsms);
            AdsApplication.setAppFont(getApplicationContext(), this.cancelText);
            AdsApplication.setAppFont(getApplicationContext(), editText);
            AdsApplication.setAppFont(getApplicationContext(), setDefaultText);
            AdsApplication.setAppFont(getApplicationContext(), this.smsEdit);
        } catch (Exception e) {
        }
    }

    final void showFullscreenAds() {
        // Each call builds a new dialog and replaces the reference, so dismissDialog only reaches
        // the latest one.
        this.fullscreenDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.fullscreenDialog.setContentView(R.layout.ads_fullscreen_extra);
        this.fullscreenDialog.setCancelable(true);
        // Kept in a field for the helper listeners; it is read from the base context.
        this.inputMethodManager = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.waitText = (TextView) this.fullscreenDialog.findViewById(R.id.txt_wait);
        Button closeButton = (Button) this.fullscreenDialog.findViewById(R.id.btn_close);
        this.fullscreenImage = (ImageView) this.fullscreenDialog.findViewById(R.id.img_fullscreen);
        this.fullscreenLayout = (RelativeLayout) this.fullscreenDialog.findViewById(R.id.img_main_fullscreen);
        try {
            // Without a network only a toast appears, but the dialog still opens below with a
            // working close button and no image.
            if (AdsApplication.isNetworkAvailable(getApplicationContext())) {
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                // The task receives an empty argument array.
                new ParseAppsTask(this).execute(new String[0]);
            } else {
                Toast.makeText(getApplicationContext(), "Please Cheack Your Internet Connection !!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
        // The close button is wired after the network branch, so it works whether or not the load
        // started.
        closeButton.setOnClickListener(new DismissClickListener(this));
        this.fullscreenDialog.show();
    }

    /**
     * Stretches the image container to the full display size, shows a modal loader and lets
     * Picasso fill the image.
     */
    public void showFullscreenImage() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int h = metrics.heightPixels;
        int w = metrics.widthPixels;
        // Sets the container to the exact pixel size, for example 1080 by 1920 on such a display.
        this.fullscreenLayout.getLayoutParams().width = w;
        this.fullscreenLayout.getLayoutParams().height = h;
        // Read before the loader shows: with no feed this throws and no loader is left up.
        String firstIcon = AdLists.icons.get(0).toString();
        // The loader cannot be cancelled by the user; it is handed to DialogDismissCallback
        // together with the load.
        Dialog progress = new Dialog(this, android.R.style.Theme_Translucent);
        progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress.setContentView(R.layout.progressdialog);
        progress.setCancelable(false);
        progress.show();
        // Picasso scales the icon to exactly the screen width and height, so its aspect ratio is
        // not kept.
        com.squareup.picasso.Picasso.with(getApplicationContext()).load(firstIcon).resize(w, h).into(this.fullscreenImage, new DialogDismissCallback(this, progress));
        this.fullscreenImage.setOnClickListener(new OpenStoreClickListener(this));
    }

    /**
     * When no ad is ready this only starts a load, so that call shows nothing and a later call may
     * show the ad.
     */
    final void showInterstitial() {
        if (this.interstitialAd == null || !this.interstitialAd.isLoaded()) {
            loadInterstitial();
        } else {
            this.interstitialAd.show();
        }
    }

    /**
     * Requires interstitialAd to be set, which onCreate does before its first call; a request is
     * skipped only when an ad is already loaded.
     */
    final void loadInterstitial() {
        if (!this.interstitialAd.isLoaded()) {
            // Every request is tagged for child-directed treatment.
            this.interstitialAd.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
        }
    }

    /** Closes the full-screen promotion if it shows. */
    final void dismissDialog() {
        if (this.fullscreenDialog != null && this.fullscreenDialog.isShowing()) {
            this.fullscreenDialog.dismiss();
        }
    }

    /** Loads the next interstitial once one is closed. */
    final void onInterstitialClosed() {
        loadInterstitial();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the right-slide exit animation replaces the default one; finish is
        // then called explicitly.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }
}

/*
 * Runs the voicemail-tab screen of a dialer. When the app's package is not found among the enabled
 * notification listeners, onCreate opens that settings screen, then sets up an interstitial ad,
 * marks tab 5 selected, binds the caller-screen switches and option buttons, and, when online,
 * starts a task that fetches ad data. onClick moves to another tab by starting its activity and
 * finishing this one. enableOverlay and onActivityResult share the incomingOverlayEnabled flag to
 * choose which caller-screen switch to turn on once overlay permission exists, and both then start
 * Service_class. The ad slots and dialogs index into the static lists in AdIconLists, AdLists and
 * AdSelection, which must already hold entries when loadAdsData, setupAdGrid or
 * showFullscreenImage run.
 */
package com.weldavia.photo.dialer.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.exit.AdIconLists;
import com.ads.exit.AdLists;
import com.ads.exit.AdSelection;
import com.ads.exit.AppConfig;
import com.squareup.picasso.Picasso;
import com.dalvodex.screen.full.Service_class;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class DialerHomeActivity extends Activity implements View.OnClickListener {

	TextView smsButton, wallpaperButton, rateUsText, moreAppsText, themeButton, photoButton;
	TextView adsByText, incomingText, outgoingText, settingText;
	ImageView incomingCallerImage, outgoingCallerImage;
	
	/**
	 * Only incomingOverlayEnabled is read here: enableOverlay and onActivityResult turn on the
	 * incoming switch when it is true and the outgoing switch when it is false.
	 */
	Boolean incomingOverlayEnabled = true, incomingAdPending = true, outgoingAdPending = true;
	
	private ImageView favoriteTab, recentTab, contactTab, keypadTab, voiceMailTab;
	/**
	 * Tab numbers run 1 to 5: favorite, recent, contact, keypad, voicemail. onCreate sets it to 5
	 * through selectTab, so the initial value of 1 does not last.
	 */
	private int currentTab = 1;
	private InterstitialAd interstitialAd;
	
	/**
	 * Slot N shows icons.get(N-1) and links to links.get(N-1), unless that link is this app's own
	 * store URI. These fields stay null when onCreate finds no network.
	 */
	ImageView ad1ImageView, ad2ImageView, ad3ImageView, ad4ImageView, ad5ImageView;
	String ad1ImageUrl, ad2ImageUrl, ad3ImageUrl, ad4ImageUrl, ad5ImageUrl;
	String ad1Link, ad2Link, ad3Link, ad4Link, ad5Link;

	/**
	 * lolakAnimation is loaded only in onCreate's online branch, and loadAdsData starts it on all
	 * five slots.
	 */
	Animation buttonAnimation, zoomAnimation, lolakAnimation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		setContentView(R.layout.voicemail);
		
		// The setting is one string of enabled listener component names. A substring check against
		// the package name passes whenever any listed entry contains it.
		String enabledListeners = Settings.Secure.getString(getContentResolver(),"enabled_notification_listeners");
	    
		 final String PACKAGE_NAME = getApplicationContext().getPackageName();
		  
		  // The value is null when no listener has been enabled. Starting the settings activity
		  // does not stop onCreate, so the rest of the screen is still set up behind it.
		  if (enabledListeners == null || !enabledListeners.contains(PACKAGE_NAME))
		  {
		   Intent i = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
		   startActivity(i);
		  }
		// permitAll lifts the StrictMode thread checks, so network calls made on the main thread
		// are not flagged by the policy.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
    	// The interstitial must exist before loadInterstitial runs, because loadInterstitial calls
    	// isLoaded on it without a null check.
    	interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		interstitialAd.setAdListener(new AdClosedListener(this));
		loadInterstitial();
		
		AdsApplication.collectGarbage();
		// This screen is tab 5, so the voicemail branch of onClick does nothing.
		selectTab(5);
		bindCallerViews();
		
		Button fullscreenButton = (Button) findViewById(R.id.btn_fullscreen_ads);
		buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lolaktop);
		fullscreenButton.startAnimation(buttonAnimation);
		fullscreenButton.setOnClickListener(new ShowFullscreenAdListener(this));
		
		// When offline, the btn_view container is hidden and the ad image views are never looked
		// up.
		if (AdsApplication.isNetworkAvailable(getApplicationContext())) {
			lolakAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lolak);
			// loadAdsData compares each ad link against this URI, ignoring case.
			AppConfig.currentMarketUrl = "market://details?id=" + getPackageName();
			bindAdImages();

			try {
				// This repeats the outer check, so the toast appears only if connectivity is lost
				// between the two calls.
				if (AdsApplication.isNetworkAvailable(getApplicationContext())) {
					FetchAppLinksTask task = new FetchAppLinksTask(this);
					task.execute();
					((TextView)findViewById(R.id.txt_adsby)).setText(AdsApplication.adsByLabel);
				} else {
					Toast.makeText(getApplicationContext(), "Please Cheack Your Internet Connection !!!", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception ex) {}
		}
		else
		{
			RelativeLayout btn_view=(RelativeLayout)findViewById(R.id.btn_view);
			btn_view.setVisibility(View.GONE);
			
		}
	}

	/**
	 * Everything runs inside one try. A missing view stops the method there, leaving later views
	 * unbound and their listeners unset, with no error shown.
	 */
	private void bindCallerViews() {
		try {
			incomingCallerImage = (ImageView) findViewById(R.id.img_incoming_caller_screen);
			outgoingCallerImage = (ImageView) findViewById(R.id.img_Outgoing_caller_screen);
			
			smsButton = (TextView) findViewById(R.id.btn_set_sms);
			wallpaperButton = (TextView) findViewById(R.id.btn_set_wallpaper);
			rateUsText = (TextView) findViewById(R.id.txt_rateus);
			moreAppsText = (TextView) findViewById(R.id.txt_moreapp);
			adsByText = (TextView) findViewById(R.id.txt_ads_by);
			adsByText.setText(AdsApplication.adsByLabel);
			incomingText = (TextView) findViewById(R.id.txt_Incoming);
			outgoingText = (TextView) findViewById(R.id.txt_Outgoing);
			settingText = (TextView) findViewById(R.id.txt_setting);
			themeButton = (TextView) findViewById(R.id.btn_set_theme);
			photoButton = (TextView) findViewById(R.id.btn_set_photo);
			
			AdsApplication.setAppFont(this.getApplicationContext(), smsButton);
			AdsApplication.setAppFont(this.getApplicationContext(), wallpaperButton);
			AdsApplication.setAppFont(this.getApplicationContext(), rateUsText);
			AdsApplication.setAppFont(this.getApplicationContext(), moreAppsText);
			AdsApplication.setAppFont(this.getApplicationContext(), adsByText);
			AdsApplication.setAppFont(this.getApplicationContext(), incomingText);
			AdsApplication.setAppFont(this.getApplicationContext(), outgoingText);
			AdsApplication.setAppFont(this.getApplicationContext(), settingText);
			AdsApplication.setAppFont(this.getApplicationContext(), themeButton);
			AdsApplication.setAppFont(this.getApplicationContext(), photoButton);
			
			// Each switch image reflects the preference stored in AppPrefs: btn_on when true,
			// btn_off when false.
			if (AppPrefs.getIncomingCallerScreen(getApplicationContext()))
				incomingCallerImage.setImageResource(R.drawable.btn_on);
			else
				incomingCallerImage.setImageResource(R.drawable.btn_off);
			
			if (AppPrefs.getOutgoingCallerScreen(getApplicationContext()))
				outgoingCallerImage.setImageResource(R.drawable.btn_on);
			else
				outgoingCallerImage.setImageResource(R.drawable.btn_off);
			
			// Each listener receives this activity, so it can reach the fields and methods of this
			// screen.
			incomingCallerImage.setOnClickListener(new ToggleIncomingScreenListener(this));
			outgoingCallerImage.setOnClickListener(new ToggleOutgoingScreenListener(this));
			
			photoButton.setOnClickListener(new OpenPhotoFrameActivity2Listener(this));
			
			themeButton.setOnClickListener(new OpenPhotoFrameActivityListener(this));
			
			smsButton.setOnClickListener(new OpenAppConfigValuesListener(this));
			
			wallpaperButton.setOnClickListener(new OpenAppConfigKeysListener(this));
			
			rateUsText.setOnClickListener(new RateAppListener(this));
			
			moreAppsText.setOnClickListener(new MoreAppsListener(this));
			
			adsByText.setOnClickListener(new ShowAdDialogListener(this));
			
		} catch (Exception ignored) {}
	}

	/**
	 * Tabs are matched by object identity against the fields set in selectTab. Clicking the
	 * current tab is ignored. For any other tab, its activity starts and this one finishes, so
	 * Back does not return here.
	 */
	@Override
	public void onClick(View v) {
		if (v == favoriteTab) {
			if (currentTab != 1) {
				startActivity(new Intent(this, FavoritesActivity.class));
				finish();
			}
		} else if (v == recentTab) {
			if (currentTab != 2) {
				startActivity(new Intent(this, MainRecentsActivity.class));
				finish();
			}
		} else if (v == contactTab) {
			if (currentTab != 3) {
				startActivity(new Intent(this, ContactsActivity.class));
				finish();
			}
		} else if (v == keypadTab) {
			if (currentTab != 4) {
				startActivity(new Intent(this, PhotoDialerActivity.class));
				finish();
			}
		} else if (v == voiceMailTab) {
		}

	}

	/**
	 * Each call looks up the tab views again and reattaches this activity as their click listener.
	 * It only sets one tab selected and never clears the others. An ID outside 1 to 5 selects
	 * none.
	 */
	public void selectTab(int tabID) {
		try {
			currentTab = tabID;

			favoriteTab = (ImageView) findViewById(R.id.img_favorite);
			recentTab = (ImageView) findViewById(R.id.img_recent);
			contactTab = (ImageView) findViewById(R.id.img_contact);
			keypadTab = (ImageView) findViewById(R.id.img_keypad);
			voiceMailTab = (ImageView) findViewById(R.id.img_voice_mail);

			favoriteTab.setOnClickListener(this);
			recentTab.setOnClickListener(this);
			contactTab.setOnClickListener(this);
			keypadTab.setOnClickListener(this);
			voiceMailTab.setOnClickListener(this);

			switch (tabID) {
			case 1:
				favoriteTab.setSelected(true);
				break;
			case 2:
				recentTab.setSelected(true);
				break;
			case 3:
				contactTab.setSelected(true);
				break;
			case 4:
				keypadTab.setSelected(true);
				break;
			case 5:
				voiceMailTab.setSelected(true);
				break;
			}
		} catch (Exception ignored) {}
	}
	
	/**
	 * This must run before loadAdsData, which loads images into these views and attaches listeners
	 * to them.
	 */
	private void bindAdImages(){
		ad1ImageView = (ImageView)findViewById(R.id.img_ads1);
		ad2ImageView = (ImageView)findViewById(R.id.img_ads2);
		ad3ImageView = (ImageView)findViewById(R.id.img_ads3);
		ad4ImageView = (ImageView)findViewById(R.id.img_ads4);
		ad5ImageView = (ImageView)findViewById(R.id.img_ads5);
	}
	
	/**
	 * Both lists need at least six entries. Index 5 is the replacement entry, and with fewer
	 * entries get(5) throws before any slot is bound; the catch then leaves all five slots empty.
	 * For example, if links.get(2) equals currentMarketUrl, slot 3 shows icons.get(5) and links to
	 * links.get(5) instead.
	 */
	public void loadAdsData(){

		
		try {
			// The replacement pair is stored in AppConfig, where the slot checks below read it.
			AppConfig.pendingUrl = AdIconLists.icons.get(5).toString();
			AppConfig.marketUrlPrefix = AdIconLists.links.get(5).toString();

			// Bind First Ad
			ad1ImageUrl = AdIconLists.icons.get(0).toString();
			ad1Link = AdIconLists.links.get(0).toString();

			if (AppConfig.currentMarketUrl.equalsIgnoreCase(AdIconLists.links.get(0).toString())) {
				ad1ImageUrl = AppConfig.pendingUrl;
				ad1Link = AppConfig.marketUrlPrefix;
			}
			Picasso.with(this).load(ad1ImageUrl).into(ad1ImageView);

			// Bind Second Ad
			ad2ImageUrl = AdIconLists.icons.get(1).toString();
			ad2Link = AdIconLists.links.get(1).toString();

			if (AppConfig.currentMarketUrl.equalsIgnoreCase(AdIconLists.links.get(1).toString())) {
				ad2ImageUrl = AppConfig.pendingUrl;
				ad2Link = AppConfig.marketUrlPrefix;
			}
			Picasso.with(this).load(ad2ImageUrl).into(ad2ImageView);

			// Bind Third Ad
			ad3ImageUrl = AdIconLists.icons.get(2).toString();
			ad3Link = AdIconLists.links.get(2).toString();

			if (AppConfig.currentMarketUrl.equalsIgnoreCase(AdIconLists.links.get(2).toString())) {
				ad3ImageUrl = AppConfig.pendingUrl;
				ad3Link = AppConfig.marketUrlPrefix;
			}
			Picasso.with(this).load(ad3ImageUrl).into(ad3ImageView);

			// Bind Forth Ad
			ad4ImageUrl = AdIconLists.icons.get(3).toString();
			ad4Link = AdIconLists.links.get(3).toString();
			if (AppConfig.currentMarketUrl.equalsIgnoreCase(AdIconLists.links.get(3).toString())) {
				ad4ImageUrl = AppConfig.pendingUrl;
				ad4Link = AppConfig.marketUrlPrefix;
			}
			Picasso.with(this).load(ad4ImageUrl).into(ad4ImageView);

			// Bind Fifth Ad
			ad5ImageUrl = AdIconLists.icons.get(4).toString();
			ad5Link = AdIconLists.links.get(4).toString();
			if (AppConfig.currentMarketUrl.equalsIgnoreCase(AdIconLists.links.get(4).toString())) {
				ad5ImageUrl = AppConfig.pendingUrl;
				ad5Link = AppConfig.marketUrlPrefix;
			}
			Picasso.with(this).load(ad5ImageUrl).into(ad5ImageView);

			// The listeners receive only this activity and can read each slot's link from the
			// adNLink fields set above.
			ad1ImageView.setOnClickListener(new OpenAd1LinkListener(this));
			ad2ImageView.setOnClickListener(new OpenAd2LinkListener(this));
			ad3ImageView.setOnClickListener(new OpenAd3LinkListener(this));
			ad4ImageView.setOnClickListener(new OpenAd4LinkListener(this));
			ad5ImageView.setOnClickListener(new OpenAd5LinkListener(this));
			
			// One Animation instance is shared by all five views.
			ad1ImageView.startAnimation(lolakAnimation);
			ad2ImageView.startAnimation(lolakAnimation);
			ad3ImageView.startAnimation(lolakAnimation);
			ad4ImageView.startAnimation(lolakAnimation);
			ad5ImageView.startAnimation(lolakAnimation);


		} catch (Exception ex) {}
	}
	
	/**
	 * These fields are shared by both ad dialogs. waitText and imm are overwritten by whichever
	 * dialog was opened last.
	 */
	ImageView fullscreenImage;
	Dialog fullscreenDialog;
	RelativeLayout fullscreenLayout;
	TextView waitText;
	GridView adGrid;
	AppGridAdapter adGridAdapter;
	InputMethodManager imm;
	
	/**
	 * The grid is stored in adGrid, the field that setupAdGrid fills, so setupAdGrid needs this
	 * dialog to have been built first. The dialog is shown whether or not the network is up;
	 * offline it shows a toast and an empty grid.
	 */
	final void showAdDialog() {
		
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.ads_fullscreen);
		dialog.setCancelable(true);
		
		imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		waitText = (TextView)dialog.findViewById(R.id.txt_wait);
		Button closeButton = (Button) dialog.findViewById(R.id.btn_close);
		
		((TextView)dialog.findViewById(R.id.txt_adsby)).setText(AdsApplication.adsByLabel);
		adGrid=(GridView)dialog.findViewById(R.id.grid);
		
		// The close listener is given the dialog itself, because the dialog is held only in a
		// local variable.
		closeButton.setOnClickListener(new CloseDialogListener(this,dialog));
		
		try {
			AppConfig.currentMarketUrl = "market://details?id=" + getPackageName();
			zoomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zooming);
			if (AdsApplication.isNetworkAvailable(getApplicationContext())) {
				
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build(); 
				StrictMode.setThreadPolicy(policy);
				FetchAppGridTask task = new FetchAppGridTask(this);
				task.execute();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Please Cheack Your Internet Connection !!!", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ignored) {
		}
		dialog.show();
	}

	/**
	 * If adGrid is still null because showAdDialog has not run, the exception is caught and no
	 * adapter is set.
	 */
	final void setupAdGrid() {
		try {
			adGridAdapter = new AppGridAdapter(this, AdSelection.icons);
			adGrid.setAdapter(adGridAdapter);
		} catch(Exception ignored) {
		}
	}
	
	/**
	 * The dialog, image and layout are kept in fields because showFullscreenImage reads
	 * fullscreenImage and fullscreenLayout. The close listener gets only this activity and can
	 * reach the dialog through fullscreenDialog.
	 */
	final void showFullscreenAd() {
		
		fullscreenDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		fullscreenDialog.setContentView(R.layout.ads_fullscreen_extra);
		fullscreenDialog.setCancelable(true);
		
		imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		waitText = (TextView)fullscreenDialog.findViewById(R.id.txt_wait);
		Button closeButton = (Button) fullscreenDialog.findViewById(R.id.btn_close);
		fullscreenImage = (ImageView) fullscreenDialog.findViewById(R.id.img_fullscreen);
		fullscreenLayout = (RelativeLayout) fullscreenDialog.findViewById(R.id.img_main_fullscreen);
		
		try {
			if (AdsApplication.isNetworkAvailable(getApplicationContext())) {
				
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build(); 
				StrictMode.setThreadPolicy(policy);
				ParseApplicationsTask task = new ParseApplicationsTask(this);
				task.execute();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Please Cheack Your Internet Connection !!!", Toast.LENGTH_SHORT).show();
			}
			
		} catch (Exception ignored) {
		}
		
		closeButton.setOnClickListener(new DismissSharedDialogListener(this));
		fullscreenDialog.show();
	}
	
	/**
	 * Requires showFullscreenAd to have run first, since it sets fullscreenLayout and
	 * fullscreenImage. On a 1080 by 1920 display, the layout is set to 1080 by 1920 and Picasso
	 * resizes the first icon to the same size.
	 */
	public void showFullscreenImage() {
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;

		fullscreenLayout.getLayoutParams().width = width;
		fullscreenLayout.getLayoutParams().height = height;
		
		// Read before the loader shows: with no feed this throws and no loader is left up.
		String firstIcon = AdLists.icons.get(0).toString();
		// The loader cannot be cancelled by the user. It is handed to DialogCloseCallback along
		// with this activity.
		Dialog loaderDialog = new Dialog(this, android.R.style.Theme_Translucent);
		loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loaderDialog.setContentView(R.layout.progressdialog);
		loaderDialog.setCancelable(false);
		loaderDialog.show();
		
		Picasso.with(getApplicationContext()).load(firstIcon).resize(width, height).into(fullscreenImage,new DialogCloseCallback(this,loaderDialog));
		fullscreenImage.setOnClickListener(new OpenFirstLinkListener(this));
	}

	/**
	 * When no ad is ready, this call only requests a new load, and nothing is shown until a later
	 * call.
	 */
	final void showInterstitial() {
		if(interstitialAd!=null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}
	
	/**
	 * A request is skipped when an ad is already loaded. tagForChildDirectedTreatment(true) marks
	 * the request as child-directed.
	 */
	final void loadInterstitial() {
		if(!interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
			interstitialAd.loadAd(adRequest);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The right-slide transition is applied after super has begun finishing this activity.
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
		finish();
	}

	final void startCallerService() {
        Intent startIntent = new Intent(DialerHomeActivity.this, Service_class.class);
        startService(startIntent);
	}
	
	/**
	 * Without overlay permission, this opens that settings page for this package with request code
	 * 123, and onActivityResult completes the step. With permission, it turns on the switch chosen
	 * by incomingOverlayEnabled, saves the matching preference and starts the service.
	 */
	@SuppressLint("NewApi")
	public void enableOverlay() {
        if (!Settings.canDrawOverlays(this)){
        	Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,Uri.parse("package:" + getPackageName()));
        	startActivityForResult(intent, 123);
        } else {
        	if(incomingOverlayEnabled) {
    			incomingCallerImage.setImageResource(R.drawable.btn_on);
    			AppPrefs.setIncomingCallerScreen(getApplicationContext(), true);
        		startCallerService();
        	} else {
        		outgoingCallerImage.setImageResource(R.drawable.btn_on);
        		AppPrefs.setOutgoingCallerScreen(getApplicationContext(), true);
        		startCallerService();
        	}
		}
	}
	
	@SuppressLint("NewApi")
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 123: returning from the overlay permission screen
		if(requestCode==123) {
			// resultCode is not read. The permission is checked directly, and if it is still
			// refused, no switch or preference changes.
			if (Settings.canDrawOverlays(this)){
	   	    	 if(incomingOverlayEnabled) {
	   	 			incomingCallerImage.setImageResource(R.drawable.btn_on);
	   	 			AppPrefs.setIncomingCallerScreen(getApplicationContext(), true);
	   	 			startCallerService();
	   	     	} else {
	   	     		outgoingCallerImage.setImageResource(R.drawable.btn_on);
	   	     		AppPrefs.setOutgoingCallerScreen(getApplicationContext(), true);
	   	     		startCallerService();
	   	     	}
			}
		}
    }

	/**
	 * Shown by onRequestPermissionsResult when the first permission result is a denial. Both
	 * buttons receive the dialog along with this activity.
	 */
	private void showPermissionDialog() {
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.permission_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);
		
		Button btn_later = (Button) dialog.findViewById(R.id.btn_later);
		Button btn_letdothis = (Button) dialog.findViewById(R.id.btn_letdothis);
		
		btn_later.setOnClickListener(new DismissPopupListener(this,dialog));
		btn_letdothis.setOnClickListener(new PermissionSettingsClickListener(this, dialog));
		dialog.show();
	}
	
	/**
	 * Below API 23, permissions are granted at install, so the method returns true. On 23 and
	 * above without the grant, it requests the permission with code 1 and returns false, so the
	 * caller must act again after the result arrives.
	 */
	@SuppressLint("NewApi")
	public boolean checkStoragePermission() {
	    if (Build.VERSION.SDK_INT >= 23) {
	    	if (this.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) 
	        {
	    		ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
	            return false;
	        } else { 
	           return true;
	        }
	    } else { 
	        return true;
	    }
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
	    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    // requestCode is ignored, so a denial of the first permission in any request opens the
	    // dialog. An empty result array, which comes from a cancelled request, does nothing.
	    if(grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
	    	showPermissionDialog();
	    }
	}

}

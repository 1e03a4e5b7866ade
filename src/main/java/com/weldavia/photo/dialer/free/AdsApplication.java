package com.weldavia.photo.dialer.free;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.dalvodex.screen.full.App;

/**
 * The application, and the state that the screens share while the app runs.
 */
public class AdsApplication extends App {

	public static String adsByLabel = "Ads by";
	public static String storeDetailsUrlPrefix = "market://details?id=";
	public static String storeSearchUrl = "market://search?q=com.weldavia.photo.dialer.free";

	/** The phone number being shown, called or saved. */
	public static String currentNumber = "";
	/** The contact name that goes with currentNumber. */
	public static String currentName;
	/** A list position, read back from a row's tag. */
	public static int favoritePosition;

	public static boolean openedFromFavorites;
	public static boolean addingFavorite;
	public static boolean adsShownFlag;

	public static Bitmap currentBitmap;
	public static Bitmap previewBitmap;
	public static Bitmap selectedBitmap;
	public static Bitmap defaultBitmap;
	public static Bitmap photoThumb;
	public static Bitmap callerPhoto;

	private static Typeface font;

	@Override
	public void onCreate() {
		super.onCreate();
		adsByLabel = "Ads by " + getString(R.string.app_name);
	}

	public static void setAppFont(Context context, TextView view) {
		if (font == null) {
			font = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
		}
		view.setTypeface(font);
	}

	public static void setEditFont(Context context, TextView view) {
		setAppFont(context, view);
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	public static void collectGarbage() {
		System.gc();
	}

	/** The ads are stand-ins that load nothing, so there is nothing to load here. */
	public static void loadMutedAd(Activity activity) {
	}

	/** As loadMutedAd. */
	public static void loadUnmutedAd(Activity activity) {
	}
}

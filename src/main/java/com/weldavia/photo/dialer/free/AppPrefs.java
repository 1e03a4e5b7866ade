/*
 * Keeps the app's user settings as key/value pairs: the incoming and outgoing caller-screen
 * switches, the wallpaper switch and choice, the select-photo switch, the default SMS reply, the
 * last caller number and name, and the display size. Each getter supplies a fixed default while
 * its key has never been written. Every method opens the preferences file through the Context it
 * is given, so no state is kept between calls apart from the in-memory static fields.
 */
package com.weldavia.photo.dialer.free;

import android.content.Context;
import android.os.Build;

/**
 * Static accessors for settings in the SharedPreferences file named after the package, opened with
 * MODE_PRIVATE. Setters use commit, which blocks the caller until the value is written.
 */
public class AppPrefs
{

	/**
	 * Process-wide flag held only in memory; it is not written to the preferences file and is
	 * false again after the process restarts.
	 */
	public static Boolean enabled = false;
	/**
	 * These key strings name entries already stored on devices; changing one makes earlier saved
	 * values unreachable, and the matching getter falls back to its default.
	 */
	private static String incomingCallerScreenKey = "Incoming_CallerScreen_Ennabe";
	private static String outgoingCallerScreenKey = "Outgoing_CallerScreen_Ennabe";
	private static String wallpaperEnabledKey = "Wallpare_Ennabe";
	private static String defaultSmsTextKey = "Set_SMS_Default_Text";
	private static String displayWidthKey = "Display_Width";
	private static String displayHeightKey = "Display_Hight";
	private static String wallpaperPositionKey = "Wallpaper_Positin";
	private static String callerNumberKey = "Caller_Number";
	private static String callerNameKey = "Caller_Name";
	private static String selectPhotoEnabledKey = "Select_Photo_Ennabe";
	private static String selectPhotoKey = "Select_photo";
	private static String themeAcceptKey = "THEME_Accept";
	private static String themeDeclineKey = "THEME_Decline";	
	/**
	 * In-memory only, like enabled; it is not backed by the preferences file.
	 */
	public static String pendingNumber;
	
	// Disabled by default from API 23 on
	public static Boolean getIncomingCallerScreen(Context context)
	{
	  // The API-level default applies only while the key is absent; once setIncomingCallerScreen
	  // has stored a value, that value is returned on every API level. Example: on API 22 with
	  // nothing stored this returns true, and after storing false it returns false.
	  if(Build.VERSION.SDK_INT>=23) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
			.getBoolean(incomingCallerScreenKey, false);
	  } else {
		  return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
					.getBoolean(incomingCallerScreenKey, true);
	  }
	}
	
	/**
	 * putBoolean takes a primitive, so a null flag throws NullPointerException when it is unboxed.
	 */
	public static void setIncomingCallerScreen(Context context, Boolean flag)
	{
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.edit()
				.putBoolean(incomingCallerScreenKey, flag).commit();
	}
	/**
	 * Same rule as the incoming switch: false from API 23 and true below it while unset, the
	 * stored value otherwise.
	 */
	public static Boolean getOutgoingCallerScreen(Context context)
	{
	  if(Build.VERSION.SDK_INT>=23) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
			.getBoolean(outgoingCallerScreenKey, false);
	  } else {
		  return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
					.getBoolean(outgoingCallerScreenKey, true);
	  }
	}
	
	public static void setOutgoingCallerScreen(Context context, Boolean flag)
	{
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.edit()
				.putBoolean(outgoingCallerScreenKey, flag).commit();
	}
	
	/**
	 * Defaults to false on every API level, unlike the caller-screen switches; the wallpaper
	 * switch follows the same rule.
	 */
	public static Boolean getSelectPhotoEnabled(Context context)
	{
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.getBoolean(selectPhotoEnabledKey, false);
	}
	
	public static void setSelectPhotoEnabled(Context context, Boolean flag)
	{
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.edit().putBoolean(selectPhotoEnabledKey, flag).commit();
	}
	
	public static Boolean getWallpaperEnabled(Context context)
	{
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.getBoolean(wallpaperEnabledKey, false);
	}
	
	public static void setWallpaperEnabled(Context context, Boolean flag)
	{
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.edit()
				.putBoolean(wallpaperEnabledKey, flag).commit();
	}
	
	/**
	 * The built-in sentence is returned until a text has been stored.
	 */
	public static String getDefaultSmsText(Context context)
	{
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.getString(defaultSmsTextKey, "I am busy now. will call you later...");
	}
	
	/**
	 * Under the SharedPreferences editor contract, putString with null removes the key, so the
	 * next getDefaultSmsText returns the built-in sentence again.
	 */
	public static void setDefaultSmsText(Context context, String text)
	{
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.edit().putString(defaultSmsTextKey, text).commit();
	}
	
	/**
	 * Returns an empty string, not null, when no number has been stored, so callers can call
	 * length() without a null check.
	 */
	public static String getCallerNumber(Context context)
	{
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.getString(callerNumberKey, "");
	}
	
	public static void setCallerNumber(Context context, String text)
	{
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.edit()
				.putString(callerNumberKey, text).commit();
	}
	
	public static void setCallerName(Context context, String text)
	{
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.edit()
				.putString(callerNameKey, text).commit();
	}
	
	/**
	 * Width and height are written by separate calls and separate commits, so a reader between the
	 * two calls sees the new width with the old height.
	 */
	public static void setDisplayWidth(Context context, int width)
	{
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.edit()
				.putInt(displayWidthKey, width).commit();
	}
	
	public static void setDisplayHeight(Context context, int height)
	{
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.edit()
				.putInt(displayHeightKey, height).commit();
	}
	
	/**
	 * The fallback is the resource ID of R.drawable.bg1, so the stored int is used as a drawable
	 * resource ID, not as a list index.
	 */
	public static int getWallpaperPosition(Context context)
	{
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.getInt(wallpaperPositionKey, R.drawable.bg1);
	}
	
	public static void setWallpaperPosition(Context context, int position)
	{
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.edit()
				.putInt(wallpaperPositionKey, position).commit();
	}
	
}

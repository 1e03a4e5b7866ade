/*
 * Application subclass that keeps process-wide static settings: four encoded key strings, a
 * pending URL and the market URL used to recognize this app's own store listing.
 */
package com.ads.exit;

import android.app.Application;

public class AppConfig extends Application {

	/**
	 * Decoded by MainRecentsActivity.decryptString to give the address that LoadAppsTask fetches.
	 */
	public static String primaryKey = "QBfIXKWBs9LUnxox2aVSx0y2GFtTy8bCIAIp9KuWEJyienggHRg2sNyIVmuDbmitSlwpxqpJT/+ztn5u6LZbp6brKwIYQIXDKwlNBDW8SVMirtTxAqAUBQFg6wbL5jLt";

	public static String secondaryKey = "QBfIXKWBs9LUnxox2aVSx0y2GFtTy8bCIAIp9KuWEJyienggHRg2sNyIVmuDbmitSlwpxqpJT/+ztn5u6LZbp6brKwIYQIXDKwlNBDW8SVMirtTxAqAUBdKnarkW3+Kd";

	public static String tertiaryKey = "QBfIXKWBs9LUnxox2aVSx0y2GFtTy8bCIAIp9KuWEJyienggHRg2sNyIVmuDbmitSlwpxqpJT/+ztn5u6LZbp6brKwIYQIXDKwlNBDW8SVMirtTxAqAUBXesnppxXlWW";

	public static String quaternaryKey = "QBfIXKWBs9LUnxox2aVSx0y2GFtTy8bCIAIp9KuWEJyienggHRg2sNyIVmuDbmitSlwpxqpJT/+ztn5u6LZbp6brKwIYQIXDKwlNBDW8SVMirtTxAqAUBeVc9O7TCJyx95BHPGRoiWE=";

	public static String pendingUrl = "";

	public static String marketUrlPrefix = "market://details?id=";

	/**
	 * Starts as the bare prefix. ExitActivity.onCreate appends the package name before any ad list
	 * is loaded.
	 */
	public static String currentMarketUrl = marketUrlPrefix;
}

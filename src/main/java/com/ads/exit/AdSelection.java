/*
 * Static fields for link and icon lists and a selected entry.
 */
package com.ads.exit;

import java.util.ArrayList;

public class AdSelection {

	public static String selectedUrl;

	public static int selectedIndex;

	public static ArrayList links;

	public static ArrayList icons;
	
}

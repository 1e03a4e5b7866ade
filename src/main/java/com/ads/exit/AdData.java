/*
 * Static fields shared by the ad grid: link and icon lists plus the selected entry.
 */
package com.ads.exit;

import java.util.ArrayList;

public class AdData {
	
	public static String selectedUrl;

	public static int selectedIndex;

	public static ArrayList links;

	public static ArrayList icons;

}

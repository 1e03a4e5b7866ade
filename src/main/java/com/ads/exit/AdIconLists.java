/*
 * Holds two static lists, links and icons, and has no behavior.
 */
package com.ads.exit;

import java.util.ArrayList;

public class AdIconLists {

	public static ArrayList links;
	
	public static ArrayList icons;

}

package com.weldavia.photo.dialer.free;

/**
 * A piece of a key that the app keeps out of its source; left empty here.
 */
public class KeySuffixes {

	public static String keySuffix = "";
}

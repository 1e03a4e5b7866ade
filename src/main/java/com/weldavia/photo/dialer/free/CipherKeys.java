package com.weldavia.photo.dialer.free;

/**
 * The key of MainRecentsActivity.decryptString, kept out of the source; left empty here.
 */
public class CipherKeys {

	public static String desKey = "";
}

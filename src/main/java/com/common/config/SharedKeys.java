package com.common.config;

/**
 * A piece of a key that the app keeps out of its source; left empty here.
 */
public class SharedKeys {

	public static String keyPrefix = "";
}

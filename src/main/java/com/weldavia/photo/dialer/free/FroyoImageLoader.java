/*
 * Declares a final subclass of AbstractHelper that adds only a public static, mutable marker
 * string.
 */
package com.weldavia.photo.dialer.free;

public final class FroyoImageLoader extends AbstractHelper
{
	public static String marker = "m";
}

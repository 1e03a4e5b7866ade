/*
 * Picks a cache folder at construction and creates it if absent: a hidden folder on external
 * storage when that storage is mounted, otherwise the app's internal cache directory.
 */
package com.weldavia.photo.dialer.free;

import android.content.Context;

import java.io.File;

public class CacheDirectory
{
	private File cacheDir;
	public CacheDirectory(Context context)
	{
		if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
		{
			cacheDir = new File(android.os.Environment.getExternalStorageDirectory(),".Android_Card");
		}
		else
		{
			cacheDir = context.getCacheDir();
		}
		if(!cacheDir.exists())
		{
			cacheDir.mkdirs();
		}
	}
}

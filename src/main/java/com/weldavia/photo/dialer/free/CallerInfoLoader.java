/*
 * Sets up, in the constructor, the parts used to load caller images: a placeholder drawable id, a
 * synchronized weak-keyed map, an in-memory cache, a cache folder from CacheDirectory and a pool
 * of five worker threads.
 */
package com.weldavia.photo.dialer.free;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CallerInfoLoader
{
	final int placeholderResId;
    /**
     * WeakHashMap drops an entry once its key is no longer strongly held, and the synchronized
     * wrapper lets several threads use the map.
     */
    private Map weakCache = Collections.synchronizedMap(new WeakHashMap());
    MemoryCache memoryCache;
	CacheDirectory directory;
	ExecutorService executor;
	
	public CallerInfoLoader(Context context)
	{
		placeholderResId = R.drawable.appicon;
		memoryCache = new MemoryCache();
		directory = new CacheDirectory(context);
        executor = Executors.newFixedThreadPool(5);
	}
}

package com.seldedor.onehundredfilters;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Strong bitmap cache for ImageLoader. With accessOrder true, reads move entries to the end, so
 * the eldest is the least recently used.
 */
@SuppressWarnings( "rawtypes" )
class LruBitmapMap extends LinkedHashMap
{
	
	final ImageLoader loader;
	
	LruBitmapMap(final ImageLoader loader,int initialCapacity, float loadFactor, boolean accessOrder)
	{
		super( initialCapacity,  loadFactor,  accessOrder);
		this.loader = loader;
	}

	
	// LinkedHashMap override
	@Override
	@SuppressWarnings("unchecked")
	protected boolean removeEldestEntry(Map.Entry eldest) {

		boolean removed = false;

		// if the cache becomes large, the eldest image is moved to the soft cache. 
		if (size() > 40) {
			// The 41st entry pushes out the eldest, which stays reachable through a soft reference
			// until the GC reclaims it.
			loader.softCache.put((String) eldest.getKey(),
					new SoftReference((Bitmap) eldest.getValue()));
			removed = true;
		}

		return removed;
	}
	
}

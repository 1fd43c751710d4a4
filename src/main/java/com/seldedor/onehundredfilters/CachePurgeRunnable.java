/*
 * ImageLoader posts this with a 40-second delay, and when it runs it empties the loader's soft,
 * strong and missing-file caches.
 */
package com.seldedor.onehundredfilters;

import android.util.Log;

class CachePurgeRunnable implements Runnable
{
	final ImageLoader loader;
	CachePurgeRunnable(ImageLoader loader)
	{
			this.loader = loader;
	}
	@Override
	public void run()
	{
	    Log.d( "A", "Purge Timer hit; Clearing Caches.");
	    loader.clearCaches();
	}
}

/*
 * Fills MainFilterActivity's imageSwitcher1 row, which onPreExecute first clears. The background
 * pass decodes up to four jpg files from the 100filters directory at about 100x100 and posts each
 * to the UI thread as a ThumbnailAddRunnable. A TreeThumbnailRunnable tile is posted last, and
 * tiles appear in posting order.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.LinearLayout;

import java.io.File;

class ThumbnailLoadTask extends AsyncTask< Void, Void, Void >
{

	final MainFilterActivity activity;

	ThumbnailLoadTask( MainFilterActivity activity )
	{
		this.activity = activity;
	}


	@Override
	protected Void doInBackground( Void... params )
	{
		return loadThumbnails( params );
	}


	protected Void loadThumbnails( Void... args )
	{
		File dir;

		// check in case the storage card is not available
		if ( Environment.getExternalStorageState().equals ( Environment.MEDIA_REMOVED )  || Environment.getExternalStorageState().equals ( Environment.MEDIA_UNMOUNTED ) )
		{
			// use internal memory
			dir = activity.getDir( "100filters", Context.MODE_PRIVATE );
		}
		else
		{
			dir = new File( Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES ), "100filters" );
		}

		if ( !dir.exists() && !dir.mkdirs() )
		{
			Log.d( "100filters", "failed to create directory" );
			// If the directory cannot be created, no tiles are added at all, not even the tree
			// tile.
			return null;
		}

		// show at most the four newest jpg files
		int count = 0;
		// Walks the listing from its last entry backwards; the jpg test is a substring match on
		// the whole path.
		for ( int i = dir.list().length - 1; i >= 0; i-- )
		{
			if ( count == 4 )
			{
				break;
			}
			final String fullPath = dir.getAbsolutePath() + "/" + dir.list()[ i ];
			if ( fullPath.contains( "jpg" ) )
			{
				count++;
				// Decoding happens here, off the UI thread; only adding the view is posted back.
				Bitmap bitmap = BitmapUtils.decodeSampledBitmap( activity, fullPath, 100, 100 );
				activity.runOnUiThread( new ThumbnailAddRunnable( this, bitmap, fullPath ) );
			}
		}

		activity.runOnUiThread( new TreeThumbnailRunnable( this ) );

		return null;
	}


	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		LinearLayout imageSwitcher = ( LinearLayout ) activity.findViewById( R.id.imageSwitcher1 );
		imageSwitcher.removeAllViews();

	}

}

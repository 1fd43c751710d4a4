/*
 * Runs on the UI thread for each decoded thumbnail. It appends a padded ImageView to the
 * imageSwitcher1 row, and a tap on that view opens the file in FilterActivity.
 */
package com.seldedor.onehundredfilters;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

class ThumbnailAddRunnable implements Runnable
{

	final ThumbnailLoadTask task;

	private final Bitmap bitmap;
	private final String path;


	ThumbnailAddRunnable( ThumbnailLoadTask task, Bitmap bitmap, String path )
	{
		this.task = task;
		this.bitmap = bitmap;
		this.path = path;
	}
	

	@Override
	public void run()
	{
	
		ImageView view = new ImageView( task.activity );
		// bitmap is null if decoding failed; the tile is still added and is still clickable.
		view.setImageBitmap( bitmap );

		view.setPadding( 5, 0, 5, 0 );
		view.setOnClickListener( new FilePathClickListener(this,path) );
		LinearLayout imageSwitcher = ( LinearLayout ) task.activity.findViewById( R.id.imageSwitcher1 );
		imageSwitcher.addView( view );
	}
}

/*
 * UI-thread step that appends a fixed tree_small image to the imageSwitcher1 row after the photo
 * thumbnails; tapping it opens FilterActivity through TreeClickListener.
 */
package com.seldedor.onehundredfilters;

import android.widget.ImageView;
import android.widget.LinearLayout;

class TreeThumbnailRunnable implements Runnable
{

	final ThumbnailLoadTask task;


	TreeThumbnailRunnable( ThumbnailLoadTask task )
	{
		this.task = task;
	}

	
	@Override
	public void run()
	{
		ImageView view = new ImageView( task.activity );
		view.setImageResource( R.drawable.tree_small );
		view.setOnClickListener( new TreeClickListener(this)  );
		LinearLayout imageSwitcher = ( LinearLayout ) task.activity.findViewById( R.id.imageSwitcher1 );
		imageSwitcher.addView( view );
	}

}

/*
 * Tap handler for the tree tile: it starts FilterActivity for result code 100001 with the boolean
 * extra "tree" set to true instead of a file path.
 */
package com.seldedor.onehundredfilters;

import android.content.Intent;
import android.view.View;

class TreeClickListener implements View.OnClickListener
{

	final TreeThumbnailRunnable runnable;


	TreeClickListener( TreeThumbnailRunnable runnable )
	{
		this.runnable = runnable;
	}

	
	@Override
	public void onClick( View v )
	{
		Intent intent = new Intent( runnable.task.activity, FilterActivity.class );
		intent.putExtra( "tree", true );
		runnable.task.activity.startActivityForResult( intent, 100001 );
	}

}

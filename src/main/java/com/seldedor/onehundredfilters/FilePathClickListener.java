/*
 * Click handler for a saved-photo thumbnail: it opens FilterActivity with the file's path as the
 * "path" extra. The activity is started for result code 100001 from the ThumbnailLoadTask's
 * activity, reached through the runnable.
 */
package com.seldedor.onehundredfilters;

import android.content.Intent;
import android.view.View;

class FilePathClickListener implements View.OnClickListener
{

	final ThumbnailAddRunnable runnable;
	private final String path;


	FilePathClickListener( ThumbnailAddRunnable runnable, String path )
	{
		this.runnable = runnable;
		this.path = path;
	}

	
	@Override
	public void onClick( View v )
	{
		Intent intent = new Intent( runnable.task.activity, FilterActivity.class );
		intent.putExtra( "path", path );
		runnable.task.activity.startActivityForResult( intent, 100001 );
	}

}

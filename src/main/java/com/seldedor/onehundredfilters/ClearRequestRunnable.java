/*
 * Runs on the UI thread after a failed decode and drops the load task's request.
 */
package com.seldedor.onehundredfilters;

class ClearRequestRunnable implements Runnable
{

	final BitmapLoadRunnable task;


	ClearRequestRunnable( BitmapLoadRunnable task )
	{
		this.task = task;
	}

	
	@Override
	public void run()
	{
		task.request = null;
	}

}

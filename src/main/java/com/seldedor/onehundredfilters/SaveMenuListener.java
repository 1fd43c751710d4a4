/*
 * Saves the filtered image from a menu item by starting SaveImageTask on the activity's path. The
 * activity's saved flag stops a second save from starting.
 */
package com.seldedor.onehundredfilters;

import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;

	 class SaveMenuListener implements MenuItem.OnMenuItemClickListener {
		final FilterActivity activity;
	 SaveMenuListener(FilterActivity outer){
		this.activity = outer;
	}
    @Override
	 public boolean onMenuItemClick(com.actionbarsherlock.view.MenuItem item){
			// There are three cases. If nothing is saved yet and a filter is set, a save starts.
			// With no filter, it only reports Saved. With a filter and saved already true, it
			// shows the wait message.
			if(!this.activity.saved && activity.currentFilter != null){
				this.activity.saved = true;
				activity.applyTask = new SaveImageTask(activity);
				activity.applyTask.execute(activity.path);
			}
			else if( activity.currentFilter == null){
				Toast.makeText(activity, "Saved", Toast.LENGTH_SHORT).show();
			}
			else
				Toast.makeText(activity, "Still Saving Please Wait", Toast.LENGTH_SHORT).show();

	// Returning true marks the click as consumed.
	return true;
		}
		 }

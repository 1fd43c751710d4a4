/*
 * Confirms the edit from a menu item. If a filter is applied, the image is saved in the background
 * through SaveImageTask; in picker mode with no filter, the current path goes back to the caller.
 * The activity's shared saved flag blocks repeat taps.
 */
package com.seldedor.onehundredfilters;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;

	class ConfirmMenuListener implements MenuItem.OnMenuItemClickListener {
		final FilterActivity activity;
	 ConfirmMenuListener(FilterActivity outer){
		this.activity = outer;
	}
     @Override
     public boolean onMenuItemClick(com.actionbarsherlock.view.MenuItem item){
                    // saved is set before any work starts, so a second tap shows the wait toast
                    // instead of starting another save.
                    if(!this.activity.saved){
						this.activity.saved = true;
						if(activity.currentFilter != null){
							activity.applyTask = new SaveImageTask(activity);
							activity.applyTask.execute(activity.path);
						}
						else if(activity.pickerMode){
							Intent data = new Intent();
							// The result Intent carries the image path under the key "path".
							data.putExtra("path", activity.path);
							activity.setResult(Activity.RESULT_OK, data);
							activity.finish();
						}
                    }
                    else
                            Toast.makeText(activity, "Still Saving Please Wait", Toast.LENGTH_SHORT).show();
        return true;
    }	
	 }

/*
 * Shares the current image from a menu item. Based on the path and whether a filter is set, it
 * renames the file first, opens a share chooser, or saves through SaveImageTask.
 */
package com.seldedor.onehundredfilters;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

class ShareMenuListener implements MenuItem.OnMenuItemClickListener  {
		final FilterActivity activity;
	 ShareMenuListener(FilterActivity outer){
		this.activity = outer;
	}
	 @Override
	 public boolean onMenuItemClick(com.actionbarsherlock.view.MenuItem item){
         {
                 // A non-null path that does not end in .jpg, with no filter, goes to
                 // RenameFileTask with the extra argument "vv".
                 if(activity.path != null && !activity.path.endsWith(".jpg") && activity.currentFilter == null )
                 {
                         new RenameFileTask(activity).execute(activity.path, "vv");
                 }else{
                         // A .jpg path with no filter is shared directly through the activity's
                         // share intent.
                         if(activity.path != null && activity.currentFilter == null)
						activity.startActivity(Intent.createChooser(activity.createShareIntent(), "Share to.."));
                         else{
                                 // Any applied filter, or a null path, starts a save task with the
                                 // extra argument "pleep". The saved flag is neither checked nor
                                 // set here.
                                 activity.applyTask = new SaveImageTask(activity);
                                 activity.applyTask.execute(activity.path, "pleep");
                         }
				 }
		 }
		 return true;
     }
          

}

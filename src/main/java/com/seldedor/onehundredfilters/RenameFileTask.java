/*
 * Renames a file off the UI thread by appending .jpg to its path. Back on the UI thread, a
 * successful rename records the new path, a share chooser opens if a second argument was given,
 * and the activity's saving flag is cleared.
 */
package com.seldedor.onehundredfilters;

import android.content.Intent;
import android.os.AsyncTask;

import java.io.File;

class RenameFileTask extends AsyncTask<String, Void, Boolean> {
    final FilterActivity activity;
    private boolean shareAfterRename = false;
    private String newPath;

    RenameFileTask(FilterActivity activity) {
        this.activity = activity;
    }

    protected Boolean renameFile(String... strings) {
        File cur = new File(strings[0]);

        shareAfterRename = strings.length > 1;
        // For example, /x/ORIG_IMG_a becomes /x/ORIG_IMG_a.jpg.
        newPath = strings[0] + ".jpg";
        File rename = new File(newPath);

        return cur.renameTo(rename);
    }


    protected void onRenameFinished(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            activity.path = newPath ;
        }
        // The share chooser opens even when the rename failed.
        if (shareAfterRename) {
            activity.startActivity(Intent.createChooser(
                    activity.getShareIntent(),
                    "Share to.."));

        }
        // saving is reset whatever the result.
        activity.saving = false;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return renameFile(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onRenameFinished(result);
    }
}

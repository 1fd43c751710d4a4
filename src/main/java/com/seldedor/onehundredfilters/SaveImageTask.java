/*
 * Applies the activity's filters to an image and writes it as a JPEG off the UI thread, then
 * updates FilterActivity on the UI thread. onPreExecute sets saved to true, and onSaveFinished
 * always sets it back to false. The arguments choose the mode: a null first argument uses the
 * bitmap already in filterView, otherwise that file is decoded; exactly two arguments mean the
 * image is shared afterwards; more than two write to the fallback output file.
 */
package com.seldedor.onehundredfilters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.seldedor.colorpicker.ImageFileHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveImageTask extends AsyncTask<String, Void, Boolean> {
    final FilterActivity activity;
    boolean shareAfterSave = false;
    private boolean publicStorage;

    SaveImageTask(FilterActivity activity) {
        this.activity = activity;
    }

    protected Boolean saveImage(String... strings) {
        if (strings.length == 2) {
            shareAfterSave = true;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at full resolution in 32-bit colour, without density scaling or dithering, so
        // the saved copy keeps every pixel of the source.
        options.inScaled = false;
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = strings[0] == null ? activity.filterView
                .getBitmap() : BitmapFactory
                .decodeFile(strings[0], options);
        Bitmap filtered = activity.getFilteredBitmap(bitmap);


        File pictureFile;
        // With three or more arguments, the file comes from the fallback location and the later
        // media broadcast is skipped.
        publicStorage = strings.length > 2;
        if (publicStorage) {
            pictureFile = ImageFileHelper.getFallbackOutputFile(activity, 0);
        } else {
            pictureFile = ImageFileHelper.getOutputFile(activity, 0);
        }

        if (pictureFile == null) {
            Log.d("OpenFilter",
                    "Error creating media file, check storage permissions: ");
            return false;
        }

        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // Quality 100 is the highest JPEG quality, and the filtered copy is recycled once
            // written.
            filtered.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            filtered.recycle();
            // Each saved path is pushed onto pathStack.
            activity.path = pictureFile.getPath();
            if (activity.path != null) {
                activity.pathStack
                        .add(activity.path);
            }
        } catch (FileNotFoundException e) {
            Log.d("OpenFilter", "File not found: " + e.getMessage());
            return false;
        } catch (IOException e) {
            Log.d("OpenFilter", "Error accessing file: " + e.getMessage());
            return false;
        }
        return true;
    }


    protected void onSaveFinished(Boolean result) {
        super.onPostExecute(result);
        // The event is posted whether or not the save succeeded.
        EventBus.getDefault().post(new EmptyPlaceholder());
        if (result) {
            Toast.makeText(activity, "Image Saved", Toast.LENGTH_SHORT)
                    .show();
            if (!publicStorage) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    activity.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_MOUNTED,
                            Uri.parse("file://"
                                    + Environment.getExternalStorageDirectory())));
                }
            }
            if (shareAfterSave) {
                activity.startActivity(Intent.createChooser(
                        activity.createShareIntent(),
                        "Share to.."));

            }
            activity.adjustmentsView
                    .setVisibility(View.GONE);
            if (activity.filterView != null) {
                activity.filterView.clearFilters();
            }
            // Any running load is cancelled before the result is handed back or the view is
            // reloaded.
            if (activity.loadTask != null)
                activity.loadTask.cancel(true);

            // In picker mode the saved path is returned to the caller and the activity closes;
            // otherwise the saved file is decoded again into the view.
            if (activity.pickerMode) {
                Intent data = new Intent();
                data.putExtra("path", activity.path);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            } else {
                activity.loadTask = new BitmapLoadTask(
                        activity);
                activity.loadTask
                        .execute(activity.path);
            }
        }
        activity.saved = false;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return saveImage(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onSaveFinished(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.saved = true;
        Toast.makeText(activity, "Processing Image", Toast.LENGTH_SHORT)
                .show();
    }
}

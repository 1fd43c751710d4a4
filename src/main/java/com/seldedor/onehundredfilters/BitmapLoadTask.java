/*
 * Decodes an image file off the UI thread, shrunk to fit the display width, then on the UI thread
 * shows it in the activity's fsv view with the current filter cleared. doInBackground and
 * onPostExecute only delegate to decodeScaledBitmap and applyBitmap.
 */
package com.seldedor.onehundredfilters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
    final FilterActivity activity;
    BitmapLoadTask(FilterActivity activity) {
        this.activity = activity;
    }

    /**
     * Only outWidth is compared: a 3000-pixel-wide file on a 1080-pixel display gives ceil(2.78) =
     * 3, and any width at or below the target keeps 1.
     */
    public int calculateSampleSize(BitmapFactory.Options options, int width,
            int height) {
        int inSampleSize = 1;
        int scaleWidth = options.outWidth;
        if (scaleWidth > width) {
            inSampleSize = (int) Math.ceil((double) scaleWidth
                    / width);
        }
        return inSampleSize;
    }


    protected Bitmap decodeScaledBitmap(String... strings) {
        int canvasWidth = activity.getWindowManager().getDefaultDisplay()
                .getWidth();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inDither = true;
        // This bounds-only pass returns no pixels but fills outWidth, which the sample size needs.
        opts.inJustDecodeBounds = true;
        Bitmap b = BitmapFactory.decodeFile(strings[0],
                opts);
        opts.inSampleSize = calculateSampleSize(
                opts, canvasWidth,
                canvasWidth);
        opts.inJustDecodeBounds = false;
        b = BitmapFactory.decodeFile(strings[0],
                opts);
        return b;

    }

    protected void applyBitmap(Bitmap result) {
        super.onPostExecute(result);
        // A failed decode leaves the view and its filter unchanged.
        if (result != null) {
            activity.fsv.setBitmap(result);
            activity.setCurrentFilter(null);
            activity.fsv.invalidate();
        }
    }


    @Override
    protected Bitmap doInBackground(String... params) {
        return decodeScaledBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        applyBitmap(result);
    }

}

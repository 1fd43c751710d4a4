package com.seldedor.colorpicker;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Contains helper functions for images and files
 */
public class ImageFileHelper {

    /**
     * create file for photos
     *
     * @param type type of file
     */
    public static Uri getOutputUri(Context context, int type) {

        // Null when getOutputFile makes no file.
        File file = getOutputFile(context, type);
        return file == null ? null : Uri.fromFile(file);
    }

    /**
     * create file for photos
     *
     * @param type type of file
     */
    public static File getOutputFile(Context context, int type) {
        File mediaStorageDir;

        // Only the removed and unmounted states use the app-private directory. Every other state,
        // read-only included, uses the public Pictures folder.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED) ||
                Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED)) {

            mediaStorageDir = context.getDir("100filters", Context.MODE_PRIVATE);
        } else {
            mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "100filters");
        }

        // Returns null when the directory is missing and cannot be created, so callers must handle
        // null.
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.d("100filters", "failed to create directory");
            return null;
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        // only type 0 (image) gets a file
        if (type == 0) {
            return new File(mediaStorageDir.getPath() + File.separator +
                    "ORIG_IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }
    }

    /**
     * create file for photos
     *
     * @param type type of file
     */
    public static File getFallbackOutputFile(Context context, int type) {
        // Uses the same directory choice, null results and file name pattern as getOutputFile.
        File mediaStorageDir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED) ||
                Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED)) {

            mediaStorageDir = context.getDir("100filters", Context.MODE_PRIVATE);
        } else {
            mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "100filters");
        }

        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.d("100filters", "failed to create directory");
            return null;
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        // only type 0 (image) gets a file
        if (type == 0) {
            return new File(mediaStorageDir.getPath() + File.separator +
                    "ORIG_IMG_" + timeStamp + ".jpg");

        } else {
            return null;
        }
    }
}

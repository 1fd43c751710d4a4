package com.seldedor.openfilter.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {

	public static Uri getOutputMediaFileUri(Context ctx, int type) {
		File mediaFile = getOutputMediaFile(ctx, type);
		return mediaFile == null ? null : Uri.fromFile(mediaFile);
	}

	/** Create a File for saving an image */
	public static File getOutputMediaFile(Context ctx, int type) {
		// Fall back to the app's private directory when external storage is missing
		File mediaStorageDir;
		
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED) || Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED)) {
			mediaStorageDir = ctx.getDir("100filters", Context.MODE_PRIVATE);
		} else {
			mediaStorageDir = new File(
					Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					"100filters");
		}

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d("100filters", "failed to create directory");
				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		File mediaFile = null;
		if (type == 0) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "ORIG_IMG_" + timeStamp + ".jpg");
		}

		return mediaFile;
	}
	
	public static String getRealPathFromURI(Uri contentUri, Context ctx) {
		String[] proj = { MediaStore.Images.Media.DATA };
	    Cursor cursor = ctx.getContentResolver().query(contentUri, proj, null, null, null);
	    try {
	        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	        cursor.moveToFirst();
	        return cursor.getString(column_index);
	    } finally {
	        cursor.close();
	    }
	}
	
	
	public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
	    // Raw height and width of image
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;

	    if (width > reqHeight) {

	        // Calculate the ratio of width to requested height
	        final int widthRatio = Math.round((float) width / (float) reqHeight);

	        inSampleSize =  widthRatio;
	    }

	    return inSampleSize;
	}
	
	
	/** Create a File for saving an image */
    public static File getOutputMediaFileHidden(Context ctx, int type){
        // Fall back to the app's private directory when external storage is missing
        File mediaStorageDir;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED) || Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED)) {
            mediaStorageDir = ctx.getDir("100filters", Context.MODE_PRIVATE);
        } else {
            mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "100filters");
        }

        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                Log.d("100filters", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = null;
        if (type == 0) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "ORIG_IMG_"+ timeStamp + ".jpg");
        }
        return mediaFile;
    }
	
	

}

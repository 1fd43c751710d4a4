package com.seldedor.onehundredfilters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils
{

    /**
     * Grabs an image from a given path, sampled down by the ratio of its
     * shorter side to the matching target size.
     * 
     * @param path
     *            the path to the image
     * @param w
     *            the target image width
     * @param h
     *            the target image height
     */
    public static Bitmap decodeSampledBitmap( Context context, String path, int w, int h )
    {

        float targetHeight = h;
        float targetWidth = w;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile( path, options );

        float bitmapWidth = options.outWidth;
        float bitmapHeight = options.outHeight;

        bitmapHeight /= targetHeight;
        bitmapWidth /= targetWidth;

        int ratio = 1;

        // Sampling applies only when the image is larger than the target on at least one side.
        // Otherwise ratio stays 1.
        if ( bitmapHeight > 1 || bitmapWidth > 1 )
        {
            // The ratio comes from the shorter side. A 400x300 image with a 100x100 target gives 3
            // and 4, so the ratio is 3. A 400x40 image gives round(0.4) = 0, which BitmapFactory
            // treats like 1.
            if ( options.outWidth > options.outHeight )
            {
                ratio = Math.round( bitmapHeight );
            }
            else
            {
                ratio = Math.round( bitmapWidth );
            }
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = ratio;
        return BitmapFactory.decodeFile( path, options );
    }

}

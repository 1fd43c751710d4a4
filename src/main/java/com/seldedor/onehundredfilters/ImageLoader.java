package com.seldedor.onehundredfilters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes sampled bitmaps on a pool of five threads and caches them by file name. Results go into
 * a strong LRU map that spills into soft references, and all caches are cleared 40 seconds after
 * the last request.
 */
public class ImageLoader
{

    // Load image to this maximum width size.
    private static int maxWidth = 192;

    // Load image to this maximum height size.
    private static int maxHeight = 192;

    ConcurrentHashMap softCache;

    /**
     * Guarded by its own lock in getCachedBitmap. Past 40 entries, the eldest moves to softCache.
     */
    LinkedHashMap strongCache;

    private Handler handler;

    private ExecutorService executor;

    private Runnable purgeTask;

    /**
     * Once set, decoding, display and result delivery all stop. It is checked before and after a
     * decode because it can change in between.
     */
    boolean released;

    Context context;

    private List missingFiles;


    /**
     * Must be built on a thread with a Looper, since new Handler() binds to the current thread and
     * the purge runs there. context must be an Activity, because BitmapLoadRunnable casts it to
     * one.
     */
    public ImageLoader( Context context )
    {
        // We are going to keep things tidy and purge all our cache memory after some time
        // so that the garbage collector can reclaim the bitmaps.
        this.context = context;
        purgeTask = new CachePurgeRunnable( this );

        // This is the handler in which we will enqueue memory cache purge event from the main activity.
        handler = new Handler();

        // load bitmaps in background.
        executor = Executors.newFixedThreadPool( 5 );

        missingFiles = Collections.synchronizedList( new ArrayList() );

        // Moving on to our caches.
        // 1. Decoded bitmap soft cache. This is checked when the strong cache misses, and
        //    the GC has a chance to recover its entries.
        softCache = new ConcurrentHashMap( 20 );

        // 2. Decoded bitmap strong cache. This cache is purged 40 seconds after the last
        //    image request.
        strongCache = new LruBitmapMap( this, 20, 0.75f, true );
    }


    /**
     * Runs on executor threads. Returns null when released, when the file has no readable size, or
     * when decoding throws.
     */
    Bitmap decodeSampled( File file )
    {
        if ( released )
        {
            return null;
        }
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // In order to decode a bitmap but just have the image dimensions, we use this trick.
            options.inJustDecodeBounds = true;

            // Reset so that a failed bounds decode leaves 0 rather than a stale size, and the
            // check below catches it.
            options.outWidth = 0;
            options.outHeight = 0;
            options.inSampleSize = 1;
            final String filePath = file.getAbsolutePath();
            BitmapFactory.decodeFile( filePath, options );

            // A non-positive size means the file could not be decoded, so it is recorded and null
            // is returned.
            if ( options.outWidth <= 0 || options.outHeight <= 0 )
            {
                if ( !missingFiles.contains( file.getName() ) )
                {
                    missingFiles.add( file.getName() );
                }
                return null;
            }

            if ( !released )
            {

                // Compute the factor needed to fit the image within maxWidth x maxHeight,
                // rounding each side up, then round the factor up to the next power of two.

                int widthRatio = ( options.outWidth + maxWidth - 1 ) / maxWidth;
                // Both ratios are ceiling divisions, so any side longer than 192 gives at least 2.
                int heightRatio = ( options.outHeight + maxHeight - 1 ) / maxHeight;
                int sampleSize = Math.max( widthRatio, heightRatio );
                sampleSize = Math.max( sampleSize, 1 );
                // Rounds a non power of two up to the next one. A 1000x600 image gives ratios 6
                // and 4, so 6. The loop clears low bits (6 to 4) and the shift makes 8, decoding
                // to about 125x75.
                if ( sampleSize > 1 && ( sampleSize - 1 & sampleSize ) != 0 )
                {
                    while ( ( sampleSize - 1 & sampleSize ) != 0 )
                    {
                        sampleSize &= sampleSize - 1;
                    }
                    sampleSize <<= 1;
                }
                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile( filePath, options );

                if ( bitmap != null )
                {
                    return bitmap;
                }
            }
        }
        catch ( Exception x )
        {
        }
        return null;
    }


    private Bitmap getCachedBitmap( String path )
    {
        // First, try the strong memory cache.
        // This returns null reference if it's not stored here.
        Bitmap bitmap;
        synchronized ( strongCache )
        {
            bitmap = ( Bitmap ) strongCache.get( path );
            // ok, we found it. Re-insert it so it becomes the most recently used entry
            // and gets purged later than those that haven't been accessed for a long time.
            if ( bitmap != null )
            {
                strongCache.remove( path );
                strongCache.put( path, bitmap );
                return bitmap;
            }
        }

        // Then soft cache
        SoftReference ref = ( SoftReference ) softCache.get( path );
        if ( ref != null )
        {
            bitmap = ( Bitmap ) ref.get();
            if ( bitmap != null )
            {
                return bitmap;
            }
            else
            {
                // If reference has disappeared... let's remove the key from our HashMap too...
                softCache.remove( path );
            }
        }

        return null;
    }


    /**
     * Just a trigger method that delays our purge task.
     */
    private void schedulePurge()
    {
        // Removing first keeps a single pending purge, so each call restarts the 40 second
        // countdown instead of leaving an older post to fire early.
        handler.removeCallbacks( purgeTask );
        handler.postDelayed( purgeTask, 40 * 1000 );
    }


    /**
     * Runs after 40 seconds without requests. Clearing missingFiles also lets failed files be
     * tried again.
     */
    final void clearCaches()
    {
        softCache.clear();
        strongCache.clear();
        missingFiles.clear();
    }


    /**
     * Shows the cached bitmap for the file if there is one, otherwise queues
     * the file to be decoded on the ExecutorService.
     */
    public void displayImage( File file, ImageView img )
    {
        if ( released )
        {
            return;
        }
        if ( missingFiles.contains( file.getName() ) )
        {
            return;
        }

        // Trigger our cache purge task so that after 40s of inactivity in the image loading
        // our caches will be purged. This helps release memory to the point where the GC is happy.
        schedulePurge();

        // Caches are keyed by file name alone, so same-named files in different directories share
        // one entry.
        Bitmap bitmap = getCachedBitmap( file.getName() );
        if ( bitmap != null )
        {
            img.setImageBitmap( bitmap );
        }
        else // schedule the bitmap to be loaded by the executor
        {
            if ( !released )
            {
                Runnable nonBlockingUpdate = new BitmapLoadRunnable( this,

                new ImageLoadRequest( this, img, file ) );

                // The decode runs on the pool, and the resulting bitmap is applied later on the UI
                // thread.
                executor.submit( nonBlockingUpdate );
            }
        }
    }

}

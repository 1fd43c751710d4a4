package com.seldedor.onehundredfilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests and the start share: the device under Robolectric. */
public final class Host {
    private Host() {
    }

    /**
     * A device with its shared storage mounted, whose AsyncTasks run at once on the main thread,
     * so a job can be followed step by step.
     */
    public static void device() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's saved-pictures folder on the host's external storage. */
    public static File picturesDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "100filters");
        dir.mkdirs();
        return dir;
    }

    /** A solid picture written as a JPEG file. */
    public static File writePicture(File file, int color, int size) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return file;
    }

    /** Draws the activity's window into target/screenshots/NAME.png and returns the picture. */
    public static Bitmap screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return bitmap;
    }

    /**
     * Plays the crop app for the crop ACTIVITY has just asked for: checks it is the square
     * 1000x1000 crop of SOURCE (request 3) writing a new ORIG_IMG_ file in Pictures/100filters,
     * writes a picture there and answers RESULT_OK. Returns the cropped file.
     */
    public static File crop(Activity activity, Uri source) throws IOException {
        ShadowActivity.IntentForResult crop =
                shadowOf(activity).getNextStartedActivityForResult();
        Intent intent = crop.intent;
        assertEquals(3, crop.requestCode);
        assertEquals("com.android.camera.action.CROP", intent.getAction());
        assertEquals(source, intent.getData());
        assertEquals("1 1 1000 1000", intent.getIntExtra("aspectX", 0) + " "
                + intent.getIntExtra("aspectY", 0) + " " + intent.getIntExtra("outputX", 0) + " "
                + intent.getIntExtra("outputY", 0));
        File out = new File(((Uri) intent.getParcelableExtra("output")).getPath());
        assertEquals(picturesDir(), out.getParentFile());
        assertTrue(out.getName().startsWith("ORIG_IMG_"));
        writePicture(out, 0xff00ff00, 100);
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent());
        return out;
    }

    /** Installs another app, PKG, whose activity PKG.Pick answers ACTION_PICK for images. */
    public static void addPicker(String pkg) {
        ShadowPackageManager pm = shadowOf(
                RuntimeEnvironment.getApplication().getPackageManager());
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = pm.addActivityIfNotPresent(new ComponentName(pkg, pkg + ".Pick"));
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_PICK)
                .setType("image/*"), info);
    }

    /**
     * Plays the gallery app PKG that ACTIVITY has just started (request 187): answers with a
     * picked Uri, checks that the crop is asked for it, and fails the crop, which the activity
     * answers with "Please Use Gallery".
     */
    public static void pickWithFailedCrop(Activity activity, String pkg) {
        ShadowActivity.IntentForResult pick =
                shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(187, pick.requestCode);
        assertEquals(pkg, pick.intent.getComponent().getPackageName());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(picked, crop.getData());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertEquals("Please Use Gallery",
                ShadowToast.getTextOfLatestToast());
    }

    /** Lets other threads (a server, Retrofit, Picasso) answer: idles the main looper, its clock
     * moving on, until the condition holds (at most about five seconds). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return condition.getAsBoolean();
    }
}

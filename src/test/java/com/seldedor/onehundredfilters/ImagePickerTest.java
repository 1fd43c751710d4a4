/*
 * Robolectric tests that drive ImagePicker the way another app does, by sending ACTION_PICK for
 * images, and that follow the FilterActivity it hands pictures to. Each test mounts storage and
 * makes AsyncTasks run inline through Host.device(), then builds the picker so its grid of two
 * fixed tiles (camera, gallery) plus saved pictures is filled. The tests act as the other apps by
 * answering each started activity with receiveResult, checking request codes 187 for camera and
 * gallery, 3 for the crop and 50011 for the filter screen. A chosen picture goes back to the
 * caller as a content Uri made of the app's authority followed by the file's absolute path.
 */
package com.seldedor.onehundredfilters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.seldedor.openfilter.filters.SepiaFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Picker mode, and the image picker other apps call with ACTION_PICK. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    /**
     * Runs before each test, before any activity is built, so that AsyncTasks started while the
     * activity is being built already use the inline executor.
     */
    @Before
    public void setUp() {
        Host.device();
    }

    private static ImagePicker start() {
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
        ImagePicker picker = Robolectric.buildActivity(ImagePicker.class, pick).setup().get();
        Host.idle();
        return picker;
    }

    /**
     * Passes the tapped child view and uses the position as the item id as well, so the grid's
     * listener receives both as the index.
     */
    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void savedFileComesBackAsAContentUriTheCallerCanOpen() throws Exception {
        // Three saved pictures plus the camera and gallery tiles give the five grid entries
        // asserted below.
        for (int i = 0; i < 3; i++) {
            Host.writePicture(new File(Host.picturesDir(), "ORIG_IMG_" + i + ".jpg"), 0xff0000ff, 300);
        }
        // The listing is taken before the picker starts; position 2, the first tile after the two
        // fixed ones, is expected to hold the last name in this listing.
        String[] listing = Host.picturesDir().list();
        ImagePicker picker = start();
        GridView grid = (GridView) picker.findViewById(R.id.gridView1);
        assertEquals(5, grid.getAdapter().getCount());
        // Polls for up to 50 rounds of 100 ms until the last tile's thumbnail is set, idling the
        // main looper each round so that whatever the loading posts there gets to run.
        for (int i = 0; i < 50 && ((ImageView) grid.getChildAt(4)).getDrawable() == null; i++) {
            Thread.sleep(100);
            Host.idle();
        }
        assertNotNull(((ImageView) grid.getChildAt(4)).getDrawable());

        // A photo the camera wrote while the grid was up (its crop then failed) shifts nothing.
        Host.writePicture(new File(Host.picturesDir(), "ORIG_IMG_9"), 0xffff0000, 30);
        tap(grid, 2);
        // A fresh adapter built over the old listing shows which name position 2 stood for when
        // the grid was built, so the tap is checked against that name.
        assertEquals(listing[listing.length - 1],
                new ImageThumbAdapter(picker, Host.picturesDir(), listing).getItem(2));
        File first = new File(Host.picturesDir(), listing[listing.length - 1]);
        Uri uri = shadowOf(picker).getResultIntent().getData();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("content://com.seldedor.onehundredfilters" + first.getPath(), uri.toString());
        // Opening the Uri through the app's ContentResolver checks that the provider serves
        // exactly the bytes of the saved file.
        InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri);
        assertArrayEquals(Files.readAllBytes(first.toPath()), in.readAllBytes());
    }

    @Test
    public void cameraPhotoGoesThroughCropAndPickerModeBackToTheCaller() throws Exception {
        ImagePicker picker = start();
        // Tile 0 is the camera tile; it asks for ACTION_IMAGE_CAPTURE with request 187 and names
        // the file to write in EXTRA_OUTPUT.
        tap((GridView) picker.findViewById(R.id.gridView1), 0);
        IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(187, capture.requestCode);
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written where the camera was told to, and the answer carries no data, so
        // the picker must find it by that path.
        Host.writePicture(new File(photo.getPath()), 0xffff0000, 300);
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);
        File cropped = Host.crop(picker, photo);

        // After the crop the picker opens FilterActivity in snappy mode for request 50011; the
        // test then builds that screen from the very intent it was given.
        IntentForResult snappy = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(50011, snappy.requestCode);
        assertTrue(snappy.intent.getBooleanExtra("snappy", false));
        ActivityController<FilterActivity> screen = Robolectric.buildActivity(FilterActivity.class, snappy.intent).setup();
        FilterActivity filter = screen.get();
        Host.idle();
        // With no filter chosen, Done returns the cropped file's own path instead of writing a new
        // one (compare the sepia test, where a new file is saved).
        shadowOf(filter).getOptionsMenu().performIdentifierAction(R.id.done, 0);
        assertTrue(filter.isFinishing());
        assertEquals(cropped.getPath(), shadowOf(filter).getResultIntent().getStringExtra("path"));
        // Hands the filter screen's result code and intent back to the picker, as the system would
        // when the screen finishes.
        shadowOf(picker).receiveResult(snappy.intent, shadowOf(filter).getResultCode(),
                shadowOf(filter).getResultIntent());
        assertTrue(picker.isFinishing());
        // The picker turns the returned path into its content Uri and finishes with it.
        assertEquals(Uri.parse("content://com.seldedor.onehundredfilters" + cropped.getPath()),
                shadowOf(picker).getResultIntent().getData());
        screen.destroy(); // FilterActivity keeps its picture in a static until destroyed
    }

    @Test
    public void cameraAndCropResultsReachAPickerTheSystemMadeAnew() throws Exception {
        // The controller is kept so the picker can be destroyed and rebuilt between each request
        // and its answer, as the system does when it recreates an activity.
        ActivityController<ImagePicker> controller = Robolectric.buildActivity(ImagePicker.class,
                new Intent(Intent.ACTION_PICK).setType("image/*")).setup();
        Host.idle();
        tap((GridView) controller.get().findViewById(R.id.gridView1), 0);
        Uri photo = shadowOf(controller.get()).getNextStartedActivityForResult().intent
                .getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Host.writePicture(new File(photo.getPath()), 0xffff0000, 300);
        // The new instance never started the camera itself; the crop assertion below holds only if
        // it still knows where the photo was written.
        controller.recreate();
        // onActivityResult is called directly on the rebuilt instance with request 187 and no
        // data, the same answer the camera gives.
        controller.get().onActivityResult(187, Activity.RESULT_OK, null);
        Intent crop = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(photo, crop.getData());
        controller.recreate();
        // Request 3 is the crop; its output path, chosen by an earlier instance, must arrive as
        // the "path" extra of the filter screen started next.
        controller.get().onActivityResult(3, Activity.RESULT_OK, new Intent());
        assertEquals(((Uri) crop.getParcelableExtra("output")).getPath(), shadowOf(controller.get())
                .getNextStartedActivityForResult().intent.getStringExtra("path"));
    }

    @Test
    public void doneWithAFilterSavesTheFilteredPictureAndReturnsItsPath() throws Exception {
        File photo = Host.writePicture(new File(Host.picturesDir(), "ORIG_IMG_1.jpg"), 0xff0000ff, 300);
        // Builds FilterActivity straight from a snappy intent on a saved 300×300 blue photo,
        // without going through the picker.
        Intent snappy = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class)
                .putExtra("path", photo.getPath()).putExtra("snappy", true);
        ActivityController<FilterActivity> screen = Robolectric.buildActivity(FilterActivity.class, snappy).setup();
        FilterActivity filter = screen.get();
        Host.idle();
        filter.setCurrentFilter(new SepiaFilter(filter));
        // With sepia set, Done saves a new picture in the pictures folder and returns its path,
        // unlike the unfiltered case where the input path comes back.
        shadowOf(filter).getOptionsMenu().performIdentifierAction(R.id.done, 0);
        Host.idle();
        assertTrue(filter.isFinishing());
        File saved = new File(shadowOf(filter).getResultIntent().getStringExtra("path"));
        assertEquals(Host.picturesDir(), saved.getParentFile());
        assertNotEquals(photo, saved);
        // (5, 5) lies well inside the 300×300 picture; the photo's blue channel was 255 before
        // filtering.
        int pixel = BitmapFactory.decodeFile(saved.getPath()).getPixel(5, 5);
        assertTrue(Color.blue(pixel) < 100); // sepia: no longer the photo's blue
        screen.destroy(); // FilterActivity keeps its picture in a static until destroyed
    }

    @Test
    public void galleryTileRemembersTheChosenAppAndFailedCropSaysUseGallery() throws Exception {
        // Two installed pickers make the gallery tile show a chooser dialog rather than start one
        // app directly.
        Host.addPicker("com.example.gallery");
        Host.addPicker("com.example.photos");
        ImagePicker picker = start();
        tap((GridView) picker.findViewById(R.id.gridView1), 1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog lists exactly the two added apps and no entry for this app itself.
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog).clickOnItem(1);
        // Choosing row 1 stores that app's package under "pp" in the activity's own preferences.
        assertEquals("com.example.photos", picker.getPreferences(0).getString("pp", null));
        Host.pickWithFailedCrop(picker, "com.example.photos");
    }

    @Test
    public void anUnreadableFolderLeavesTheTwoTiles() throws Exception {
        // Replaces the folder with a plain file of the same name; File.list() on a non-directory
        // returns null, and the grid must still show the camera and gallery tiles alone.
        File dir = Host.picturesDir();
        dir.delete();
        dir.createNewFile();
        assertEquals(2, ((GridView) start().findViewById(R.id.gridView1)).getAdapter().getCount());
    }
}

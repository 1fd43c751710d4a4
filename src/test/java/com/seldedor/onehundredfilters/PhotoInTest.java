/*
 * Robolectric tests that follow a picture from the camera, a gallery app or an ACTION_SEND share
 * into MainFilterActivity, through the crop, to the FilterActivity it opens with request 100001.
 * The tests act as the other apps by answering started activities with receiveResult; Host.crop
 * and Host.pickWithFailedCrop play the crop and gallery sides, and the request codes checked are
 * 187 for camera and gallery and 3 for the crop. Two tests recreate an activity while the crop is
 * open to check that its answer still arrives. FilterActivity screens built here are destroyed at
 * the end because it keeps its picture in a static.
 */
package com.seldedor.onehundredfilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.ads.AdView;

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
import java.util.Set;
import java.util.TreeSet;

/** Camera, gallery and share-in: from the main screen to the filter screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoInTest {

    @Before
    public void setUp() {
        Host.device();
    }

    private static MainFilterActivity start(Intent intent) {
        MainFilterActivity activity = Robolectric.buildActivity(MainFilterActivity.class, intent).setup().get();
        Host.idle();
        return activity;
    }

    /** The filter screen the main screen opened on PATH, for request 100001. */
    private static void assertFilterScreenOn(MainFilterActivity main, File path) {
        // Takes the next activity started for result, so it must be called only after the crop's
        // answer has been delivered.
        IntentForResult filter = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), filter.intent.getComponent().getClassName());
        assertEquals(path.getPath(), filter.intent.getStringExtra("path"));
        assertEquals(100001, filter.requestCode);
    }

    @Test
    public void cameraPhotoIsCroppedThenFiltered() throws Exception {
        MainFilterActivity main = start(null);
        // The camera button asks for ACTION_IMAGE_CAPTURE with request 187 and an output file
        // inside Pictures/100filters.
        main.findViewById(R.id.camera).performClick();
        IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(187, capture.requestCode);
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(Host.picturesDir(), new File(photo.getPath()).getParentFile());
        Host.writePicture(new File(photo.getPath()), 0xffff0000, 300);
        // The camera answers with no data: the photo is where it was told to write.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Host.crop checks the crop request for the photo and answers with a green picture; the
        // filter screen must then open on that cropped file.
        assertFilterScreenOn(main, Host.crop(main, photo));
    }

    @Test
    public void galleryChooserLeavesThisAppOutAndFailedCropSaysUseGallery() throws Exception {
        // Two installed pickers make the gallery button show a chooser titled "Choose Gallery App"
        // rather than start one app directly.
        Host.addPicker("com.example.gallery");
        Host.addPicker("com.example.photos");
        MainFilterActivity main = start(null);
        main.findViewById(R.id.gallery).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose Gallery App", shadowOf(dialog).getTitle().toString());
        ListAdapter apps = dialog.getListView().getAdapter();
        assertEquals(2, apps.getCount());
        // Row 1's tv_name shows the package com.example.photos.
        TextView label = (TextView) apps.getView(1, null, null).findViewById(R.id.tv_name);
        assertEquals("com.example.photos", label.getText().toString());
        shadowOf(dialog).clickOnItem(1);
        Host.pickWithFailedCrop(main, "com.example.photos");
        // After the failed crop nothing else is started, so no filter screen opens.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void withOneOtherPickerItStartsDirectlyAndItsActionStringIsTheUri() throws Exception {
        Host.addPicker("com.example.gallery");
        MainFilterActivity main = start(null);
        main.findViewById(R.id.gallery).performClick();
        // With a single other picker, no dialog appears and that app is started at once with
        // request 187.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(187, pick.requestCode);
        assertEquals("com.example.gallery", pick.intent.getComponent().getPackageName());
        Uri picked = Uri.fromFile(Host.writePicture(new File(Host.picturesDir(), "a.jpg"), 0xff0000ff, 50));
        // The picked Uri is sent as the answer Intent's action string, not its data, and the crop
        // must still be asked for that Uri.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent(picked.toString()));
        assertFilterScreenOn(main, Host.crop(main, picked));
    }

    @Test
    public void sharedImageGoesToTheCropThenIsFiltered() throws Exception {
        Uri shared = Uri.parse("content://com.example.files/shared.jpg");
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, shared);
        Set<String> takers = new TreeSet<String>();
        // Collects every activity that takes an image/jpeg share; the TreeSet sorts the class
        // names so the string comparison does not depend on the order the package manager returns
        // them.
        for (ResolveInfo r : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(send, 0)) {
            takers.add(r.activityInfo.name);
        }
        assertEquals("[" + FilterActivity.class.getName() + ", " + MainFilterActivity.class.getName() + "]",
                takers.toString());
        // Started with the share, the main screen asks for the crop at once and then opens the
        // filter screen on the cropped file.
        MainFilterActivity main = start(send);
        assertFilterScreenOn(main, Host.crop(main, shared));

        // FilterActivity also takes the share itself: it crops the shared Uri and then loads the
        // cropped file as its path and picture.
        ActivityController<FilterActivity> screen = Robolectric.buildActivity(FilterActivity.class, send).setup();
        FilterActivity filter = screen.get();
        Host.idle();
        File cropped = Host.crop(filter, shared);
        Host.idle();
        assertEquals(cropped.getPath(), filter.path);
        // The tolerance 2 applies to the packed ARGB int, so only the low (blue) byte may differ
        // by up to 2; a change of one step in green or red moves the value by 256 or more.
        assertEquals(0xff00ff00, filter.fsv.getBitmap().getPixel(5, 5), 2); // the crop's green, as JPEG
        screen.destroy(); // FilterActivity keeps its picture in a static until destroyed
    }

    /** A rotation while the crop is open starts no second crop; the crop's answer still lands. */
    @Test
    public void sharedImageIsCroppedOnceAcrossARotation() throws Exception {
        Uri shared = Uri.parse("content://com.example.files/shared.jpg");
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, shared);
        ActivityController<MainFilterActivity> main = Robolectric.buildActivity(MainFilterActivity.class, send).setup();
        // The crop is started during setup; recreate() then builds a new instance that must not
        // start a second one.
        Intent crop = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        main.recreate();
        assertNull(shadowOf(main.get()).getNextStartedActivityForResult());
        // The crop's output file is written where the first instance told the crop to write, and
        // the answer goes to the new instance.
        File out = Host.writePicture(new File(((Uri) crop.getParcelableExtra("output")).getPath()), 0xff00ff00, 100);
        shadowOf(main.get()).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertFilterScreenOn(main.get(), out);

        // The same check for FilterActivity, which starts its own crop from the share.
        ActivityController<FilterActivity> screen = Robolectric.buildActivity(FilterActivity.class, send).setup();
        crop = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        screen.recreate();
        assertNull(shadowOf(screen.get()).getNextStartedActivityForResult());
        out = Host.writePicture(new File(((Uri) crop.getParcelableExtra("output")).getPath()), 0xff00ff00, 100);
        shadowOf(screen.get()).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Idling lets the rebuilt filter screen finish loading the cropped file before its path is
        // compared.
        Host.idle();
        assertEquals(out.getPath(), screen.get().path);
        screen.destroy();
    }

    @Test
    public void returnFromFilterScreenReloadsTheBannerUnlessHidden() {
        MainFilterActivity main = start(null);
        AdView banner = (AdView) main.findViewById(R.id.adView);
        ((LinearLayout) main.findViewById(R.id.imageSwitcher1)).getChildAt(0).performClick();
        Intent filter = shadowOf(main).getNextStartedActivityForResult().intent;
        banner.setText("Ad"); // the stand-in shows a load as "Ad loaded"
        // A cancelled return from the filter screen reloads the banner, which turns its text from
        // "Ad" into "Ad loaded".
        shadowOf(main).receiveResult(filter, Activity.RESULT_CANCELED, null);
        assertEquals("Ad loaded", banner.getText().toString());

        // The upgrade button starts a flow whose RESULT_OK answer hides the banner.
        main.findViewById(R.id.app).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        banner.setText("Ad");
        // Once the banner is hidden, returning from the filter screen no longer reloads it, so its
        // text stays "Ad".
        shadowOf(main).receiveResult(filter, Activity.RESULT_CANCELED, null);
        assertEquals("Ad", banner.getText().toString());
    }
}

/*
 * Robolectric tests of how MainFilterActivity starts: the strip of recent pictures and whether the
 * ad banner and upgrade button are shown. Each test mounts storage through Host.device(), then
 * start() builds the activity and idles the main looper. A purchase is recorded by inserting a row
 * into VineDatabase before the activity is built, which its start then reads.
 */
package com.seldedor.onehundredfilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The main screen's start and its banners. */
@RunWith(RobolectricTestRunner.class)
public class MainFilterActivityTest {

    @Before
    public void setUp() {
        Host.device();
    }

    static MainFilterActivity start() {
        MainFilterActivity activity = Robolectric.buildActivity(MainFilterActivity.class).setup().get();
        Host.idle();
        return activity;
    }

    @Test
    public void stripShowsTheLastFourJpgsOfTheListingThenTheTree() throws Exception {
        // Six JPEGs plus a file that is not one, so the strip's choice of names can be checked.
        File dir = Host.picturesDir();
        for (int i = 0; i < 6; i++) {
            Host.writePicture(new File(dir, "ORIG_IMG_" + i + ".jpg"), 0xff0000ff + i, 40);
        }
        new File(dir, "notes.txt").createNewFile();
        List<String> expected = new ArrayList<String>();
        String[] listing = dir.list();
        // Walks the listing from its end, keeping names that contain "jpg" until four are found;
        // notes.txt is skipped wherever the listing puts it.
        for (int i = listing.length - 1; i >= 0 && expected.size() < 4; i--) {
            if (listing[i].contains("jpg")) expected.add(dir.getAbsolutePath() + "/" + listing[i]);
        }

        MainFilterActivity activity = start();
        LinearLayout strip = (LinearLayout) activity.findViewById(R.id.imageSwitcher1);
        // Four picture tiles plus one tree tile make five children.
        assertEquals(5, strip.getChildCount());
        for (int i = 0; i < 4; i++) {
            // Each picture tile starts an activity whose "path" is the absolute path, in the same
            // newest-listed-first order as expected.
            strip.getChildAt(i).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(expected.get(i), opened.getStringExtra("path"));
        }
        // The fifth, last tile starts an activity carrying a "tree" extra instead of a path.
        strip.getChildAt(4).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().hasExtra("tree"));
        assertTrue(activity.findViewById(R.id.camera).isShown());
        assertTrue(activity.findViewById(R.id.gallery).isShown());
    }

    @Test
    public void bannerLoadsWhenNothingIsPurchased() {
        // With no purchase row in VineDatabase, the banner is loaded and visible and the upgrade
        // button (R.id.app) is visible.
        MainFilterActivity activity = start();
        AdView banner = (AdView) activity.findViewById(R.id.adView);
        assertTrue(banner.isLoaded());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app).getVisibility());
    }

    @Test
    public void recordedPurchaseHidesBannerAndUpgradeButton() {
        VineDatabase db = new VineDatabase(org.robolectric.RuntimeEnvironment.getApplication());
        db.open();
        // A single row is enough for the activity to treat the app as bought; it is written and
        // the database closed before the activity starts.
        db.insertVine("QQ", "Q", "Q", "Q");
        db.close();
        MainFilterActivity activity = start();
        AdView banner = (AdView) activity.findViewById(R.id.adView);
        assertFalse(banner.isLoaded());
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.app).getVisibility());
        // Once a purchase is on record, billingHelper stays null.
        assertNull(activity.billingHelper);
    }
}

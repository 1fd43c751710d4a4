/*
 * Robolectric tests of FilterActivity's sticker panel against a StickerServer started on a local
 * port, whose address is passed through the imoji.api.url system property. setUp opens
 * FilterActivity on a 600×600 blue picture, taps through to the search fragment at index 3 of the
 * fragment manager's list and waits for five featured stickers in its grid; tearDown stops the
 * server and destroys the screen. Network calls and image loading finish on other threads, so
 * checks go through Host.waitFor, which idles the main looper until a condition holds or about
 * five seconds pass.
 */
package com.seldedor.onehundredfilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvizo.imoji.server.StickerServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The sticker panel against the local sticker service. */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    /**
     * Set in setUp and shared by each test; controller is kept so tearDown can destroy the screen.
     */
    private FilterActivity activity;
    private ActivityController<FilterActivity> controller;
    private ImojiFragment fragment;
    private RecyclerView grid;
    private File picture;

    @Before
    public void setUp() throws Exception {
        Host.device();
        // Clears the static picture so this screen loads in.jpg instead of showing a bitmap left
        // by an earlier test.
        FilterActivity.currBmp = null;
        // StickerServer.start(0) returns the port it listens on; the property is set before the
        // activity is built so the panel's requests go to this server.
        System.setProperty("imoji.api.url", "http://127.0.0.1:" + StickerServer.start(0));
        // 600×600 while the screen is 320 wide, which gives the 1.875 scale checked when the saved
        // picture is read.
        picture = Host.writePicture(new File(Host.picturesDir(), "in.jpg"), Color.BLUE, 600);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class)
                .putExtra("path", picture.getPath());
        controller = Robolectric.buildActivity(FilterActivity.class, intent).setup();
        activity = controller.get();
        Host.idle();
        ((LinearLayout) activity.findViewById(R.id.filters)).getChildAt(0).performClick(); // imoji
        Host.idle();
        // Fragment 2 is the selector shown after the first tap; its first entry opens
        // Popular/Search, which becomes fragment 3.
        View selector = activity.getSupportFragmentManager().getFragments().get(2).getView();
        ((LinearLayout) selector.findViewById(R.id.filters)).getChildAt(0).performClick(); // Popular/Search
        Host.idle();
        fragment = (ImojiFragment) activity.getSupportFragmentManager().getFragments().get(3);
        grid = fragment.mRecyclerView;
        // Five children means the server's featured stickers have been laid out.
        assertTrue(Host.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 5));
    }

    /** A screen left alive stays on EventBus and would answer a later test's apply (+). */
    @After
    public void tearDown() {
        StickerServer.stop();
        controller.destroy();
    }

    /**
     * Submits a search and waits until the progress view is gone and the grid is laid out, then
     * returns the item count, 0 when nothing matches; if the wait times out the count is returned
     * as it stands.
     */
    private int search(String words) throws Exception {
        fragment.searchField.setText(words);
        fragment.submit.performClick();
        Host.waitFor(() -> fragment.mProgress.getVisibility() == View.GONE && !grid.isLayoutRequested());
        return grid.getAdapter().getItemCount();
    }

    /**
     * Draws the view into a bitmap of its own size so single pixels can be checked.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Whether the red sticker, not the blue picture, shows at x, y. */
    private static boolean red(Bitmap bitmap, int x, int y) {
        return Color.red(bitmap.getPixel(x, y)) > 200;
    }

    /**
     * One drag gesture: down always at (100, 100), a single move to x, y and up there, all events
     * with the same timestamp.
     */
    private static void drag(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void featuredSearchThenATappedStickerIsDrawnDraggedAndSaved() throws Exception {
        // The featured thumbnails arrive one by one, in any order.
        assertTrue(Host.waitFor(() -> {
            for (int i = 0; i < 5; i++) {
                if (((ImageView) grid.getChildAt(i).findViewById(R.id.image_view)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        }));
        // The server answers "star" and "red" with one sticker each and "zzz" with none.
        assertEquals(1, search("star"));
        assertEquals(0, search("zzz"));
        assertEquals(1, search("red"));
        View cell = grid.getChildAt(0);
        // Tapping the cell downloads that sticker; the panel then closes, which the wait below
        // sees as fragment slot 3 becoming null.
        cell.performClick();
        // A collection on the way must not lose the picture (Picasso holds its Target weakly).
        assertTrue(Host.waitFor(() -> {
            System.gc();
            return activity.getSupportFragmentManager().getFragments().get(3) == null;
        }));
        assertEquals(View.GONE, cell.findViewById(R.id.p_gress).getVisibility());
        Host.screenshot(activity, "sticker");
        View surface = activity.findViewById(R.id.filterSurfaceView1);
        // Before the drag the red sticker covers (20, 95) and not (310, 115); after the drag it is
        // the other way round.
        assertTrue(red(draw(surface), 20, 95));
        assertFalse(red(draw(surface), 310, 115));
        drag(surface, 250, 150);
        assertFalse(red(draw(surface), 20, 95));
        assertTrue(red(draw(surface), 310, 115));

        Toolbar bar = (Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        // Save writes a second file into the pictures folder, next to in.jpg.
        bar.getMenu().performIdentifierAction(R.id.save, 0);
        Host.idle();
        File[] files = Host.picturesDir().listFiles();
        assertEquals(2, files.length);
        // listFiles gives no set order, so the saved file is whichever of the two is not in.jpg.
        Bitmap saved = BitmapFactory.decodeFile(files[files[0].equals(picture) ? 1 : 0].getPath());
        // 250 × 600/320 = 468.75, about 469, and 150 × 1.875 = 281.25, about 281.
        assertTrue(red(saved, 469, 281)); // the sticker at 250, 150, scaled from the screen's 320 to 600
        // The bottom-left corner of the saved picture is still the blue picture.
        assertFalse(red(saved, 20, 590));
    }

    @Test
    public void aFragmentFromItsFactoryShowsTheFeaturedStickers() throws Exception {
        ImojiFragment made = ImojiFragment.newInstance("a", "b");
        // A fragment from newInstance is added straight to the content view, outside the selector,
        // and must still load five featured stickers.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, made).commit();
        Host.idle();
        assertTrue(Host.waitFor(() -> made.mRecyclerView.getAdapter() != null
                && made.mRecyclerView.getAdapter().getItemCount() == 5));
    }

    @Test
    public void stoppedServiceShowsAnErrorAndCreateOpensTheStickerAppOrTheStore() throws Exception {
        // With the server stopped, the search shows its progress view, then an "Error
        // NETWORK_ERROR" toast and hides the progress again.
        StickerServer.stop();
        fragment.searchField.setText("star");
        fragment.submit.performClick();
        assertEquals(View.VISIBLE, fragment.mProgress.getVisibility());
        assertTrue(Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Error NETWORK_ERROR", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fragment.mProgress.getVisibility());

        View create = activity.findViewById(R.id.create);
        // With no app answering CREATE_IMOJI, the button opens the store's details page for the
        // sticker app's package; the intent is read from the application's record of started
        // activities.
        create.performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString().startsWith("market://details?id=com.jalvizo.imoji.prod"));
        ComponentName app = new ComponentName("com.jalvizo.imoji.prod", "Create");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app,
                new IntentFilter("com.jalvizo.imoji.CREATE_IMOJI"));
        // Once an activity is registered for CREATE_IMOJI, the same tap starts that action
        // instead.
        create.performClick();
        assertEquals("com.jalvizo.imoji.CREATE_IMOJI",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}

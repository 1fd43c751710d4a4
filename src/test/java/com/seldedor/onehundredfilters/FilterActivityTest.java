/*
 * Robolectric tests that drive FilterActivity through its own views and toolbar, as a user would.
 * open starts the screen from an intent, and openPicture first writes a BLUE picture of the given
 * size into the pictures folder. The helpers find the selector on top of R.id.fram, tap its rows
 * by label, press its buttons, run toolbar actions, draw the picture view into a bitmap, send
 * touch events and list the files a test added. Each test fills controller, activity and picture
 * afresh through these helpers, and tearDown destroys the activity afterwards.
 */
package com.seldedor.onehundredfilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seldedor.openfilter.filters.Filter;
import com.seldedor.openfilter.filters.cutouts.CircleFilter;
import com.seldedor.openfilter.filters.cutouts.CutOutFilter;
import com.seldedor.openfilter.filters.gradients.Gradient;
import com.seldedor.openfilter.filters.mirrors.MirrorFilter;

import org.json.JSONArray;
import org.json.JSONObject;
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
import java.time.Duration;
import java.util.Arrays;

/** The filter screen: open, browse and choose, adjust, apply and undo, save, share. */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {
    /**
     * Fully opaque (alpha byte 0xff), so pixels read back from a drawing can compare equal to it.
     */
    private static final int BLUE = 0xff3366cc;
    private ActivityController<FilterActivity> controller;
    private FilterActivity activity;
    private File picture;

    @Before
    public void setUp() {
        Host.device();
    }

    /** EventBus and the static currBmp outlive an activity that is not destroyed. */
    @After
    public void tearDown() {
        controller.destroy();
    }

    /** Starts the filter screen with the extra MainFilterActivity sends. */
    private void open(Intent intent) {
        // Setting the class here points any intent a test builds at FilterActivity.
        intent.setClass(RuntimeEnvironment.getApplication(), FilterActivity.class);
        controller = Robolectric.buildActivity(FilterActivity.class, intent).setup();
        Host.idle();
        activity = controller.get();
    }

    private void openPicture(int size) throws Exception {
        // The fixed name lets saved() tell the opened picture apart from the files the activity
        // writes.
        picture = Host.writePicture(new File(Host.picturesDir(), "ORIG_IMG_x.jpg"), BLUE, size);
        open(new Intent().putExtra("path", picture.getAbsolutePath()));
    }

    /** The selector on top of R.id.fram: the groups or a group's strip. */
    private View top() {
        ViewGroup fram = (ViewGroup) activity.findViewById(R.id.fram);
        // The last child is drawn last, on top of the others.
        return fram.getChildAt(fram.getChildCount() - 1);
    }

    private String[] labels() {
        ViewGroup rows = (ViewGroup) top().findViewById(R.id.filters);
        String[] labels = new String[rows.getChildCount()];
        for (int i = 0; i < labels.length; i++) {
            // Labels are read in row order, so a label's index is its row's child index.
            labels[i] = ((TextView) rows.getChildAt(i).findViewById(R.id.textView1)).getText().toString();
        }
        return labels;
    }

    private void tap(String label) {
        ViewGroup rows = (ViewGroup) top().findViewById(R.id.filters);
        // An unknown label gives index -1, getChildAt returns null and the click throws, so the
        // test fails at the tap.
        rows.getChildAt(Arrays.asList(labels()).indexOf(label)).performClick();
        Host.idle();
    }

    private void choose(String group, String filter) {
        tap(group);
        tap(filter);
    }

    private void click(int id) {
        top().findViewById(id).performClick();
        Host.idle();
    }

    private Menu bar() {
        // The toolbar serves as the action bar, so its menu holds the save and share items.
        return ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
    }

    private void menu(int id) {
        bar().performIdentifierAction(id, 0);
        Host.idle();
    }

    private Bitmap drawn() {
        View view = activity.findViewById(R.id.filterSurfaceView1);
        // The bitmap is the view's own size, so its coordinates are the view's; it shows what the
        // view draws, not the window.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; drag sends only this single MOVE, with no
        // DOWN before it.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Drags on the picture to (x, y) and returns the picture's view. */
    private View drag(float x, float y) {
        View surface = activity.findViewById(R.id.filterSurfaceView1);
        touch(surface, MotionEvent.ACTION_MOVE, x, y);
        return surface;
    }

    /** Opens a swatch's colour popup, touches the wheel's right edge (red) and presses OK. */
    private void pickRed(int swatch) {
        activity.findViewById(swatch).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup content = (ViewGroup) popup.getContentView();
        touch(content.getChildAt(0), MotionEvent.ACTION_DOWN, 190, 100);
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertFalse(popup.isShowing());
    }

    private File[] saved() {
        // Files other than the opened picture are the ones the activity saved during the test.
        return Host.picturesDir().listFiles((dir, name) -> !name.equals("ORIG_IMG_x.jpg"));
    }

    @Test
    public void openedPathShowsThePictureUnderTheGroups() throws Exception {
        openPicture(200);
        Bitmap bare = BitmapFactory.decodeFile(picture.getPath());
        Bitmap shown = drawn();
        // The centre (100, 100) of the 200-pixel picture must show at the view's centre, whatever
        // size the view draws it at.
        assertEquals(bare.getPixel(100, 100), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // The 13 groups listed in the next test.
        assertEquals(13, labels().length);
    }

    @Test
    public void treeKeepsOneGroupListAfterApply() {
        // A tree extra and no path.
        open(new Intent().putExtra("tree", true));
        choose("Mirrors", "XMirror");
        click(R.id.add);
        // Applying a filter writes one new file.
        assertEquals(1, saved().length);
        // fram still holds two children, so applying did not leave a second group list on top.
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.fram)).getChildCount());
        assertTrue(top().findViewById(R.id.sub).isShown());
    }

    /**
     * Counts the filter entries of a raw resource whose type is gradient when gradients is true,
     * or any other type when it is false.
     */
    private static int entries(int raw, boolean gradients) throws Exception {
        JSONArray filters = new JSONObject(CommUtils.readStringFromStream(
                RuntimeEnvironment.getApplication().getResources().openRawResource(raw))).getJSONArray("filters");
        int n = 0;
        for (int i = 0; i < filters.length(); i++) {
            if (filters.getJSONObject(i).getString("type").equals("gradient") == gradients) n++;
        }
        return n;
    }

    @Test
    public void everyGroupOpensItsStripAndBackReturns() throws Exception {
        openPicture(100);
        String[] groups = {"imoji", "All", "VorTunnels", "CutOuts", "Mirrors", "Appreciation", "Volga",
                "Hipster", "Tesla", "Gradients", "Boring", "Plaid", "Dots"};
        // Each group's expected row count, in group order; several add the matching entries of a
        // raw resource to a fixed count, as Gradients adds the gradient entries of filters to 7.
        int[] rows = {1, 0, 8, 20, 16, 8 + entries(R.raw.deluxe, false), 18, entries(R.raw.exgfs, false), 3,
                7 + entries(R.raw.filters, true), 6 + entries(R.raw.filters, false), 2, 1};
        // rows[1] is still 0 while summed, so All must list exactly the rows of the twelve other
        // groups together.
        rows[1] = Arrays.stream(rows).sum();
        assertEquals(Arrays.asList(groups), Arrays.asList(labels()));
        for (int i = 0; i < groups.length; i++) {
            tap(groups[i]);
            assertEquals(groups[i], rows[i], labels().length);
            // Back must restore the full group list every time, in the same order.
            click(R.id.back);
            assertEquals(Arrays.asList(groups), Arrays.asList(labels()));
        }
    }

    @Test
    public void tappingAFilterDrawsItAndTappingAgainClearsIt() throws Exception {
        openPicture(100);
        Bitmap bare = drawn();
        choose("Boring", "Invert");
        Bitmap filtered = drawn();
        assertFalse(filtered.sameAs(bare));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Bitmap screen = Host.screenshot(activity, "filter");
        View view = activity.findViewById(R.id.filterSurfaceView1);
        int[] at = new int[2];
        // The view's offset in the window turns a view pixel into a screenshot pixel: view (50,
        // 50) is screen (at[0] + 50, at[1] + 50).
        view.getLocationInWindow(at);
        assertEquals(filtered.getPixel(50, 50), screen.getPixel(at[0] + 50, at[1] + 50));
        assertTrue(top().findViewById(R.id.filters).isShown());
        // Tapping the selected filter again clears it, and the picture draws as it did before any
        // filter.
        tap("Invert");
        assertNull(activity.getCurrentFilter());
        assertTrue(drawn().sameAs(bare));
    }

    @Test
    public void seekBarSwatchesAndDragAdjustTheCurrentFilter() throws Exception {
        openPicture(100);
        choose("CutOuts", "Star");
        CutOutFilter star = (CutOutFilter) activity.getCurrentFilter();
        ((SeekBar) activity.findViewById(R.id.radius)).setProgress(20);
        // Progress 20 must map to a scale of 0.7.
        assertEquals(0.7f, star.getScale(), 0.001f);
        pickRed(R.id.startColor);
        assertEquals(Color.RED, star.getCutOutColor());
        View surface = drag(200, 100);
        // The translation is the touch point less the view's centre, with the half width taken in
        // integer division: a touch at x 200 on a 300-wide view would give 200 − 150 = 50.
        assertEquals(200 - surface.getWidth() / 2, star.getTranslateX(), 0);
        assertEquals(100 - surface.getHeight() / 2, star.getTranslateY(), 0);
        click(R.id.back);
        choose("Gradients", "Sunset");
        Gradient sunset = (Gradient) activity.getCurrentFilter();
        pickRed(R.id.startColor);
        pickRed(R.id.endColor);
        // Start and end colours each come from their own swatch.
        assertEquals(Color.RED, sunset.getStartColor());
        assertEquals(Color.RED, sunset.getEndColor());
    }

    @Test
    public void touchingTheDarknessThumbKeepsTheWheelColour() throws Exception {
        openPicture(100);
        choose("Gradients", "Sunset");
        activity.findViewById(R.id.endColor).performClick();
        ViewGroup content = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        touch(content.getChildAt(0), MotionEvent.ACTION_DOWN, 190, 100);
        SeekBar darkness = (SeekBar) content.getChildAt(1);
        // Starting and stopping a touch on the second child's seek bar must not replace the colour
        // picked on the wheel.
        shadowOf(darkness).getOnSeekBarChangeListener().onStartTrackingTouch(darkness);
        shadowOf(darkness).getOnSeekBarChangeListener().onStopTrackingTouch(darkness);
        ((SeekBar) content.getChildAt(3)).setProgress(99);
        content.getChildAt(content.getChildCount() - 1).performClick();
        // The mask keeps red, green and blue only, so alpha is not compared.
        assertEquals(Color.RED & 0xffffff, ((Gradient) activity.getCurrentFilter()).getEndColor() & 0xffffff);
    }

    @Test
    public void applySavesAndReloadsAndUndoGoesBack() throws Exception {
        openPicture(100);
        Bitmap bare = drawn();
        choose("CutOuts", "Star");
        click(R.id.add);
        assertEquals(1, saved().length);
        // After apply the activity points at the new file; the undo below points it back at the
        // original.
        assertEquals(saved()[0].getPath(), activity.path);
        assertNull(activity.getCurrentFilter());
        // The reloaded picture shows the applied star although no filter is current any more.
        assertFalse(drawn().sameAs(bare));
        click(R.id.sub);
        assertEquals(picture.getPath(), activity.path);
        assertTrue(drawn().sameAs(bare));
    }

    @Test
    public void saveWritesTheFilteredPicture() throws Exception {
        openPicture(100);
        choose("Boring", "Invert");
        menu(R.id.save);
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        File file = saved()[0];
        // The name is ORIG_IMG_ followed by eight digits, an underscore, six digits and .jpg.
        assertTrue(file.getName().matches("ORIG_IMG_\\d{8}_\\d{6}\\.jpg"));
        // A pixel differing from the original's at (50, 50) shows the saved image carries the
        // filter.
        assertTrue(BitmapFactory.decodeFile(file.getPath()).getPixel(50, 50) != BitmapFactory.decodeFile(picture.getPath()).getPixel(50, 50));
    }

    private Uri sharedUri() {
        // The share goes out as a chooser; the stream Uri sits in the intent the chooser wraps.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void shareSavesAFilteredPictureOrRenamesAPlainOne() throws Exception {
        openPicture(100);
        choose("CutOuts", "Star");
        menu(R.id.menu_share);
        File file = saved()[0];
        // With a filter on, share saves a new file and shares its file Uri.
        assertEquals(Uri.fromFile(file), sharedUri());
        menu(R.id.menu_share);
        // The second share, as the test name gives it, treats the picture as plain and shares a
        // copy named after the saved file with .webp appended, which must exist on disk.
        assertEquals(Uri.fromFile(new File(file.getPath() + ".webp")), sharedUri());
        assertTrue(new File(file.getPath() + ".webp").exists());
    }

    @Test
    public void tappingTheSelectedFilterDeselectsAndTheLabelFollowsTheField() throws Exception {
        openPicture(100);
        choose("CutOuts", "YOLO");
        tap("CUSTOM");
        // Moving to CUSTOM and back leaves YOLO selected with its own label.
        tap("YOLO");
        assertEquals("YOLO", activity.getCurrentFilter().getLabel());
        EditText field = (EditText) activity.findViewById(R.id.editLabel);
        field.setText("HI");
        // Deleting index 1 of "HI" leaves "H"; the label follows such edits as well as setText.
        field.getText().delete(1, 2);
        assertEquals("H", activity.getCurrentFilter().getLabel());
        tap("YOLO");
        // Tapping the selected filter deselects it.
        assertNull(activity.getCurrentFilter());
        tap("CUSTOM");
        field.setText("H"); // both text filters now read "H": a tap on the other one selects it
        Filter custom = activity.getCurrentFilter();
        tap("YOLO");
        assertNotNull(activity.getCurrentFilter());
        // A different object shows the tap selected YOLO instead of taking it for the already
        // selected CUSTOM with the same label.
        assertNotSame(custom, activity.getCurrentFilter());
    }

    @Test
    public void undoClearsTheFilterThenHasNothingToUndoWithOnePicture() throws Exception {
        openPicture(100);
        Bitmap bare = drawn();
        choose("CutOuts", "Star");
        click(R.id.sub);
        // With a filter shown, the first undo only removes it.
        assertNull(activity.getCurrentFilter());
        click(R.id.sub);
        // With one picture there is nothing left to undo: no stack, and the path stays on the
        // original.
        assertFalse(activity.hasStack());
        assertEquals(picture.getPath(), activity.path);
        assertTrue(drawn().sameAs(bare));
    }

    @Test
    public void savedPictureScalesTheDragOffsetToItsSize() throws Exception {
        openPicture(1000);
        choose("Mirrors", "XMirror");
        MirrorFilter mirror = (MirrorFilter) activity.getCurrentFilter();
        View surface = drag(200, 100);
        // The saved image uses the drag offset times this ratio; if the view were 500 wide the
        // ratio would be 2, and a touch at x 200 would become (200 − 250) × 2 = −100.
        float ratio = 1000f / surface.getWidth();
        menu(R.id.save);
        // After saving, the filter's translation is in the saved picture's pixels rather than the
        // view's.
        assertEquals((200 - surface.getWidth() / 2) * ratio, mirror.getTranslateX(), 0.01f);
        assertEquals((100 - surface.getHeight() / 2) * ratio, mirror.getTranslateY(), 0.01f);
    }

    @Test
    public void renderSampleSizeKeepsTheWidthWithinTheScreen() throws Exception {
        openPicture(100);
        // RenderTask is an inner class, so it is made through the activity instance.
        FilterActivity.RenderTask task = activity.new RenderTask();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Each pair is a picture width and the sample size expected for a 320 × 320 target: 320
        // fits at 1, 321 needs 2 (160 wide), and 1000 needs 4, since halving once still leaves
        // 500.
        int[][] cases = {{320, 1}, {321, 2}, {1000, 4}};
        for (int[] c : cases) {
            opts.outWidth = c[0];
            assertEquals(c[1], task.calculateInSampleSize(opts, 320, 320));
        }
    }

    @Test
    public void pictureViewMadeInCodeDrawsThePictureAndItsFilters() {
        open(new Intent());
        Bitmap plain = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        plain.eraseColor(BLUE);
        // Both constructors that a view made in code would use must draw.
        for (FilterSurfaceView view : new FilterSurfaceView[] {new FilterSurfaceView(activity),
                new FilterSurfaceView(activity, null, 0)}) {
            // A manual layout gives the view its 100 × 100 size without a parent.
            view.layout(0, 0, 100, 100);
            view.setBitmap(plain.copy(Bitmap.Config.ARGB_8888, false));
            view.addFilter(new CircleFilter(activity));
            Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(out));
            // The circle cut-out keeps the picture's centre and paints the corner white.
            assertEquals(BLUE, out.getPixel(50, 50));
            assertEquals(Color.WHITE, out.getPixel(1, 1));
        }
    }

    @Test
    public void rotationAfterASaveKeepsTheSavedPictureAndItsHistory() throws Exception {
        openPicture(100);
        choose("Boring", "Invert");
        menu(R.id.save);
        String saved = activity.path;
        // recreate destroys and rebuilds the activity as a rotation does; the new instance must
        // come back on the saved file.
        controller.recreate();
        Host.idle();
        activity = controller.get();
        assertEquals(saved, activity.path);
        // Opening the Boring strip puts the undo button in the selector on top.
        tap("Boring");
        // Undo after the rebuild returns to the original picture, so the history survived it.
        click(R.id.sub);
        assertEquals(picture.getPath(), activity.path);
        assertFalse(activity.hasStack());
    }

    /** A save still running when the menu is prepared or the screen pauses leaves Save working. */
    @Test
    public void saveWorksAfterTheMenuWasPreparedOrTheScreenPausedDuringASave() throws Exception {
        openPicture(100);
        choose("Boring", "Invert");
        bar().performIdentifierAction(R.id.save, 0); // its post step waits on the main looper
        // Preparing the menu while the save is unfinished, and again after it, must leave Save
        // working.
        activity.onPrepareOptionsMenu(bar());
        Host.idle();
        activity.onPrepareOptionsMenu(bar());
        tap("Invert");
        // Resetting toasts makes the next check see only this save's toast.
        ShadowToast.reset();
        menu(R.id.save);
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());

        tap("Invert");
        bar().performIdentifierAction(R.id.save, 0);
        // The pause and resume come while the save's post step is still waiting.
        controller.pause().resume();
        Host.idle();
        menu(R.id.save);
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveThatCannotWriteIsNotShownAsSavedAndKeepsTheFilter() throws Exception {
        File dir = Host.picturesDir();
        picture = Host.writePicture(new File(dir.getParentFile(), "plain.jpg"), BLUE, 100);
        assertTrue(dir.delete() && dir.createNewFile()); // a file stands where the folder should be
        open(new Intent().putExtra("path", picture.getAbsolutePath()));
        choose("Boring", "Invert");
        menu(R.id.save);
        // A failed write must not be reported as saved, and the filter stays current.
        assertNotEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.getCurrentFilter());
    }
}

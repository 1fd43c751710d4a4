/*
 * Drives the upgrade screen under Robolectric, opening it from MainFilterActivity's upgrade button
 * and checking previews, purchase handling and persistence. BillingHelper reads its static
 * ownedSkus set to answer inventory queries and purchase flows, so each test marks the upgrade as
 * paid by adding SKU to that set and clears it afterwards. The count of rows in VineDatabase is
 * how the tests tell whether a paid upgrade was recorded.
 */
package com.seldedor.onehundredfilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.a.a.n;
import com.app.billing.iab.util.BillingHelper;
import com.inapp.billing.iab.util.BillingResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** The upgrade screen, its billing listeners and the purchase state. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {
    /**
     * The sku the tests add to BillingHelper.ownedSkus; while it is there, inventory queries
     * report it owned and a purchase flow for it succeeds.
     */
    private static final String SKU = "1appreciation_qq";

    @Before
    public void setUp() {
        Host.device();
    }

    @After
    public void unpaid() {
        // ownedSkus is static and shared by every test, so clearing it after each one keeps the
        // next test unpaid.
        BillingHelper.ownedSkus.clear();
    }

    private static int vineRows() {
        // Opens its own connection and closes both cursor and database, so the count can be taken
        // at any point without holding the database open.
        VineDatabase db = new VineDatabase(RuntimeEnvironment.getApplication()).open();
        android.database.Cursor all = db.queryAll();
        int rows = all.getCount();
        all.close();
        db.close();
        return rows;
    }

    /** The Intent MainFilterActivity's upgrade button sends, for request 5010. */
    private static Intent upgradeIntent(MainFilterActivity main) {
        // The returned Intent is later passed to receiveResult, which needs the same Intent that
        // started the upgrade for request 5010.
        main.findViewById(R.id.app).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(5010, sent.requestCode);
        return sent.intent;
    }

    private static UpgradeActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so billing setup and the
        // inventory query have already run.
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
        Host.idle();
        return upgrade;
    }

    @Test
    public void upgradeScreenPreviewsPremiumFiltersAndStaysUnpaid() throws Exception {
        MainFilterActivity main = MainFilterActivityTest.start();
        VineDatabase db = new VineDatabase(main).open();
        db.insertVine("QQ", "Q", "Q", "Q");
        db.close();
        UpgradeActivity upgrade = open(upgradeIntent(main));

        LinearLayout rows = (LinearLayout) upgrade.findViewById(R.id.filters);
        assertEquals(8 + 4, rows.getChildCount()); // deluxe: Gold, Noir, Rose, Teal and the gradient Glow
        // Index 11 is the last of the 12 rows.
        assertEquals("Teal", ((TextView) rows.getChildAt(11).findViewById(R.id.textView1)).getText());
        View picture = upgrade.findViewById(R.id.filterSurfaceView1);
        // The centre of the preview surface is sampled before and after clicking the first row, so
        // the pixel there must change when a filter is chosen.
        int x = picture.getLeft() + picture.getWidth() / 2, y = picture.getTop() + picture.getHeight() / 2;
        int before = Host.screenshot(upgrade, "upgrade").getPixel(x, y);
        rows.getChildAt(0).performClick();
        Bitmap after = Host.screenshot(upgrade, "upgrade_heart");
        assertNotEquals(before, after.getPixel(x, y));

        assertEquals(0, vineRows());
        assertTrue(upgrade.findViewById(R.id.upgrade).isShown());
        // With ownedSkus empty the purchase flow reports "User canceled." and no purchase, so the
        // screen must stay open on its main view, keep the wait view gone and record no row.
        upgrade.findViewById(R.id.upgrade).performClick();
        assertTrue(upgrade.findViewById(R.id.screen_main).isShown());
        assertEquals(View.GONE, upgrade.findViewById(R.id.screen_wait).getVisibility());
        assertFalse(upgrade.isFinishing());
        assertEquals(0, vineRows());
    }

    @Test
    public void previewsAreAddedOnceAcrossResumes() {
        ActivityController<UpgradeActivity> upgrade = Robolectric.buildActivity(UpgradeActivity.class,
                upgradeIntent(MainFilterActivityTest.start())).setup();
        // Pausing and resuming must not add the previews a second time; the count stays at 12.
        upgrade.pause().resume();
        assertEquals(8 + 4, ((LinearLayout) upgrade.get().findViewById(R.id.filters)).getChildCount());
    }

    @Test
    public void paidUpgradeIsRecordedAndHidesTheMainBannerNowAndOnNextStart() {
        MainFilterActivity main = MainFilterActivityTest.start();
        Intent sent = upgradeIntent(main);
        UpgradeActivity upgrade = open(sent);
        // Added before the click, so launchPurchaseFlow reports success with a purchase of SKU.
        BillingHelper.ownedSkus.add(SKU);
        upgrade.findViewById(R.id.upgrade).performClick();
        assertTrue(upgrade.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(upgrade).getResultCode());
        assertEquals(1, vineRows());

        shadowOf(main).receiveResult(sent, shadowOf(upgrade).getResultCode(), null);
        assertFalse(main.findViewById(R.id.adView).isShown());
        assertFalse(main.findViewById(R.id.app).isShown());
        // A freshly started main screen also hides the button, so the upgrade persists beyond the
        // running activity.
        assertFalse(MainFilterActivityTest.start().findViewById(R.id.app).isShown());

        // the inventory already holding the upgrade closes the screen at once
        upgrade = open(sent);
        // SKU is still owned, so the inventory query alone finishes the screen with RESULT_OK; the
        // row count staying at 1 shows the upgrade is not recorded twice.
        assertTrue(upgrade.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(upgrade).getResultCode());
        assertEquals(1, vineRows());
    }

    @Test
    public void failedSetupOrAnotherSkuChangesNothing() {
        UpgradeActivity upgrade = open(upgradeIntent(MainFilterActivityTest.start()));
        BillingHelper.ownedSkus.add(SKU);
        // A setup result built with false makes b() false and c() true; together with a successful
        // purchase of a different sku, this must log an error under "TrivialDrive" and leave the
        // screen open with no row recorded.
        new BillingSetupListener(upgrade).onSetupFinished(new BillingResult(false, "no service"));
        upgrade.purchaseListener.a(new BillingResult(true, "Success"), new n("another_sku"));

        assertTrue(ShadowLog.getLogsForTag("TrivialDrive").stream().anyMatch(l -> l.type == Log.ERROR));
        assertFalse(upgrade.isFinishing());
        assertTrue(upgrade.findViewById(R.id.upgrade).isShown());
        assertEquals(0, vineRows());
    }
}

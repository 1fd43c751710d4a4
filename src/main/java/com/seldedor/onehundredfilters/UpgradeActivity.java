/*
 * Preview and purchase screen for the premium filters. A fixed tree image is drawn in its own
 * surface view, and a fragment lists built-in shapes plus filters read from the deluxe raw
 * resource. Billing runs through BillingHelper, with listeners built from this activity for setup,
 * purchase, inventory and consume callbacks. The purchase state is stored as a single marker row
 * in VineDatabase, which MainFilterActivity checks at start to decide whether to hide ads.
 */
package com.seldedor.onehundredfilters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.app.billing.iab.util.BillingHelper;
import com.app.billing.iab.util.ConsumeListener;
import com.app.billing.iab.util.InventoryListener;
import com.app.billing.iab.util.PurchaseListener;
import com.seldedor.filters.ImageFilter;
import com.seldedor.filters.InitialsFilter;
import com.seldedor.filters.RotatedTextFilter;
import com.seldedor.filters.Shredder;
import com.seldedor.filters.shape.Castle;
import com.seldedor.filters.shape.HeartShape;
import com.seldedor.filters.shape.LetterShape;
import com.seldedor.filters.shape.SquareUpShape;
import com.seldedor.openfilter.filters.Filter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeActivity extends FilterActivity {
    public static String purchasedSku = "android.test.purchased";
    public static String canceledSku = "android.test.canceled";
    public static String refundedSku = "android.test.refunded";
    // The helper object
    BillingHelper billingHelper;

    int gas;
    boolean upgraded = true;
    private ArrayList filters;
    private FilterSurfaceView surfaceView;
    private FilterSelectorFragment filterFragment;
    private boolean previewsAdded = false;

    @Override
    public void setCurrentFilter(Filter filter) {

        // Routes the filter to this screen's own surface view and redraws it.
        surfaceView.setCurrentFilter(filter);
        surfaceView.invalidate();
    }

    //BILLING:
    InventoryListener inventoryListener = new UpgradeInventoryListener(this);

    //BILLING:
    void logError(String msg) {
        // Each error is both logged and shown to the user in an alert.
        Log.e("TrivialDrive", "**** TrivialDrive Error: " + msg);
        showAlert("Error: " + msg);
    }

    //BILLING:
    void showAlert(String message) {
        // Its single OK button only dismisses the dialog.
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d("TrivialDrive", "Showing alert dialog: " + message);
        bld.create().show();
    }

    //BILLING:
    void showWaitScreen(boolean isWait) {
        // Exactly one of screen_main and screen_wait is visible at a time.
        findViewById(R.id.screen_main).setVisibility(isWait ? View.GONE : View.VISIBLE);
        findViewById(R.id.screen_wait).setVisibility(isWait ? View.VISIBLE : View.GONE);
    }

    /**
     * Premium is reported here unconditionally, whatever the purchase state.
     */
    @Override
    public boolean isPremium() {
        return true;
    }

    //BILLING:
    public void updateUpgradeButton() {
        // Hides the upgrade button while upgraded is true, which is its starting value.
        findViewById(R.id.upgrade).setVisibility(upgraded ? View.GONE : View.VISIBLE);
    }

    //BILLING:
    void updateInventory() {
        // Rewrites the table so that it holds one row when upgraded and none otherwise;
        // MainFilterActivity treats any row as upgraded.
        if (upgraded) {
            VineDatabase db = new VineDatabase(this);
            db.open();
            db.deleteAll();
            db.insertVine("QQ", "Q", "Q","Q");
            db.close();
        } else {
            VineDatabase db = new VineDatabase(this);
            db.open();
            db.deleteAll();
            db.close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TrivialDrive", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Pass on the activity result to the helper for handling
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBuyGasButtonClicked(View arg0) {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FilterActivity's onCreate runs first, then its layout is replaced by this screen's
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_activity);
        getSupportActionBar().hide();
        filters = new ArrayList<>();
        surfaceView = (FilterSurfaceView) this.findViewById(R.id.filterSurfaceView1);
        BitmapDrawable d = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.tree));
        surfaceView.setBitmap(d.getBitmap());
        // setWillNotDraw(false) makes the view run its onDraw.
        surfaceView.setWillNotDraw(false);

        billingHelper = new BillingHelper(this,
                "YOUR_BASE64_PUBLIC_KEY");

        // Setup results go to BillingSetupListener, which is given this activity.
        billingHelper.startSetup(new BillingSetupListener(this));

        ((Button) findViewById(R.id.upgrade)).setOnClickListener(new UpgradeButtonClickListener(this));

        filterFragment = new FilterSelectorFragment();
        // The fragment starts empty; onResume fills it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fram,
                        filterFragment).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
         // very important:
        Log.d("TrivialDrive", "Destroying helper.");
        // Released only if it was created, then cleared.
        if (billingHelper != null) {
            billingHelper.dispose();
        }
        billingHelper = null;
    }

    public void onDriveButtonClicked(View arg0) {
        Log.d("TrivialDrive", "Drive button clicked.");
        // Gas at zero or below only shows an alert; otherwise one unit is used and the inventory
        // is rewritten from upgraded.
        if (gas <= 0) {
            showAlert("Oh, no! You are out of gas! Try buying some!");
        }
        else {
            gas--;
            updateInventory();
            showAlert("Vroooom, you drove a few miles.");
            updateUpgradeButton();
            Log.d("TrivialDrive", "Vrooom. Tank is now " + gas);
        }
    }

    /**
     * On the first resume only, built-in shapes are added first. Then deluxe.json entries are
     * added, except those of type "gradient". The fragment keeps them across later resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (previewsAdded) return;
        previewsAdded = true;
    Context context = this.getApplicationContext();
    filterFragment.addFilterView(new HeartShape(context));
    filterFragment.addFilterView(new SquareUpShape(context));
    filterFragment.addFilterView(new Castle(context));
    filterFragment.addFilterView(new LetterShape(context, "TWo"));
    filterFragment.addFilterView(new InitialsFilter(context, "FOUR"));
    filterFragment.addFilterView(new Shredder(context, 0));
    filterFragment.addFilterView(new Shredder(context, 1));
    filterFragment.addFilterView(new  RotatedTextFilter(context, "Border Text"));
        // The raw resource must hold an object with a filters array whose entries each have a
        // type. Any JSONException stops the loop but keeps the entries already added.
        String s = StreamUtils.readStream(this.getResources().openRawResource(R.raw.deluxe));
    try {
        JSONObject everything = new JSONObject(s);
        JSONArray filters_array = everything.getJSONArray("filters");
        for (int i = 0; i < filters_array.length(); i++) {
            JSONObject filter_obj = filters_array.getJSONObject(i);

            if (filter_obj.getString("type").equals("gradient")) continue;
            filterFragment.addFilterView(ImageFilter.createFilter(context, filter_obj));
            }
    } catch (JSONException e) {
        e.printStackTrace();
    }

        // The selector's add, sub and back controls are hidden, so this preview only allows
        // picking a filter.
        filterFragment.getView().findViewById(R.id.add).setVisibility(View.GONE);
        filterFragment.getView().findViewById(R.id.sub).setVisibility(View.GONE);
        filterFragment.getView().findViewById(R.id.back).setVisibility(View.GONE);
    }

    //BILLING:
    public void onUpgradeAppButtonClicked(View arg0) {
        // The wait screen replaces the main screen while the purchase runs. If launching throws,
        // an alert is shown and the main screen comes back. Request code 10001 tags the flow's
        // activity result, which onActivityResult passes to the helper first.
        showWaitScreen(true);

        try {
            billingHelper.launchPurchaseFlow(this, "1appreciation_qq", 10001, purchaseListener);
        }
        catch (Exception e) {
            showAlert("In-App Purchases Not Supported On Your Device");
            showWaitScreen(false);
        }
    }

    //BILLING:
        // Callback for when a purchase is finished
    PurchaseListener purchaseListener = new UpgradePurchaseListener(this);
    
    ConsumeListener consumeListener = new UpgradeSetupListener(this);
}

/*
 * Start screen that gets a photo from the camera or from a chosen gallery app, crops it square and
 * opens FilterActivity on the result. Ads and billing setup appear only when no upgrade is
 * recorded. onActivityResult chains the steps by request code: 187 for the captured or picked
 * image, 3 for the crop and 100001 for the return from filtering. cameraUri and cropUri hold the
 * target files between these steps and survive recreation through onSaveInstanceState and
 * onCreate. A thumbnail task runs while the activity is resumed and is cancelled on pause.
 */
package com.seldedor.onehundredfilters;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.android.camera.CropImageIntentBuilder;
import com.app.billing.iab.util.BillingHelper;
import com.app.billing.iab.util.InventoryListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainFilterActivity extends SherlockActivity implements View.OnClickListener {
    /**
     * Set before the camera starts with code 187, and used when that result carries no image URI.
     */
    private Uri cameraUri;
    /**
     * Crop output file; the code-3 result reads the image from here, not from the returned intent.
     */
    private Uri cropUri;
    private ThumbnailLoadTask loadTask;
    //BILLING:

    private String publicKey = "YOUR_BASE64_PUBLIC_KEY";
    // The helper object
    BillingHelper billingHelper;
    InventoryListener billingListener = new PurchaseInventoryListener(this);

    /**
     * Returns a new timestamp-named file with no extension in a 100filters folder. The folder is
     * in app-private storage when external storage is removed or unmounted, and in the public
     * Pictures directory otherwise. Returns null if the folder can't be created or if orientation
     * isn't 0.
     */
    private static File createOutputFile(Context context, int orientation) {
        File mediaStorageDir;
        File mediaFile = null;
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_REMOVED)
                || Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED)) {
            mediaStorageDir = context.getDir("100filters", Context.MODE_PRIVATE);
        } else {
            mediaStorageDir = new File(
                    Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "100filters");
        }

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("100filters", "failed to create directory");
                return null;
            }
        }

        // Create a media file name; only type 0 is supported
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        if (orientation == 0) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "ORIG_IMG_" + timeStamp);
        }
        return mediaFile;
    }

    private static Uri createOutputUri(Context context, int orientation) {
        return Uri.fromFile(createOutputFile(context, orientation));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from FilterActivity, whatever its result, the ad is reloaded unless it was
        // hidden for an upgrade.
        if (requestCode == 100001) {
            AdView adView = (AdView) findViewById(R.id.adView);
            if (adView != null) {
                if (adView.getVisibility() != View.INVISIBLE) {
                    adView.loadAd(new AdRequest());
                }
            }
        } else if (requestCode == 5010 && resultCode == RESULT_OK) {
            AdView adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.INVISIBLE);
            findViewById(R.id.app).setVisibility(View.INVISIBLE);
        } else if ((requestCode == 187) && (resultCode == RESULT_OK)) {
            // The image comes from the data URI, then from the action string read as a URI, then
            // from cameraUri, where the camera was told to write.
            Uri selectedImage = null;
            if (data != null) selectedImage = data.getData();
            if (selectedImage == null && data != null && (data.getAction() != null)) {
                selectedImage = Uri.parse(data.getAction());
            }
            if (selectedImage == null && cameraUri != null) {
                selectedImage = cameraUri;
            }

            if (selectedImage != null) {
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(selectedImage, "image/*");

                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 1000);
                intent.putExtra("outputY", 1000);
                intent.putExtra("scale", true);

                // Stored in the field so the code-3 result can find the cropped file, even after
                // recreation.
                cropUri = createOutputUri(this, 0);
                intent.putExtra("output", cropUri);

                intent.putExtra("return-data", false);

                // Launches a 1:1 crop scaled to 1000 by 1000 pixels into cropUri; if no crop
                // activity exists, only a toast is shown.
                CropImageIntentBuilder cropIntent = new CropImageIntentBuilder(1, 1, 1000, 1000, cropUri)
                        .setScale(true).setSourceImage(selectedImage);
                try {
                    startActivityForResult(cropIntent.getIntent(this), 3);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Android version not supported", Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // The crop's result intent is ignored; the file at cropUri is passed on by its path.
            Uri selectedImage = null;
            if (selectedImage == null && cropUri != null) {
                selectedImage = cropUri;
            }

            if (selectedImage != null) {
                Log.i("A", "DATA " + selectedImage.toString());
                String selectedImagePath = selectedImage.getPath();

                Intent intent = new Intent(this, FilterActivity.class);
                intent.putExtra("path", selectedImagePath);
                // Code 100001 brings control back to the ad reload at the top of this method.
                startActivityForResult(intent, 100001);
            }
        } else if (requestCode == 3) {
            Log.i("A", "WTF");
            Toast.makeText(this, "Please Use Gallery", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.gallery) {
            ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Lists every activity that can pick an image.
            List<ResolveInfo> activities = getPackageManager().queryIntentActivities(intent, 0);


            if (!activities.isEmpty()) {
                // With exactly two pickers, the first one outside this app's package is launched
                // directly with code 187, and no dialog is shown.
                boolean uniqueIntent = activities.size() == 2;
                for (ResolveInfo result : activities) {
                    // This app's own picker is never offered.
                    if (result.activityInfo.packageName.contains("com.seldedor.oneh")) continue;
                    if (uniqueIntent) {
                        Log.i("A", "GOGOGOGO");
                        Intent pickIntent = new Intent(Intent.ACTION_PICK);
                        pickIntent.setType("image/*");
                        pickIntent.setComponent(new ComponentName(
                                result.activityInfo.packageName,
                                result.activityInfo.name)
                        );

                        startActivityForResult(pickIntent, 187);
                        return;
                    }
                    // Each other picker becomes a dialog row with its label, its icon and a copy
                    // of the pick intent aimed at its component.
                    AppInfo app = new AppInfo();
                    app.label = getPackageManager().getApplicationLabel(result.activityInfo.applicationInfo);
                    app.icon = getPackageManager().getApplicationIcon(result.activityInfo.applicationInfo);
                    app.intent = new Intent(intent);
                    app.intent.setComponent(new ComponentName(
                            result.activityInfo.packageName,
                            result.activityInfo.name)
                    );
                    apps.add(app);

                }
            }
            // An empty list still opens the dialog, with no rows.
            IconNameAdapter adapter = new IconNameAdapter(
                    this.getApplicationContext(), apps);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Choose Gallery App");

            builder.setAdapter(adapter, new ChooserDialogClickListener(this, apps));
            AlertDialog dialog = builder.create();
            dialog.show();
        } else if (Build.VERSION.SDK_INT < 500) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraUri = createOutputUri(this, 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, 187);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();
        setContentView(R.layout.main);
        findViewById(R.id.camera).setOnClickListener(this);
        findViewById(R.id.gallery).setOnClickListener(this);
        // Restores the step files so that a result arriving after recreation still finds them.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("camera"))
                cameraUri = Uri.parse(savedInstanceState.getString("camera"));
            if (savedInstanceState.containsKey("cappy"))
                cropUri = Uri.parse(savedInstanceState.getString("cappy"));
        }
        // An image shared into the app goes straight to the crop, then on to the filter screen
        // through the code-3 result. A recreated activity has already sent it there.
        if (savedInstanceState == null && getIntent() != null && getIntent().hasExtra(Intent.EXTRA_STREAM)) {
            Uri selectedImage = (Uri) getIntent().getExtras().getParcelable(Intent
                    .EXTRA_STREAM);

            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(selectedImage, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 1000);
            intent.putExtra("outputY", 1000);
            intent.putExtra("scale", true);

            // The code-3 result reads this file, as on the gallery and camera path.
            cropUri = createOutputUri(this, 0);
            intent.putExtra("output", cropUri);

            intent.putExtra("return-data", false);
            startActivityForResult(intent, 3);
        }
        findViewById(R.id.app).setOnClickListener(new UpgradeClickListener(this));

        // Any row in VineDatabase counts as upgraded; UpgradeActivity writes one row when upgraded
        // and empties the table otherwise.
        VineDatabase db = new VineDatabase(this);
        db.open();
        boolean upgraded = db.queryAll().getCount() > 0;
        db.close();
        if (upgraded) {
            AdView adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.INVISIBLE);
            findViewById(R.id.app).setVisibility(View.INVISIBLE);
        } else {
            // Billing is set up only when no upgrade is recorded, so billingHelper can stay null.
            billingHelper = new BillingHelper(this, publicKey);

            Log.d("A", "Starting setup.");

            billingHelper.startSetup(new PurchaseSetupListener(this));


            AdView adView = (AdView) findViewById(R.id.adView);
            if (adView != null) {
                adView.loadAd(new AdRequest());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("A", "Destroying helper.");
        // Null when onCreate found an upgrade.
        if (billingHelper != null) {
            billingHelper.dispose();
        }
        billingHelper = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the thumbnail task started in onResume; a new one starts on each resume.
        if (loadTask != null) loadTask.cancel(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTask = new ThumbnailLoadTask(this);
        loadTask.execute();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-null URIs are saved, and onCreate checks each key before parsing it.
        if (this.cameraUri != null) {
            outState.putString("camera", cameraUri.toString());
        }
        if (this.cropUri != null) {
            outState.putString("cappy", cropUri.toString());
        }
    }


}

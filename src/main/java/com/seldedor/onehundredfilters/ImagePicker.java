/*
 * Lets the user pick an image from a grid: the first tile starts the camera, the second offers a
 * chooser of gallery apps, and the remaining tiles are files already saved in the app's
 * "100filters" directory. A saved tile is returned at once as a content Uri. A camera or gallery
 * result is first sent to a square crop (request 3). The crop output goes to FilterActivity
 * (request 50011), and the "path" FilterActivity returns becomes the result Uri. mCameraUri and
 * mCropUri carry output locations between these steps and survive recreation through
 * onSaveInstanceState and onCreate.
 */
package com.seldedor.onehundredfilters;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.camera.CropImageIntentBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An activity that provides users with a space to pick an image from either the app's saved images, a gallery app
 * or the device camera.
 * The result will be the Content Uri for the image.
 */
public class ImagePicker extends FragmentActivity {

    /**
     * Has no adapter until LoadRecentTask finishes, so no tile can be clicked before the saved
     * files are listed.
     */
    GridView mGd;
    /**
     * File Uri the crop step writes to; it is read back when the crop returns with request code 3.
     */
    private Uri mCropUri;
    /**
     * Shared by every GridViewAdapter cell to draw saved-file thumbnails.
     */
    ImageLoader mThumb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera and crop results may reach a picker the system has made anew.
        if (savedInstanceState != null && savedInstanceState.getString("camera") != null) {
            mCameraUri = Uri.parse(savedInstanceState.getString("camera"));
        }
        if (savedInstanceState != null && savedInstanceState.getString("crop") != null) {
            mCropUri = Uri.parse(savedInstanceState.getString("crop"));
        }
        setContentView(R.layout.picker);
        mGd = (GridView) findViewById(R.id.gridView1);
        mThumb = new ImageLoader(this);
        mGd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // let the user choose a gallery app to pick the photo from
                if (position == 1) {

                    // One entry per gallery app, built here and read again in the dialog click
                    // handler by the same index the dialog shows.
                    final ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
                    Intent intent = new Intent(Intent.ACTION_PICK);

                    intent.setType("image/*");

                    String pname = getPreferences(Context.MODE_PRIVATE).getString("pp", null);
                    String qname = getPreferences(Context.MODE_PRIVATE).getString("qq", null);
                    Log.i("A", "pname " + pname);
                    List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(intent, 0);
                    if (!resInfo.isEmpty()) {
                        if (resInfo.size() == 2) {

                        }
                        for (ResolveInfo res : resInfo) {
                            String packageName = res.activityInfo.packageName;
                            if (!packageName.contains("com.seldedor.oneh")) {
                                AppInfo app = new AppInfo();

                                app.label = getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
                                app.icon = getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);
                                // Each entry gets its own copy of the pick intent, made explicit
                                // with the app's component, so the dialog choice launches that app
                                // directly rather than a system chooser.
                                app.intent = new Intent(intent);
                                app.intent.setComponent(new ComponentName(
                                        res.activityInfo.packageName, res.activityInfo.name));
                                apps.add(app);
                            }
                        }
                    }

                    IconNameAdapter adapter = new IconNameAdapter(getApplicationContext(), apps);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ImagePicker.this);
                    builder.setTitle("Choose Gallery App");
                    builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            Intent i = apps.get(item).intent;
                            String packageName = (i.getComponent().getPackageName());

                            Log.i("A", "Packagename  " + packageName);
                            // The chosen package and class are saved under "pp" and "qq"; commit
                            // writes them synchronously before the pick activity starts.
                            getPreferences(Context.MODE_PRIVATE).edit().putString("pp", packageName).putString("qq", i.getComponent().getClassName()).commit();
                            // Gallery and camera both use request code 187, so onActivityResult
                            // handles them in one branch.
                            startActivityForResult(i, 187);
                        }
                    });

                    AlertDialog alert = builder.create();

                    alert.show();

                    // launch the camera intent
                } else if (position == 0) {
                    if (android.os.Build.VERSION.SDK_INT < 500) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera is told to write into a new file in the 100filters directory.
                        // Its result intent may carry no data, so this Uri is the fallback read
                        // back under request 187.
                        mCameraUri = getOutputMediaFileUri(ImagePicker.this, 0);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);

                        startActivityForResult(takePictureIntent, 187);
                    }
                } else {
                    // return a previously saved file from the app's directory
                    GridViewAdapter adapter = (GridViewAdapter) parent.getAdapter();
                    // Positions from 2 upward map to saved file names through
                    // GridViewAdapter.getItem.
                    String selectedFile = (String) adapter.getItem(position);
                    Intent result = new Intent();
                    result.setData(Uri
                            .parse("content://com.seldedor.onehundredfilters"
                                    + adapter.getDirectory().getPath() + File.separator + selectedFile));
                    // Lets the calling activity read the returned Uri through the content
                    // provider.
                    result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    setResult(RESULT_OK, result);
                    finish();
                }
            }
        });
        new LoadRecentTask().execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // FilterActivity has finished; its "path" extra is turned into a content Uri the same way
        // as a saved tile and returned to the caller.
        if (requestCode == 50011 && resultCode == RESULT_OK) {

            String url = data.getStringExtra("path");
            Intent result = new Intent();
            result.setData(Uri.parse("content://com.seldedor.onehundredfilters" + url));
            result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            setResult(RESULT_OK, result);
            finish();
        } else
            if (requestCode == 5010 && resultCode == RESULT_OK) {
            } else if (requestCode == 187 && resultCode == RESULT_OK) {
                // The picked image is looked for in three places, in order: the intent's data,
                // then the intent action parsed as a Uri, then the camera output Uri saved when
                // the camera was launched.
                Uri uri = null;
                if( data!=null) {
                    uri = data.getData();
                }
                if( uri == null&&data!=null&&data.getAction()!=null ){
                    uri = Uri.parse( data.getAction() );
                }
                if( uri == null&&mCameraUri!=null ) {
                    uri = mCameraUri;
                }

                if( uri != null ) {

                    Intent i = new Intent("com.android.camera.action.CROP");
                    i.setDataAndType(uri, "image/*");
                    i.putExtra("crop", "true");
                    i.putExtra("aspectX", 1);
                    i.putExtra("aspectY", 1);
                    i.putExtra("outputX", 1000);
                    i.putExtra("outputY", 1000);
                    i.putExtra("scale", true);
                    // A fresh output file is made for the crop and kept in mCropUri, since the
                    // crop result is read from there rather than from the returned intent.
                    mCropUri = getOutputMediaFileUri(ImagePicker.this,0);
                    i.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);

                    i.putExtra("return-data", false);

                    // The crop intent that is started asks for a 1:1 aspect ratio, a 1000 by 1000
                    // output and scaling, and writes to mCropUri.
                    CropImageIntentBuilder builder = new CropImageIntentBuilder(1,1,1000,1000,mCropUri)
                            .setScale(true).setSourceImage(uri);
                    try {
                        // If no activity handles the crop intent, the user sees a toast and stays
                        // on the picker.
                        startActivityForResult(builder.getIntent(this), 3);
                    }catch(android.content.ActivityNotFoundException wtf){
                        //make toast
                        Toast.makeText(this,"Android version not supported",Toast.LENGTH_LONG).show();

                    }
                }
            } else if( requestCode == 3 && resultCode == RESULT_OK ){
                Uri uri = null;
                if (mCropUri != null) {
                    uri = mCropUri;
                }
                if (uri != null ) {
                    Log.i("A", "DATA " + uri.toString());
                    //do an intent to go straight to filters
                    Intent i = new Intent(this,FilterActivity.class);
                    // The file path of the crop output is passed with "snappy" set;
                    // FilterActivity's result comes back under request 50011.
                    i.putExtra("path",uri.getPath());
                    i.putExtra("snappy",true);
                    startActivityForResult(i,50011);
                }

            } else if( requestCode == 3 ){
                // Reached when the crop was cancelled or failed.
                Log.i("A","WTF");
                Toast.makeText(this,"Please Use Gallery",Toast.LENGTH_LONG).show();
            }
    }

    /**
     * Lists the saved files off the main thread, then installs the grid adapter and hides the
     * loading indicator on the main thread.
     */
    class LoadRecentTask extends AsyncTask<Void, Void, Void> {
        private GridViewAdapter mAdapter;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // grab the directory and list the files
            File directory;

            // With external storage removed or unmounted, an app-private "100filters" directory is
            // used instead of the public Pictures/100filters folder. getOutputMediaFile makes the
            // same choice, so new files land where this task lists.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_REMOVED) == true
                    || Environment.getExternalStorageState().equals(
                    Environment.MEDIA_UNMOUNTED) == true) {
                directory = getDir("100filters", Context.MODE_PRIVATE);
            } else {
                directory = new File(
                        Environment
                                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        "100filters");
            }
            if (!directory.exists()) {
                if (!directory.mkdirs()) {
                    Log.d("100filters", "failed to create directory");
                }
            }

            // directory.list() can return null, for example when the directory could not be made;
            // GridViewAdapter treats that as no saved files.
            mAdapter = new GridViewAdapter(directory, directory.list());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // hide the loading indicator
            findViewById(R.id.loading).setVisibility(View.GONE);
            mGd.setAdapter(mAdapter);
        }
    }

    /**
     * Adapter whose first two positions are the fixed camera and gallery tiles and whose later
     * positions show the saved files.
     */
    class GridViewAdapter extends BaseAdapter {

        File directory;
        String[] items;

        public GridViewAdapter(File dir, String[] items) {
            this.directory = dir;
            this.items = items;
        }

        public File getDirectory() {
            return directory;
        }

        @Override
        public int getCount() {

            // Two fixed tiles plus one per file: three files give 5 positions, and a null list
            // gives 2.
            return items != null ? items.length + 2 : 2;
        }

        @Override
        public Object getItem(int position) {
            // Saved files are shown in reverse of the order list() returned them. With three
            // items, position 2 gives items[2] and position 4 gives items[0]. Only positions 2 and
            // up are valid here.
            return items[items.length-1-(position - 2)];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // load 0 as camera capture view
            // and 1 as gallery picker view

            ImageView img;
            // A recycled view can be cast back because this adapter only ever creates ImageViews.
            if( convertView != null ) {
                img = (ImageView)convertView;
            } else {
                img = new ImageView(ImagePicker.this);
            }

            if (position == 0) {
                img.setImageResource(R.drawable.cam_big);
            } else if (position == 1) {
                img.setImageResource(R.drawable.gallery_big);
            } else {

                // handle saved images

                String pathFile = (String) getItem(position);
                // The thumbnail is handed to the shared ImageLoader with the file's full path.
                mThumb.displayImage(new File(directory.getPath() + File.separator + pathFile), img);
            }
            return img;
        }
    }

    public String getRealPathFromURI(Uri contentUri) {
        // Reads the MediaStore DATA column of the first row the query returns; the cursor is
        // closed before returning.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null,
                null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String ret = cursor.getString(column_index);
        cursor.close();
        return ret;
    }

    /**
     * Builds a File named "ORIG_IMG_" followed by a yyyyMMdd_HHmmss timestamp in the 100filters
     * directory, creating the directory when it is absent. Returns null when whatDir is not 0, or
     * when the directory has to be created and mkdirs fails.
     */
    private static File getOutputMediaFile(Context c, int whatDir) {

        File directory;

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_REMOVED) == true
                || Environment.getExternalStorageState().equals(
                Environment.MEDIA_UNMOUNTED) == true) {
            directory = c.getDir("100filters", Context.MODE_PRIVATE);
        } else {
            directory = new File(
                    Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "100filters");
        }
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                Log.d("100filters", "failed to create directory");
            } else {

                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                        .format(new Date());
                if (whatDir == 0) {
                    return new File(directory.getPath() + File.separator
                            + "ORIG_IMG_" + timeStamp);
                }

            }
        } else {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                    .format(new Date());
            if (whatDir == 0) {
                return new File(directory.getPath() + File.separator
                        + "ORIG_IMG_" + timeStamp);
            }
        }

        return null;

    }

    static Uri getOutputMediaFileUri(Context c, int whatDir) {

        return Uri.fromFile(getOutputMediaFile(c, whatDir));
    }

    /**
     * Camera output Uri, set when the camera tile starts the camera and used as the last fallback
     * under request 187.
     */
    Uri mCameraUri;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-null Uris are stored, under "camera" and "crop", the keys onCreate reads them
        // back from.
        if (mCameraUri != null) {
            outState.putString("camera", mCameraUri.toString());
        }
        if (mCropUri != null) {
            outState.putString("crop", mCropUri.toString());
        }

    }
}

/*
 * Initializes the Imoji SDK with client credentials at process start, before any activity runs.
 */
package com.seldedor.onehundredfilters;

import android.app.Application;

import com.jalvizo.imoji.sdk.ImojiApi;

public class FilterApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        ImojiApi.init(this, "YOUR_IMOJI_CLIENT_ID", "YOUR_IMOJI_CLIENT_SECRET");

    }
}

// Stand-in for the sticker SDK's ImojiApi, written from its callers (FilterApplication and
// ImojiFragment). Requests go through ImojiClient's queue and PageLoadTask and RangedLoadTask to
// ImojiApiService (Retrofit); pictures through Picasso with OutlineTransformation. User sign-in is
// a stand-in that reports failure.
package com.jalvizo.imoji.sdk;

import android.content.Context;
import android.content.Intent;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

/**
 * The SDK's entry point. init once (the application does), then with(context) for the instance.
 * The sticker service address is the Java system property API_URL_PROPERTY, e.g.
 * http://127.0.0.1:8089, read at each request.
 */
public class ImojiApi {

    static final String API_URL_PROPERTY = "imoji.api.url";

    /**
     * Stickers asked for in one featured or search request.
     */
    static final int PAGE_SIZE = 60;

    private static ImojiApi instance;

    private final Context context;
    private final ImojiClient client;

    private ImojiApi(Context context, String clientId, String clientSecret) {
        this.context = context;
        this.client = new ImojiClient(context, clientId, clientSecret);
    }

    public static synchronized void init(Context context, String clientId, String clientSecret) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        PreferenceStore.init(appContext);
        instance = new ImojiApi(appContext, clientId, clientSecret);
        ImojiApiCalls.init(instance.client.auth);
    }

    public static synchronized ImojiApi with(Context context) {
        if (instance == null) {
            throw new IllegalStateException("ImojiApi.init must be called first");
        }
        return instance;
    }

    public void getFeatured(Callback<List<Imoji>, String> callback) {
        client.execute(new PageLoadTask(client, client.auth.pendingRequests, callback, 0, PAGE_SIZE, callback));
    }

    public void search(String query, Callback<List<Imoji>, String> callback) {
        client.execute(new RangedLoadTask(client, client.auth.pendingRequests, callback, query, 0, PAGE_SIZE, callback));
    }

    /**
     * Needs a signed-in user, which this stand-in never has: reports Status.FAILED.
     */
    public void getUserImojis(Callback<List<Imoji>, String> callback) {
        callback.onFailure(Status.FAILED);
    }

    /**
     * Sign-in stand-in: reports Status.FAILED.
     */
    public void initiateUserOauth(Callback<String, String> callback) {
        callback.onFailure(Status.FAILED);
    }

    /**
     * Opens the sticker maker app if it is installed, else its store page.
     */
    public void createImoji() {
        Intent intent;
        if (SdkUtils.isCreateImojiInstalled(context)) {
            intent = new Intent();
            intent.setAction("com.jalvizo.imoji.CREATE_IMOJI");
            intent.putExtra("LANDING_PAGE_BUNDLE_ARG_KEY", 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = SdkUtils.createMarketIntent(PreferenceStore.getString("c", context.getPackageName()));
        }
        context.startActivity(intent);
    }

    public RequestCreator loadThumb(Imoji imoji, OutlineOptions options) {
        return Picasso.with(context).load(imoji.thumbImageUrl).transform(new OutlineTransformation(context, options));
    }

    public RequestCreator loadFull(Imoji imoji, OutlineOptions options) {
        return Picasso.with(context).load(imoji.fullImageUrl).transform(new OutlineTransformation(context, options));
    }
}

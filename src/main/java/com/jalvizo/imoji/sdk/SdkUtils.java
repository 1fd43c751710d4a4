/*
 * Shared helpers: a lazily created Gson instance, an intent that opens a store listing with a
 * referrer, and two PackageManager checks for whether other apps on the device handle specific
 * actions.
 */
package com.jalvizo.imoji.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.gson.Gson;

import java.util.List;

class SdkUtils {

    private static Gson gson;

    static Gson getGson() {
        if (gson == null) {
            // The field is checked again under the lock so that two first callers do not both
            // create an instance.
            synchronized (Gson.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }

        return gson;
    }

    static Intent createMarketIntent(String referrer) {
        final Intent marketIntent = new Intent();
        marketIntent.setAction(Intent.ACTION_VIEW);

        // referrer is concatenated into the URI as given.
        marketIntent.setData(Uri.parse("market://details?id=com.jalvizo.imoji.prod&referrer=" + referrer));

        // NEW_TASK lets the intent be started from a non-Activity context.
        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return marketIntent;
    }

    static boolean isCreateImojiInstalled(Context context) {
        final PackageManager pm = context.getPackageManager();
        Intent intent = new Intent();
        intent.setAction("com.jalvizo.imoji.CREATE_IMOJI");
        intent.putExtra("LANDING_PAGE_BUNDLE_ARG_KEY", 0);
        // resolveActivity returns null when no activity matches the action, and that is what makes
        // the check false.
        ResolveInfo result = pm.resolveActivity(intent, 0);

        return result != null;
    }

    static boolean isExternalOauthHandlerInstalled(Context context) {
        final Intent query = new Intent();
        query.setAction("com.jalvizo.imoji.oauth.external.REQUEST");
        query.addCategory("com.jalvizo.imoji.category.EXTERNAL_CATEGORY");

        final List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(query, 0);

        if (receivers != null && !receivers.isEmpty()) {
            for (ResolveInfo receiver : receivers) {
                // Only a receiver whose package name contains the store package string counts;
                // other matching receivers are skipped.
                if (receiver.activityInfo != null
                        && receiver.activityInfo.packageName.contains("com.jalvizo.imoji.prod")) {
                    return true;
                }
            }
        }

        return false;
    }
}

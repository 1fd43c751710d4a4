package com.jalvizo.imoji.sdk;

import android.content.Intent;

import com.jalvizo.imoji.sdk.networking.responses.ExternalOauthPayloadResponse;

class ExternalOauthCallback implements Callback {
    final ImojiClient.AuthSession auth;
    ExternalOauthCallback(ImojiClient.AuthSession auth) {
        this.auth = auth;
    }

    @Override
    public void onFailure(Object o) {
        this.handleFailure((String)o);
    }

    @Override
    public void onSuccess(Object o) {
        this.onPayloadReceived((ExternalOauthPayloadResponse) o);
    }

    /**
     *
     * @param payload the payload
     */
    public void onPayloadReceived(ExternalOauthPayloadResponse payload) {
        final String token = payload.payload;
        PreferenceStore.putString("external_token", token);

        if (SdkUtils.isCreateImojiInstalled(auth.context)) {
            /**
             * The app is installed; broadcast the token if an
             * external oauth handler is available
             */
            if (SdkUtils.isExternalOauthHandlerInstalled(auth.context)) {
                Intent i = new Intent();

                i.putExtra("EXTERNAL_OAUTH_TOKEN_BUNDLE_ARG_KEY", token);

                i.setAction("com.jalvizo.imoji.oauth.external.REQUEST");
                i.addCategory("com.jalvizo.imoji.category.EXTERNAL_CATEGORY");
                // only the sticker app (the package the market intent installs) may receive the token
                i.setPackage("com.jalvizo.imoji.prod");
                // launch the broadcast intent
                auth.context.sendBroadcast(i);
                return;
            }
        } else {
            // launch market intent if possible
            Intent i = SdkUtils.createMarketIntent(PreferenceStore.getString("c", auth.context.getPackageName()));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            auth.context.startActivity(i);
        }
        auth.externalOauthPending = false;
    }

    /**
     * Clears the pending external oauth flag on failure.
     *
     * @param error the failure
     */
    public void handleFailure(String error) {
        auth.externalOauthPending = false;
    }
}

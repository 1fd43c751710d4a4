/*
 * Fetches an auth token off the main thread from three string parameters, then records the access
 * token, refresh token and expiry both in PreferenceStore and in the shared AuthSession. Back on
 * the main thread it clears the session's in-progress flag, then either flushes queued requests or
 * wipes the stored token and external grant status.
 */
package com.jalvizo.imoji.sdk;

import android.os.AsyncTask;

import com.jalvizo.imoji.sdk.networking.responses.GetAuthTokenResponse;

/**
 * Fetches an auth token and stores it in the session and preferences
 */
class AuthTokenTask extends AsyncTask <String, Void, String>{
    final ImojiClient.AuthSession auth;
    AuthTokenTask (ImojiClient.AuthSession auth) {
        super();
        this.auth = auth;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchAccessToken(params);
    }

    @Override
    protected void onPostExecute(String accessToken) {
        handleTokenResult(accessToken);
    }

    protected String fetchAccessToken(String... params) {
        String token = null;
        // Requires at least three params, read by index unchecked; a null response skips all
        // storage and returns null.
        GetAuthTokenResponse tokenResponse = ImojiApiCalls.fetchAuthToken(params[0], params[1], params[2]);
        if (null != tokenResponse) {
            // expires_in is in seconds, so 3600 gives now plus 3,600,000 ms.
            long validUntl = System.currentTimeMillis() + (tokenResponse.expires_in * 1000L);

            PreferenceStore.putString("t", tokenResponse.access_token);
            PreferenceStore.putString("r", tokenResponse.refresh_token);
            PreferenceStore.putLong("e", validUntl);

            auth.accessToken = tokenResponse.access_token;
            auth.refreshToken = tokenResponse.refresh_token;
            auth.expiresAt = validUntl;

            token = tokenResponse.access_token;
        }
        return token;
    }

    protected void handleTokenResult(String token) {
        // Runs on both success and failure, so a null result also ends the fetch.
        auth.tokenFetchInProgress = false;
        auth.accessToken = token;
        if (token != null) {
            // then flush pending queue
            auth.flushPendingRequests();
        } else {
            PreferenceStore.putString("t", null);
            PreferenceStore.putLong("e", -1L);

            PreferenceStore.putBoolean("external_grant_status", false);
        }
    }

}

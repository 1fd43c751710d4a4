// Stand-in for the sticker SDK's ImojiClient, written from its callers (ImojiApi, AuthTokenTask,
// ExternalOauthCallback and the request tasks, which use ImojiClient.AuthSession and
// ImojiClient.RequestTask).
package com.jalvizo.imoji.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs requests once there is an access token. A request made without a valid token waits in
 * the session's pending list while an AuthTokenTask fetches one. When no token comes, it stays
 * there (AuthTokenTask's rule) for the next fetch to run, and fails with Status.TIMEOUT_FAILURE if
 * it is still waiting after TIMEOUT_MS.
 */
class ImojiClient {

    static final long TIMEOUT_MS = 30000L;

    final AuthSession auth;
    private final Handler handler = new Handler(Looper.getMainLooper());

    ImojiClient(Context context, String clientId, String clientSecret) {
        this.auth = new AuthSession(context, clientId, clientSecret);
    }

    /**
     * Runs the task now if the token is valid, else queues it behind a token fetch. Call on the
     * main thread.
     */
    void execute(final RequestTask task) {
        if (auth.hasValidToken()) {
            task.run();
            return;
        }

        auth.pendingRequests.add(task);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                task.fail(Status.TIMEOUT_FAILURE);
            }
        }, TIMEOUT_MS);

        if (!auth.tokenFetchInProgress) {
            auth.tokenFetchInProgress = true;
            new AuthTokenTask(auth).execute(auth.clientId, auth.clientSecret, auth.refreshToken);
        }
    }

    /**
     * The client's credentials and token, read back from PreferenceStore on start.
     */
    static class AuthSession {
        final Context context;
        final String clientId;
        final String clientSecret;
        final List<RequestTask> pendingRequests = new ArrayList<>();

        volatile String accessToken;
        volatile String refreshToken;
        volatile long expiresAt;
        boolean tokenFetchInProgress;
        boolean externalOauthPending;

        AuthSession(Context context, String clientId, String clientSecret) {
            this.context = context;
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.accessToken = PreferenceStore.getString("t", null);
            this.refreshToken = PreferenceStore.getString("r", null);
            this.expiresAt = PreferenceStore.getLong("e", -1L);
        }

        boolean hasValidToken() {
            return accessToken != null && expiresAt > System.currentTimeMillis();
        }

        /**
         * Runs the waiting requests, in the order they were made.
         */
        void flushPendingRequests() {
            List<RequestTask> tasks = new ArrayList<>(pendingRequests);
            pendingRequests.clear();
            for (RequestTask task : tasks) {
                task.run();
            }
        }
    }

    /**
     * One request. It knows the list it may wait in and whom to tell if it never runs.
     */
    abstract static class RequestTask implements Runnable {
        final List queue;
        final Callback failureCallback;

        RequestTask(List queue, Callback failureCallback) {
            this.queue = queue;
            this.failureCallback = failureCallback;
        }

        /**
         * Fails the request if it is still waiting; does nothing once it has run.
         */
        void fail(String status) {
            if (queue.remove(this)) {
                failureCallback.onFailure(status);
            }
        }
    }
}

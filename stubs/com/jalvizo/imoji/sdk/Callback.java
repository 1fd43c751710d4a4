// Stand-in for the sticker SDK's Callback, written from its callers (ImojiFragment,
// ExternalOauthCallback and the request tasks).
package com.jalvizo.imoji.sdk;

/**
 * Receives the outcome of an SDK request: the result on success, the error on failure.
 */
public interface Callback<T, E> {

    void onSuccess(T result);

    void onFailure(E error);
}

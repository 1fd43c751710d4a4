/*
 * A RequestTask that, when run, asks ImojiApiCalls.loadExternalOauthPayload for the external oauth
 * payload with its callback; the queue and failure callback go to RequestTask.
 */
package com.jalvizo.imoji.sdk;

import java.util.List;

class ExternalOauthPayloadTask extends ImojiClient.RequestTask {
    final ImojiClient owner;
    final Callback callback;
    ExternalOauthPayloadTask(ImojiClient oClient, List queue, Callback failureCallback, Callback callback) {
        super(queue, failureCallback);
        this.owner = oClient;
        this.callback = callback;
    }

    @Override
    public void run() {
        ImojiApiCalls.loadExternalOauthPayload(callback);
    }
}

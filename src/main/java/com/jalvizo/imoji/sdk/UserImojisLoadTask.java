/*
 * A RequestTask that, when run, calls ImojiApiCalls.loadUserImojis with its callback, while the
 * queue and the failure callback are handed to the RequestTask constructor.
 */
package com.jalvizo.imoji.sdk;

import java.util.List;

class UserImojisLoadTask extends ImojiClient.RequestTask {
    final ImojiClient owner;
    final Callback callback;
    UserImojisLoadTask(ImojiClient oClient, List queue, Callback failureCallback, Callback callback) {
        super(queue, failureCallback);
        this.owner = oClient;
        this.callback = callback;
    }

    @Override
    public void run() {
        ImojiApiCalls.loadUserImojis(callback);
    }
}

/*
 * A queued request that, when run, loads by name through ImojiApiCalls.loadByName and reports to
 * callback; the queue and failure callback go to RequestTask.
 */
package com.jalvizo.imoji.sdk;

import java.util.List;

class NamedLoadTask extends ImojiClient.RequestTask {
    final ImojiClient owner;
    final String name;
    final Callback callback;
    NamedLoadTask(ImojiClient oClient, List queue, Callback failureCallback, String name, Callback callback) {
        super(queue, failureCallback);

        this.owner = oClient;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void run() {
        ImojiApiCalls.loadByName(name, callback);
    }
}

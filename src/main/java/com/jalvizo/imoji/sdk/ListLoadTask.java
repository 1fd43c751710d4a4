/*
 * A queued request that, when run, loads the given list of items through ImojiApiCalls.loadList
 * and reports to callback; the queue and failure callback go to RequestTask.
 */
package com.jalvizo.imoji.sdk;

import java.util.List;

class ListLoadTask extends ImojiClient.RequestTask {
    final ImojiClient owner;
    final List items;
    final Callback callback;
    ListLoadTask(ImojiClient oClient, List queue, Callback failureCallback, List items, Callback callback) {
        super(queue, failureCallback);
        this.owner = oClient;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        ImojiApiCalls.loadList(items, callback);
    }
}

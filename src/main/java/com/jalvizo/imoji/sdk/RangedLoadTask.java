/*
 * A queued request that, when run, loads one page of results for a query string through
 * ImojiApiCalls.loadRange, passing page and pageSize unchanged; the queue and failure callback are
 * handed to the RequestTask base.
 */
package com.jalvizo.imoji.sdk;

import java.util.List;

class RangedLoadTask extends ImojiClient.RequestTask {
    final ImojiClient owner;
    final String query;
    final int page;
    final int pageSize;
    final Callback callback;
    RangedLoadTask(ImojiClient oClient, List queue, Callback failureCallback, String query, int page, int pageSize, Callback callback) {
        super(queue, failureCallback);

        this.owner = oClient;
        this.query = query;
        this.page = page;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void run() {
        ImojiApiCalls.loadRange(query, page, pageSize, callback);
    }
}

/*
 * A queued request that, when run, loads one page of pageSize entries through
 * ImojiApiCalls.loadPage and reports to callback; the queue and failure callback are handed to
 * RequestTask.
 */
package com.jalvizo.imoji.sdk;

import java.util.List;

class PageLoadTask extends ImojiClient.RequestTask {
    final ImojiClient owner;
    final int page;
    final int pageSize;
    final Callback callback;
    PageLoadTask(ImojiClient oClient, List queue, Callback failureCallback, int page, int pageSize, Callback callback) {
        super(queue, failureCallback);
        this.owner = oClient;
        this.page = page;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void run() {
        ImojiApiCalls.loadPage(page, pageSize, callback);
    }


}

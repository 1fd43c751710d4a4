/*
 * A RequestTask that, when run, hands the imoji id and the success callback to
 * ImojiApiCalls.addToCollection, while the queue and failure callback go to the RequestTask
 * constructor.
 */
package com.jalvizo.imoji.sdk;

import java.util.List;

class AddToCollectionTask extends ImojiClient.RequestTask {
    final ImojiClient owner;
    final String imojiId;
    final Callback callback;
    AddToCollectionTask(ImojiClient oClient, List queue, Callback failureCallback, String imojiId, Callback callback) {
        super(queue, failureCallback);
        this.owner = oClient;
        this.imojiId = imojiId;
        this.callback = callback;
    }

    @Override
    public void run() {
        ImojiApiCalls.addToCollection(imojiId, callback);
    }
}

package com.jalvizo.imoji.sdk;

import java.util.List;

class AddToCollectionTask extends ImojiClient.RequestTask {
    final ImojiClient owner;
    final String key;
    final Callback callback;
    AddToCollectionTask(ImojiClient oClient, List queue, Callback failureCallback, String key, Callback callback) {
        super(queue, failureCallback);
        this.owner = oClient;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        ImojiApiCalls.addToCollection(key, callback);
    }
}

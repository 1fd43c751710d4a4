package com.jalvizo.imoji.sdk;

import java.util.List;

class KeyedLoadTask extends ImojiClient.RequestTask {
    final ImojiClient owner;
    final String key;
    final Callback callback;
    KeyedLoadTask(ImojiClient oClient, List queue, Callback failureCallback, String key, Callback callback) {
        super(queue, failureCallback);
        this.owner = oClient;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        ImojiApiCalls.loadByKey(key, callback);
    }
}

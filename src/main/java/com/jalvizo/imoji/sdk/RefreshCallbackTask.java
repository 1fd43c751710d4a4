package com.jalvizo.imoji.sdk;

import java.util.List;

class RefreshCallbackTask extends ImojiClient.RequestTask {
    final ImojiClient owner;
    final Callback callback;
    RefreshCallbackTask(ImojiClient oClient, List queue, Callback failureCallback, Callback callback) {
        super(queue, failureCallback);
        this.owner = oClient;
        this.callback = callback;
    }

    @Override
    public void run() {
        ImojiApiCalls.refresh(callback);
    }
}

// Stand-in for the sticker SDK's GetUserImojiResponse, written from its callers (ImojiApiService).
package com.jalvizo.imoji.sdk.networking.responses;

import com.jalvizo.imoji.sdk.Imoji;

import java.util.List;

/**
 * Body of GET /user/imoji/fetch: the stickers found.
 */
public class GetUserImojiResponse {
    public List<Imoji> results;
}

// Stand-in for the sticker SDK's ImojiSearchResponse, written from its callers (ImojiApiService).
package com.jalvizo.imoji.sdk.networking.responses;

import com.jalvizo.imoji.sdk.Imoji;

import java.util.List;

/**
 * Body of GET /imoji/search and GET /imoji/featured/fetch: the stickers found.
 */
public class ImojiSearchResponse {
    public List<Imoji> results;
}

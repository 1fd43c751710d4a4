// Stand-in for the sticker SDK's FetchImojisResponse, written from its callers (ImojiApiService).
package com.jalvizo.imoji.sdk.networking.responses;

import com.jalvizo.imoji.sdk.Imoji;

import java.util.List;

/**
 * Body of POST /imoji/fetchMultiple: the stickers found.
 */
public class FetchImojisResponse {
    public List<Imoji> results;
}

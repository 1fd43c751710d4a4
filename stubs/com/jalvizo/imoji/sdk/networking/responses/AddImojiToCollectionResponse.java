// Stand-in for the sticker SDK's AddImojiToCollectionResponse, written from its callers (ImojiApiService).
package com.jalvizo.imoji.sdk.networking.responses;

/**
 * Body of POST /user/imoji/collection/add. Its content is not read: success is the answer.
 */
public class AddImojiToCollectionResponse {
}

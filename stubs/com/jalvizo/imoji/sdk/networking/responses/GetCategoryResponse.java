// Stand-in for the sticker SDK's GetCategoryResponse, written from its callers (ImojiApiService).
package com.jalvizo.imoji.sdk.networking.responses;

/**
 * Body of GET /imoji/categories/fetch, handed to the callback as it is.
 */
public class GetCategoryResponse {
}

// Stand-in for the sticker SDK's ExternalOauthPayloadResponse, written from its callers (ExternalOauthCallback, ImojiApiService).
package com.jalvizo.imoji.sdk.networking.responses;

/**
 * Body of POST /oauth/external/getIdPayload.
 */
public class ExternalOauthPayloadResponse {
    public String payload;
}

// Stand-in for the sticker SDK's GetAuthTokenResponse, written from its callers (AuthTokenTask, ImojiApiService).
package com.jalvizo.imoji.sdk.networking.responses;

/**
 * Body of POST /oauth/token.
 */
public class GetAuthTokenResponse {
    public String access_token;
    public String refresh_token;
    /**
     * Seconds the access token stays valid.
     */
    public long expires_in;
}

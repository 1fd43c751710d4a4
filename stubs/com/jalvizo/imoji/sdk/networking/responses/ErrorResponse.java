// Stand-in for the sticker SDK's ErrorResponse, written from its callers (ErrorResponseType, ApiClient).
package com.jalvizo.imoji.sdk.networking.responses;

/**
 * Body the service sends with a failed request.
 */
public class ErrorResponse {
    public String message;
}

/*
 * Gson TypeToken describing ErrorResponse that also holds, in its final parent field, the
 * ApiClient.ErrorResponseCallback passed at construction.
 */
package com.jalvizo.imoji.sdk;

import com.google.gson.reflect.TypeToken;
import com.jalvizo.imoji.sdk.networking.responses.ErrorResponse;

class ErrorResponseType extends TypeToken<ErrorResponse> {

    final ApiClient.ErrorResponseCallback parent;

    ErrorResponseType(ApiClient.ErrorResponseCallback parent) {
        super();
        this.parent = parent;
    }

}

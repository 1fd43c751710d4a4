// Stand-in for the sticker SDK's ApiClient, written from its callers (ErrorResponseType uses
// ApiClient.ErrorResponseCallback; ImojiApiCalls makes its calls through it).
package com.jalvizo.imoji.sdk;

import com.jalvizo.imoji.sdk.networking.responses.ErrorResponse;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.converter.GsonConverter;

/**
 * The Retrofit side of the SDK: one ImojiApiService for one service address.
 */
class ApiClient {

    final String baseUrl;
    final ImojiApiService service;

    ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(baseUrl)
                .setConverter(new GsonConverter(SdkUtils.getGson()))
                .build();
        this.service = restAdapter.create(ImojiApiService.class);
    }

    /**
     * A Retrofit callback that turns a failed call into the SDK callback's onFailure with a
     * String: Status.NETWORK_ERROR when the service could not be reached, else the message of
     * the ErrorResponse body, else Status.FAILED. Subclasses deliver the success.
     */
    abstract static class ErrorResponseCallback<T> implements retrofit.Callback<T> {

        final Callback callback;

        ErrorResponseCallback(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void failure(RetrofitError error) {
            if (error.getKind() == RetrofitError.Kind.NETWORK) {
                callback.onFailure(Status.NETWORK_ERROR);
                return;
            }

            String message = null;
            try {
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(new ErrorResponseType(this).getType());
                if (errorResponse != null) {
                    message = errorResponse.message;
                }
            } catch (RuntimeException e) {
                // the body was not an ErrorResponse
            }
            callback.onFailure(message != null ? message : Status.FAILED);
        }
    }
}

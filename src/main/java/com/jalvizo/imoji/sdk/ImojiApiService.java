/*
 * Declares the HTTP endpoints that Retrofit turns into calls: token requests, category, featured
 * and search listings, fetching imojis by id or for the user, adding to a collection, and fetching
 * an external OAuth payload. Methods that return a response type block and return the parsed body.
 * Void methods that end with a retrofit.Callback run in the background and hand the parsed body or
 * the failure to that callback. Every call except the token request carries the access token, as a
 * query parameter on GET requests and as a form field on form-encoded POST requests; the token
 * request sends the caller's Authorization header instead.
 */
package com.jalvizo.imoji.sdk;

import com.jalvizo.imoji.sdk.networking.responses.AddImojiToCollectionResponse;
import com.jalvizo.imoji.sdk.networking.responses.ExternalOauthPayloadResponse;
import com.jalvizo.imoji.sdk.networking.responses.FetchImojisResponse;
import com.jalvizo.imoji.sdk.networking.responses.GetAuthTokenResponse;
import com.jalvizo.imoji.sdk.networking.responses.GetCategoryResponse;
import com.jalvizo.imoji.sdk.networking.responses.GetUserImojiResponse;
import com.jalvizo.imoji.sdk.networking.responses.ImojiSearchResponse;

interface ImojiApiService {
    /**
     * This is a form-encoded POST, so grant_type and refresh_token go in the request body, while
     * the header value is sent exactly as passed in.
     */
    @retrofit.http.FormUrlEncoded
    @retrofit.http.POST("/oauth/token")
    GetAuthTokenResponse requestAuthToken(@retrofit.http.Header("Authorization") String basicAuthHeader,
                                          @retrofit.http.Field("grant_type") String grantType,
                                          @retrofit.http.Field("refresh_token") String refreshToken);

    @retrofit.http.GET("/imoji/categories/fetch")
    GetCategoryResponse fetchCategories(@retrofit.http.Query("access_token") String accessToken);

    /**
     * The int parameter named page is sent as the offset query value, and numResults is passed as
     * a string.
     */
    @retrofit.http.GET("/imoji/featured/fetch")
    ImojiSearchResponse fetchFeaturedImojis(@retrofit.http.Query("access_token") String accessToken,
                                            @retrofit.http.Query("offset") int page,
                                            @retrofit.http.Query("numResults") String numResults);

    @retrofit.http.GET("/imoji/search")
    ImojiSearchResponse searchImojis(@retrofit.http.Query("access_token") String accessToken,
                                     @retrofit.http.Query("query") String query,
                                     @retrofit.http.Query("offset") int page,
                                     @retrofit.http.Query("numResults") String numResults);

    @retrofit.http.GET("/imoji/featured/fetch")
    void fetchFeaturedImojisAsync(@retrofit.http.Query("access_token") String accessToken,
                                  @retrofit.http.Query("offset") int page,
                                  @retrofit.http.Query("numResults") String numResults,
                                  retrofit.Callback<ImojiSearchResponse> callback);

    @retrofit.http.GET("/imoji/search")
    void searchImojisAsync(@retrofit.http.Query("access_token") String accessToken,
                           @retrofit.http.Query("query") String query,
                           @retrofit.http.Query("offset") int page,
                           @retrofit.http.Query("numResults") String numResults,
                           retrofit.Callback<ImojiSearchResponse> callback);


    /**
     * ids is sent as one form field string, so any joining of several ids has to happen in the
     * caller.
     */
    @retrofit.http.FormUrlEncoded
    @retrofit.http.POST("/imoji/fetchMultiple")
    void fetchImojisByIdsAsync(@retrofit.http.Field("access_token") String accessToken,
                               @retrofit.http.Field("ids") String ids,
                               retrofit.Callback<FetchImojisResponse> callback);

    @retrofit.http.GET("/user/imoji/fetch")
    void fetchUserImojisAsync(@retrofit.http.Query("access_token") String accessToken,
                              retrofit.Callback<GetUserImojiResponse> callback);

    /**
     * Uses the same path as fetchCategories with an added classification query value, but unlike
     * that method it runs asynchronously.
     */
    @retrofit.http.GET("/imoji/categories/fetch")
    void fetchCategoriesByClassificationAsync(@retrofit.http.Query("access_token") String accessToken,
                                              @retrofit.http.Query("classification") String classification,
                                              retrofit.Callback<GetCategoryResponse> callback);

    @retrofit.http.FormUrlEncoded
    @retrofit.http.POST("/user/imoji/collection/add")
    void addImojiToCollectionAsync(@retrofit.http.Field("access_token") String accessToken,
                                   @retrofit.http.Field("imojiId") String imojiId,
                                   retrofit.Callback<AddImojiToCollectionResponse> callback);

    /**
     * clientId is posted alongside the access token as form fields.
     */
    @retrofit.http.FormUrlEncoded
    @retrofit.http.POST("/oauth/external/getIdPayload")
    void fetchExternalOauthPayloadAsync(@retrofit.http.Field("access_token") String accessToken,
                                        @retrofit.http.Field("clientId") String clientId,
                                        retrofit.Callback<ExternalOauthPayloadResponse> callback);

}

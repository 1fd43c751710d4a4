// Stand-in for the sticker SDK's ImojiApiCalls, written from its callers (AuthTokenTask and the
// request tasks, ImojiClient.RequestTask's subclasses, call its static methods).
package com.jalvizo.imoji.sdk;

import android.util.Base64;
import android.util.Log;

import com.jalvizo.imoji.sdk.networking.responses.AddImojiToCollectionResponse;
import com.jalvizo.imoji.sdk.networking.responses.ExternalOauthPayloadResponse;
import com.jalvizo.imoji.sdk.networking.responses.FetchImojisResponse;
import com.jalvizo.imoji.sdk.networking.responses.GetAuthTokenResponse;
import com.jalvizo.imoji.sdk.networking.responses.GetCategoryResponse;
import com.jalvizo.imoji.sdk.networking.responses.GetUserImojiResponse;
import com.jalvizo.imoji.sdk.networking.responses.ImojiSearchResponse;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The calls the request tasks make, one ImojiApiService call each, with the session's access
 * token. The service address is read from the setting ImojiApi.API_URL_PROPERTY at each call, so
 * it may be set or changed after init.
 */
final class ImojiApiCalls {

    private static ImojiClient.AuthSession auth;
    private static ApiClient apiClient;

    private ImojiApiCalls() {
    }

    static void init(ImojiClient.AuthSession session) {
        auth = session;
    }

    /**
     * The client for the current address, or null when the setting is missing.
     */
    private static synchronized ApiClient client() {
        String url = System.getProperty(ImojiApi.API_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            Log.w("ImojiApi", "no sticker service address: set the system property " + ImojiApi.API_URL_PROPERTY);
            return null;
        }
        if (apiClient == null || !apiClient.baseUrl.equals(url)) {
            apiClient = new ApiClient(url);
        }
        return apiClient;
    }

    /**
     * Blocking; run off the main thread. Uses the refresh token when there is one, falling back to
     * the client credentials. Null when no token could be had.
     */
    static GetAuthTokenResponse fetchAuthToken(String clientId, String clientSecret, String refreshToken) {
        ApiClient client = client();
        if (client == null) {
            return null;
        }
        String basic = "Basic " + Base64.encodeToString((clientId + ":" + clientSecret).getBytes(Charset.forName("UTF-8")),
                Base64.NO_WRAP);
        if (refreshToken != null) {
            try {
                return client.service.requestAuthToken(basic, "refresh_token", refreshToken);
            } catch (RetrofitError e) {
                Log.w("ImojiApi", "refresh token refused, asking with the client credentials", e);
            }
        }
        try {
            return client.service.requestAuthToken(basic, "client_credentials", null);
        } catch (RetrofitError e) {
            Log.w("ImojiApi", "no access token", e);
            return null;
        }
    }

    /**
     * Featured stickers; delivers a List of Imoji.
     */
    static void loadPage(int page, int pageSize, Callback callback) {
        ApiClient client = client();
        if (client == null) {
            callback.onFailure(Status.NETWORK_ERROR);
            return;
        }
        client.service.fetchFeaturedImojisAsync(auth.accessToken, page, String.valueOf(pageSize),
                new ApiClient.ErrorResponseCallback<ImojiSearchResponse>(callback) {
                    @Override
                    public void success(ImojiSearchResponse response, Response raw) {
                        callback.onSuccess(imojis(response.results));
                    }
                });
    }

    /**
     * Stickers matching the query; delivers a List of Imoji.
     */
    static void loadRange(String query, int page, int pageSize, Callback callback) {
        ApiClient client = client();
        if (client == null) {
            callback.onFailure(Status.NETWORK_ERROR);
            return;
        }
        client.service.searchImojisAsync(auth.accessToken, query, page, String.valueOf(pageSize),
                new ApiClient.ErrorResponseCallback<ImojiSearchResponse>(callback) {
                    @Override
                    public void success(ImojiSearchResponse response, Response raw) {
                        callback.onSuccess(imojis(response.results));
                    }
                });
    }

    /**
     * The user's own stickers; delivers a List of Imoji.
     */
    static void loadUserImojis(Callback callback) {
        ApiClient client = client();
        if (client == null) {
            callback.onFailure(Status.NETWORK_ERROR);
            return;
        }
        client.service.fetchUserImojisAsync(auth.accessToken,
                new ApiClient.ErrorResponseCallback<GetUserImojiResponse>(callback) {
                    @Override
                    public void success(GetUserImojiResponse response, Response raw) {
                        callback.onSuccess(imojis(response.results));
                    }
                });
    }

    /**
     * Stickers by id, the ids sent comma-separated as one field; delivers a List of Imoji.
     */
    static void loadList(List items, Callback callback) {
        ApiClient client = client();
        if (client == null) {
            callback.onFailure(Status.NETWORK_ERROR);
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (Object item : items) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(item);
        }
        client.service.fetchImojisByIdsAsync(auth.accessToken, ids.toString(),
                new ApiClient.ErrorResponseCallback<FetchImojisResponse>(callback) {
                    @Override
                    public void success(FetchImojisResponse response, Response raw) {
                        callback.onSuccess(imojis(response.results));
                    }
                });
    }

    /**
     * Adds the sticker with this id to the user's collection; delivers Status.SUCCESS.
     */
    static void addToCollection(String imojiId, Callback callback) {
        ApiClient client = client();
        if (client == null) {
            callback.onFailure(Status.NETWORK_ERROR);
            return;
        }
        client.service.addImojiToCollectionAsync(auth.accessToken, imojiId,
                new ApiClient.ErrorResponseCallback<AddImojiToCollectionResponse>(callback) {
                    @Override
                    public void success(AddImojiToCollectionResponse response, Response raw) {
                        callback.onSuccess(Status.SUCCESS);
                    }
                });
    }

    /**
     * Categories of this classification; delivers the GetCategoryResponse.
     */
    static void loadByName(String name, Callback callback) {
        ApiClient client = client();
        if (client == null) {
            callback.onFailure(Status.NETWORK_ERROR);
            return;
        }
        client.service.fetchCategoriesByClassificationAsync(auth.accessToken, name,
                new ApiClient.ErrorResponseCallback<GetCategoryResponse>(callback) {
                    @Override
                    public void success(GetCategoryResponse response, Response raw) {
                        callback.onSuccess(response);
                    }
                });
    }

    /**
     * The external sign-in payload for this client; delivers the ExternalOauthPayloadResponse
     * (what ExternalOauthCallback expects).
     */
    static void loadExternalOauthPayload(Callback callback) {
        ApiClient client = client();
        if (client == null) {
            callback.onFailure(Status.NETWORK_ERROR);
            return;
        }
        client.service.fetchExternalOauthPayloadAsync(auth.accessToken, auth.clientId,
                new ApiClient.ErrorResponseCallback<ExternalOauthPayloadResponse>(callback) {
                    @Override
                    public void success(ExternalOauthPayloadResponse response, Response raw) {
                        callback.onSuccess(response);
                    }
                });
    }

    /**
     * A missing list in the body counts as no stickers.
     */
    private static List<Imoji> imojis(List<Imoji> results) {
        return results != null ? results : new ArrayList<Imoji>();
    }
}

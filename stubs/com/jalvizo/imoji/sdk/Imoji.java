// Stand-in for the sticker SDK's Imoji, written from its callers (ImojiFragment hands it back to
// ImojiApi.loadThumb and loadFull).
package com.jalvizo.imoji.sdk;

/**
 * One sticker. Filled by Gson from the service's search and featured responses.
 */
public class Imoji {

    /**
     * Picture URLs as the service sends them; ImojiApi loads them through Picasso.
     */
    String thumbImageUrl;
    String fullImageUrl;
}

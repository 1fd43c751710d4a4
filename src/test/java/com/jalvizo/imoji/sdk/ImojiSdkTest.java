/*
 * Robolectric tests for three SDK pieces: the token fetch that ImojiApi requests wait on,
 * OutlineRenderer's margins and centring, and ExternalOauthCallback's broadcast of a sign-in
 * payload. The answers list is what the first test reads back. The record callback adds the result
 * list's size on success and the error string on failure, so a request that neither succeeds nor
 * fails adds nothing. Token state is read straight from PreferenceStore: t holds the token and e
 * its expiry in milliseconds, with external_grant_status beside them.
 */
package com.jalvizo.imoji.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.jalvizo.imoji.sdk.networking.responses.ExternalOauthPayloadResponse;
import com.jalvizo.imoji.server.StickerServer;
import com.seldedor.onehundredfilters.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The SDK files the stickers rest on: AuthTokenTask, OutlineRenderer and ExternalOauthCallback. */
@RunWith(RobolectricTestRunner.class)
public class ImojiSdkTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Object> answers = new ArrayList<Object>();
    private final Callback<List<Imoji>, String> record = new Callback<List<Imoji>, String>() {
        @Override
        public void onSuccess(List<Imoji> result) {
            answers.add(result.size());
        }

        @Override
        public void onFailure(String error) {
            answers.add(error);
        }
    };

    @Test
    public void failedTokenFetchClearsTheTokenAndKeepsRequestsWaitingForTheNextToken() throws Exception {
        Host.device();
        PreferenceStore.putLong("e", -1L); // no token left from an earlier test
        PreferenceStore.putBoolean("external_grant_status", true);
        ImojiApi.init(app, "id", "secret");
        // StickerServer.start returns the port that goes into imoji.api.url; stopping the server
        // at once leaves the URL pointing at a closed port, so the token fetch fails.
        System.setProperty("imoji.api.url", "http://127.0.0.1:" + StickerServer.start(0));
        StickerServer.stop();
        ImojiApi.with(app).getFeatured(record);
        Host.idle();
        // The featured request was neither answered nor failed: it is held waiting for a token
        // instead of being reported as an error.
        assertTrue(answers.isEmpty());
        // The failed fetch leaves no token, puts the expiry back to -1 and switches off the grant
        // flag set above.
        assertNull(PreferenceStore.getString("t", null));
        assertEquals(-1L, PreferenceStore.getLong("e", 0L));
        assertFalse(PreferenceStore.getBoolean("external_grant_status", true));

        System.setProperty("imoji.api.url", "http://127.0.0.1:" + StickerServer.start(0));
        // A fresh server on a new port lets the next token fetch succeed.
        ImojiApi.with(app).search("heart", record);
        // Two answers mean the held featured request ran along with the new search once a token
        // arrived.
        assertTrue(Host.waitFor(() -> answers.size() == 2));
        StickerServer.stop();
        // Compared as sets, since the two answers may arrive in either order.
        assertEquals(new HashSet<Object>(Arrays.asList(5, 1)), new HashSet<Object>(answers)); // both ran
        assertNotNull(PreferenceStore.getString("t", null));
        // An expiry later than now means the stored token counts as live.
        assertTrue(PreferenceStore.getLong("e", 0L) > System.currentTimeMillis());
    }

    @Test
    public void outlineLeavesTwoMarginsOnEachSideAndCentresThePicture() {
        Bitmap picture = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // margin = outline 300/50 + shadow 300/30 + 300/30 = 26
        Bitmap out = new OutlineRenderer(app, picture, null).render();
        // Two margins on each side add 4 × 26 = 104 to each dimension: 300 + 104 = 404 and 150 +
        // 104 = 254.
        assertEquals(Arrays.asList(404, 254), Arrays.asList(out.getWidth(), out.getHeight()));
        // The picture begins two margins in, at 2 × 26 = 52, and its last pixel lands at 52 + 299
        // = 351 across and 52 + 149 = 201 down.
        assertEquals(Color.RED, out.getPixel(52, 52));
        assertEquals(Color.RED, out.getPixel(351, 201));
        OutlineOptions options = new OutlineOptions();
        options.outlineRadius = 2;
        options.shadowRadius = 3;
        out = new OutlineRenderer(app, picture, options).render(); // margin 2 + 3 + 10 = 15
        // With a margin of 15: 300 + 4 × 15 = 360, 150 + 4 × 15 = 210, and the picture starts at 2
        // × 15 = 30.
        assertEquals(Arrays.asList(360, 210), Arrays.asList(out.getWidth(), out.getHeight()));
        assertEquals(Color.RED, out.getPixel(30, 30));
    }

    @Test
    public void externalSignInTokenIsBroadcastToTheStickerApp() {
        PreferenceStore.init(app);
        // Makes Robolectric's package manager know the com.jalvizo.imoji.prod package: an activity
        // answering CREATE_IMOJI, and a receiver resolved for the external oauth REQUEST intent
        // with its category.
        ComponentName create = new ComponentName("com.jalvizo.imoji.prod", "Create");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(create);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(create,
                new IntentFilter("com.jalvizo.imoji.CREATE_IMOJI"));
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = new ActivityInfo();
        receiver.activityInfo.packageName = "com.jalvizo.imoji.prod";
        receiver.activityInfo.name = "OauthReceiver";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.jalvizo.imoji.oauth.external.REQUEST")
                .addCategory("com.jalvizo.imoji.category.EXTERNAL_CATEGORY"), receiver);
        ExternalOauthPayloadResponse response = new ExternalOauthPayloadResponse();
        response.payload = "token";
        // The callback is handed a payload of "token" directly, with no network call.
        new ExternalOauthCallback(new ImojiClient.AuthSession(app, "id", "secret")).onSuccess(response);
        // Only the first broadcast is checked; it must carry the payload under the bundle key and
        // be addressed to the package registered above.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("token", sent.getStringExtra("EXTERNAL_OAUTH_TOKEN_BUNDLE_ARG_KEY"));
        assertEquals("com.jalvizo.imoji.prod", sent.getPackage());
    }
}

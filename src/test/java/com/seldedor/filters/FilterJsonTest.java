package com.seldedor.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.seldedor.a.a.gradient.GradientEffect;
import com.seldedor.a.a.tile.CrossEffect;
import com.seldedor.a.a.tile.CrossMirrorEffect;
import com.seldedor.a.a.tile.MMirrorEffect;
import com.seldedor.a.a.tile.QunnelEffect;
import com.seldedor.a.a.tile.XMirrorAltEffect;
import com.seldedor.a.a.tile.XMirrorEffect;
import com.seldedor.a.a.tile.XTyEffect;
import com.seldedor.a.a.tile.YMirrorEffect;
import com.seldedor.filters.shape.LetterShape;
import com.seldedor.filters.shape.OvalShape;
import com.seldedor.onehundredfilters.R;
import com.seldedor.onehundredfilters.StreamUtils;
import com.seldedor.openfilter.filters.Filter;
import com.seldedor.openfilter.filters.gradients.Gradient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Both filter families built from the entries of res/raw filters. */
@RunWith(RobolectricTestRunner.class)
public class FilterJsonTest {
    private static int firstPixel(Filter filter, int color) {
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        Bitmap out = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        filter.applyFilter(new Canvas(out), picture);
        return out.getPixel(4, 4);
    }

    /** Draws the filter over a blank width x height bitmap from a picture whose every pixel differs. */
    private static Bitmap drawn(Filter filter, int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) picture.setPixel(x, y, Color.rgb(x * 255 / width, y * 255 / height, 128));
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        filter.applyFilter(new Canvas(out), picture);
        return out;
    }

    @Test
    public void everyRawEntryBuildsInBothFamilies() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String json = StreamUtils.readStream(context.getResources().openRawResource(R.raw.filters));
        JSONArray entries = new JSONObject(json).getJSONArray("filters");
        int gradients = 0;
        int steps = 0;
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            Filter open = Filter.buildFilter(context, entry);
            ImageFilter image = ImageFilter.createFilter(context, entry);
            assertEquals(entry.getString("name"), open.getLabel());
            assertEquals(entry.getString("name"), image.getLabel());
            if (entry.getString("type").equals("gradient")) {
                JSONObject properties = entry.getJSONObject("properties");
                Gradient g = (Gradient) open;
                GradientEffect ge = (GradientEffect) image;
                assertEquals(properties.getInt("color1"), g.getStartColor());
                assertEquals(properties.getInt("color2"), g.getEndColor());
                assertEquals(properties.getInt("color1"), ge.getStartColor());
                assertEquals(properties.getInt("color2"), ge.getEndColor());
                gradients++;
            } else {
                int grey = Color.rgb(120, 60, 200);
                assertNotEquals(grey, firstPixel(open, grey));
                assertNotEquals(grey, firstPixel(image, grey));
                steps++;
            }
        }
        assertTrue(gradients > 0 && steps > 0);
    }

    @Test
    public void stepEntryWithoutNameKeepsNone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject entry = new JSONObject("{\"type\":\"color\",\"steps\":[{\"saturation\":0}]}");
        assertEquals("none", Filter.buildFilter(context, entry).getLabel());
        assertEquals("none", ImageFilter.createFilter(context, entry).getLabel());
    }

    @Test
    public void emptyStepAddsNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String one = "{\"type\":\"color\",\"name\":\"b\",\"steps\":[{\"brightness\":50}";
        int grey = Color.rgb(100, 100, 100);
        assertEquals(firstPixel(ImageFilter.createFilter(context, new JSONObject(one + "]}")), grey),
                firstPixel(ImageFilter.createFilter(context, new JSONObject(one + ",{}]}")), grey));
    }

    @Test
    public void mirrorsAndTilesCoverANonSquarePicture() {
        Context context = RuntimeEnvironment.getApplication();
        for (Filter mirror : new Filter[] {new XTyEffect(context), new YMirrorEffect(context),
                new XMirrorEffect(context), new XMirrorAltEffect(context)}) {
            Bitmap out = drawn(mirror, 12, 6);
            for (int x = 0; x < 12; x++) assertEquals(mirror.getLabel() + " " + x, 255, Color.alpha(out.getPixel(x, 3)));
        }
        Bitmap oval = drawn(new OvalShape(context), 80, 40);
        assertEquals(Color.rgb(127, 127, 128), oval.getPixel(40, 20));
        QunnelEffect tunnel = new QunnelEffect(context);
        Bitmap fresh = drawn(tunnel, 10, 10);
        drawn(tunnel, 100, 10);
        assertTrue(drawn(tunnel, 10, 10).sameAs(fresh));
    }

    @Test
    public void mirrorsLeaveTheCanvasAsTheyFoundIt() {
        Context context = RuntimeEnvironment.getApplication();
        for (Filter mirror : new Filter[] {new CrossEffect(context), new MMirrorEffect(context),
                new CrossMirrorEffect(context)}) {
            Canvas canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            mirror.applyFilter(canvas, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            assertEquals(mirror.getLabel(), 1, canvas.getSaveCount());
        }
    }

    @Test
    public void randomColoursKeepAlphaAndTextTakesShortNames() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(255, Color.alpha(firstPixel(new RandomColorFilter(context), Color.BLUE)));
        for (Filter text : new Filter[] {new TextOverlay(context, ""), new TextFilter(context, ""),
                new OffsetTextFilter(context, ""), new RotatedTextFilter(context, ""),
                new InitialsFilter(context, "AB"), new LetterShape(context, "A")}) {
            firstPixel(text, Color.BLUE);
        }
    }
}

package com.seldedor.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.seldedor.a.a.gradient.GradientEffect;
import com.seldedor.onehundredfilters.R;
import com.seldedor.onehundredfilters.StreamUtils;
import com.seldedor.openfilter.filters.Filter;
import com.seldedor.openfilter.filters.cutouts.CastleFilter;
import com.seldedor.openfilter.filters.cutouts.CutOutFilter;
import com.seldedor.openfilter.filters.cutouts.DownRectangleFilter;
import com.seldedor.openfilter.filters.cutouts.OvalFilter;
import com.seldedor.openfilter.filters.gradients.Gradient;
import com.seldedor.openfilter.filters.mirrors.MegaTunnelFilter;
import com.seldedor.openfilter.filters.mirrors.XMirrorFilter;
import com.seldedor.openfilter.filters.mirrors.YMirrorFilter;
import com.seldedor.openfilter.filters.mirrors.YMirrorFilterReverse;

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

    /** A W x H picture with no white in it: red grows to the right, blue downwards. */
    private static Bitmap picture(int w, int h) {
        Bitmap picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                picture.setPixel(x, y, Color.rgb(255 * x / w, 0, 255 * y / h));
            }
        }
        return picture;
    }

    private static Bitmap draw(Filter filter, Bitmap picture) {
        Bitmap out = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        filter.applyFilter(new Canvas(out), picture);
        return out;
    }

    private static CutOutFilter atScale(CutOutFilter filter, float scale) {
        filter.setScale(scale);
        return filter;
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
    public void stepsWithNoKnownKeyLeaveTheColoursAsTheOthersMakeThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int grey = Color.rgb(120, 60, 200);
        String brighter = "{\"brightness\":50}";
        Filter once = Filter.buildFilter(context, new JSONObject("{\"type\":\"color\",\"steps\":[" + brighter + "]}"));
        Filter withOther = Filter.buildFilter(context,
                new JSONObject("{\"type\":\"color\",\"steps\":[" + brighter + ",{\"blur\":1}]}"));
        Filter none = Filter.buildFilter(context, new JSONObject("{\"type\":\"color\",\"steps\":[]}"));
        assertEquals(Color.rgb(170, 110, 250), firstPixel(once, grey));
        assertEquals(firstPixel(once, grey), firstPixel(withOther, grey));
        assertEquals(grey, firstPixel(none, grey));
    }

    @Test
    public void mirrorsAndCutOutsSitRightOnANonSquarePicture() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap wide = picture(40, 20);
        Bitmap tall = picture(20, 40);
        // The upper half mirrors the lower one, the right half the left one, or the left the right.
        assertEquals(wide.getPixel(30, 17), draw(new XMirrorFilter(context), wide).getPixel(30, 2));
        assertEquals(wide.getPixel(9, 5), draw(new YMirrorFilter(context), wide).getPixel(30, 5));
        assertEquals(tall.getPixel(4, 5), draw(new YMirrorFilter(context), tall).getPixel(15, 5));
        assertEquals(wide.getPixel(34, 5), draw(new YMirrorFilterReverse(context), wide).getPixel(5, 5));
        // The oval lies on its side in the middle: 26 wide and 18 tall on a 60 x 30 picture.
        Bitmap oval = picture(60, 30);
        assertEquals(oval.getPixel(40, 15), draw(new OvalFilter(context), oval).getPixel(40, 15));
        assertEquals(Color.WHITE, draw(new OvalFilter(context), oval).getPixel(15, 27));
        // At half scale the stripe of a 20 x 40 picture has slid to the left edge: x 0 to 8.
        assertEquals(tall.getPixel(5, 20), draw(atScale(new DownRectangleFilter(context), .5f), tall).getPixel(5, 20));
        // At half scale the castle keeps its middle: its bottom point's sides are as far from it.
        Bitmap square = picture(100, 100);
        Bitmap castle = draw(atScale(new CastleFilter(context), .5f), square);
        assertEquals(square.getPixel(70, 40), castle.getPixel(70, 40));
        assertEquals(square.getPixel(30, 40), castle.getPixel(30, 40));
    }

    @Test
    public void megaTunnelDrawsAsAFreshOneAfterAnotherPicture() {
        Context context = RuntimeEnvironment.getApplication();
        MegaTunnelFilter used = new MegaTunnelFilter(context);
        draw(used, picture(120, 30));
        Bitmap square = picture(40, 40);
        assertTrue(draw(new MegaTunnelFilter(context), square).sameAs(draw(used, square)));
    }
}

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
}

/*
 * Robolectric tests that hold Filter.buildFilter and ImageFilter.createFilter, the two builders
 * fed from the same JSON entries, to the same behaviour, and check single filters of both families
 * by drawing them. Entries of the raw filters resource must yield the entry's label and either its
 * gradient colours or a visible change. Hand-made step entries check the default label and keys
 * the steps ignore. The other tests draw one filter onto a fresh bitmap and compare chosen pixels
 * with the source. middlePixel, picture, draw and atScale build those bitmaps and filters, and no
 * state is kept between tests.
 */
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
import com.seldedor.filters.shape.Stripe;
import com.seldedor.onehundredfilters.R;
import com.seldedor.onehundredfilters.StreamUtils;
import com.seldedor.openfilter.filters.BorderNormalTextFilter;
import com.seldedor.openfilter.filters.CrayTextFilter;
import com.seldedor.openfilter.filters.Filter;
import com.seldedor.openfilter.filters.NormalTextFilter;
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
    /**
     * The input is one flat colour, so moving pixels about leaves it unchanged; a different colour
     * at (4, 4) comes from what the filter paints or recolours.
     */
    private static int middlePixel(Filter filter, int color) {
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
                // Integer division: at (30, 17) of a 40 × 20 picture red is 255 × 30 / 40 = 191
                // and blue 255 × 17 / 20 = 216. For every width and height used here, at most 120,
                // each column gets its own red and each row its own blue, so a pixel names the
                // spot it came from.
                picture.setPixel(x, y, Color.rgb(255 * x / w, 0, 255 * y / h));
            }
        }
        return picture;
    }

    private static Bitmap draw(Filter filter, Bitmap picture) {
        // The output matches the input's size, so pixel coordinates in one line up with the other.
        Bitmap out = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        filter.applyFilter(new Canvas(out), picture);
        return out;
    }

    private static CutOutFilter atScale(CutOutFilter filter, float scale) {
        // Returning the filter lets a scaled cut-out go straight into draw.
        filter.setScale(scale);
        return filter;
    }

    @Test
    public void everyRawEntryBuildsInBothFamilies() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The whole raw resource is read as text; its entries sit in the top-level "filters"
        // array.
        String json = StreamUtils.readStream(context.getResources().openRawResource(R.raw.filters));
        JSONArray entries = new JSONObject(json).getJSONArray("filters");
        int gradients = 0;
        int steps = 0;
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            // Both families build from the same JSONObject, so a key that one reads and the other
            // ignores shows up in the checks below.
            Filter open = Filter.buildFilter(context, entry);
            ImageFilter image = ImageFilter.createFilter(context, entry);
            assertEquals(entry.getString("name"), open.getLabel());
            assertEquals(entry.getString("name"), image.getLabel());
            if (entry.getString("type").equals("gradient")) {
                JSONObject properties = entry.getJSONObject("properties");
                // These casts throw ClassCastException if either family builds something other
                // than its gradient type for a gradient entry.
                Gradient g = (Gradient) open;
                GradientEffect ge = (GradientEffect) image;
                assertEquals(properties.getInt("color1"), g.getStartColor());
                assertEquals(properties.getInt("color2"), g.getEndColor());
                assertEquals(properties.getInt("color1"), ge.getStartColor());
                assertEquals(properties.getInt("color2"), ge.getEndColor());
                gradients++;
            } else {
                int purple = Color.rgb(120, 60, 200);
                // Every non-gradient entry must change a flat purple at the middle pixel, in both
                // families.
                assertNotEquals(purple, middlePixel(open, purple));
                assertNotEquals(purple, middlePixel(image, purple));
                steps++;
            }
        }
        // Requiring both counters above zero keeps the test from passing on an empty array or on a
        // file of one type only.
        assertTrue(gradients > 0 && steps > 0);
    }

    @Test
    public void stepEntryWithoutNameKeepsNone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The entry has no "name" key, so both builders fall back to the label none.
        JSONObject entry = new JSONObject("{\"type\":\"color\",\"steps\":[{\"saturation\":0}]}");
        assertEquals("none", Filter.buildFilter(context, entry).getLabel());
        assertEquals("none", ImageFilter.createFilter(context, entry).getLabel());
    }

    @Test
    public void stepsWithNoKnownKeyLeaveTheColoursAsTheOthersMakeThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int purple = Color.rgb(120, 60, 200);
        String brighter = "{\"brightness\":50}";
        Filter once = Filter.buildFilter(context, new JSONObject("{\"type\":\"color\",\"steps\":[" + brighter + "]}"));
        Filter withOther = Filter.buildFilter(context,
                new JSONObject("{\"type\":\"color\",\"steps\":[" + brighter + ",{\"blur\":1}]}"));
        Filter none = Filter.buildFilter(context, new JSONObject("{\"type\":\"color\",\"steps\":[]}"));
        // Brightness 50 adds 50 to each channel: (120, 60, 200) becomes (170, 110, 250), which
        // stays under 255, so no channel is clipped.
        assertEquals(Color.rgb(170, 110, 250), middlePixel(once, purple));
        // The blur step is not one these steps act on: adding it must leave the brightened colour
        // as it was.
        assertEquals(middlePixel(once, purple), middlePixel(withOther, purple));
        // An empty steps array draws the picture unchanged.
        assertEquals(purple, middlePixel(none, purple));
        assertEquals(purple, middlePixel(ImageFilter.createFilter(context, new JSONObject("{\"type\":\"color\",\"steps\":[]}")), purple));
        // For ImageFilter the extra step is an empty object, which must likewise add nothing.
        assertEquals(middlePixel(ImageFilter.createFilter(context, new JSONObject("{\"type\":\"color\",\"steps\":[" + brighter + "]}")), purple),
                middlePixel(ImageFilter.createFilter(context, new JSONObject("{\"type\":\"color\",\"steps\":[" + brighter + ",{}]}")), purple));
    }

    @Test
    public void mirrorsAndCutOutsSitRightOnANonSquarePicture() {
        Context context = RuntimeEnvironment.getApplication();
        // A wide and a tall picture catch code that takes one dimension for the other.
        Bitmap wide = picture(40, 20);
        Bitmap tall = picture(20, 40);
        // The upper half mirrors the lower one, the right half the left one, or the left the right.
        assertEquals(wide.getPixel(30, 17), draw(new XMirrorFilter(context), wide).getPixel(30, 2));
        // Columns 9 and 30 of a 40-wide picture pair up as 9 + 30 = 39; on the 20-wide tall
        // picture 4 + 15 = 19 pairs the same way.
        assertEquals(wide.getPixel(9, 5), draw(new YMirrorFilter(context), wide).getPixel(30, 5));
        assertEquals(tall.getPixel(4, 5), draw(new YMirrorFilter(context), tall).getPixel(15, 5));
        // In the reversed mirror, left column 5 takes its pixel from column 34, as 5 + 34 = 39.
        assertEquals(wide.getPixel(34, 5), draw(new YMirrorFilterReverse(context), wide).getPixel(5, 5));
        // The oval lies on its side in the middle: 26 wide and 18 tall on a 60 x 30 picture.
        Bitmap oval = picture(60, 30);
        // (40, 15) lies inside an oval centred at (30, 15) that reaches 13 pixels either side, so
        // the source shows through; (15, 27) lies outside it and is painted white.
        assertEquals(oval.getPixel(40, 15), draw(new OvalFilter(context), oval).getPixel(40, 15));
        assertEquals(Color.WHITE, draw(new OvalFilter(context), oval).getPixel(15, 27));
        // At half scale the stripe of a 20 x 40 picture has slid to the left edge: x 0 to 8.
        assertEquals(tall.getPixel(5, 20), draw(atScale(new DownRectangleFilter(context), .5f), tall).getPixel(5, 20));
        // At half scale the castle keeps its middle: its bottom point's sides are as far from it.
        Bitmap square = picture(100, 100);
        Bitmap castle = draw(atScale(new CastleFilter(context), .5f), square);
        // (70, 40) and (30, 40) sit 20 either side of the middle column 50, so both stay uncovered
        // only if half scale shrinks the castle about its centre.
        assertEquals(square.getPixel(70, 40), castle.getPixel(70, 40));
        assertEquals(square.getPixel(30, 40), castle.getPixel(30, 40));
    }

    @Test
    public void tunnelsDrawAsFreshOnesAfterAnotherPicture() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap square = picture(40, 40);
        // Each tunnel draws the square, then a 120 × 30 picture, then the square again; the last
        // drawing must equal the first pixel for pixel, so nothing sized from the wide picture may
        // stick.
        for (Filter used : new Filter[] {new MegaTunnelFilter(context), new QunnelEffect(context)}) {
            Bitmap fresh = draw(used, square);
            draw(used, picture(120, 30));
            assertTrue(used.getLabel(), draw(used, square).sameAs(fresh));
        }
    }

    @Test
    public void mirrorsAndTilesCoverANonSquarePicture() {
        Context context = RuntimeEnvironment.getApplication();
        for (Filter mirror : new Filter[] {new XTyEffect(context), new YMirrorEffect(context),
                new XMirrorEffect(context), new XMirrorAltEffect(context)}) {
            Bitmap out = draw(mirror, picture(12, 6));
            // The whole middle row of a 12 × 6 picture must be opaque; any part a mirror or tile
            // left undrawn would keep the blank bitmap's zero alpha.
            for (int x = 0; x < 12; x++) assertEquals(mirror.getLabel() + " " + x, 255, Color.alpha(out.getPixel(x, 3)));
        }
        Bitmap oval = picture(80, 40);
        // The centre of an 80 × 40 picture must show through the oval shape.
        assertEquals(oval.getPixel(40, 20), draw(new OvalShape(context), oval).getPixel(40, 20));
        // At half scale the stripe of a 20 x 40 picture has slid to the left edge: x 0 to 8.
        Stripe stripe = new Stripe(context);
        // Stripe takes its scale directly, where the cut-outs above went through atScale.
        stripe.setScale(.5f);
        Bitmap tall = picture(20, 40);
        assertEquals(tall.getPixel(5, 20), draw(stripe, tall).getPixel(5, 20));
    }

    @Test
    public void mirrorsLeaveTheCanvasAsTheyFoundIt() {
        Context context = RuntimeEnvironment.getApplication();
        for (Filter mirror : new Filter[] {new CrossEffect(context), new MMirrorEffect(context),
                new CrossMirrorEffect(context)}) {
            // A fresh Canvas starts with a save count of 1, so ending at 1 means every save made
            // in applyFilter was matched by a restore.
            Canvas canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            mirror.applyFilter(canvas, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            assertEquals(mirror.getLabel(), 1, canvas.getSaveCount());
        }
    }

    @Test
    public void randomColoursKeepAlphaAndTextTakesShortNames() {
        Context context = RuntimeEnvironment.getApplication();
        // The random colour must keep the full alpha of the opaque blue input.
        assertEquals(255, Color.alpha(middlePixel(new RandomColorFilter(context), Color.BLUE)));
        // Empty and one- or two-letter names; the loop only requires each text filter to draw onto
        // an 8 × 8 bitmap without throwing.
        for (Filter text : new Filter[] {new TextOverlay(context, ""), new TextFilter(context, ""),
                new OffsetTextFilter(context, ""), new RotatedTextFilter(context, ""),
                new InitialsFilter(context, "AB"), new LetterShape(context, "A"), new NormalTextFilter(context, ""),
                new CrayTextFilter(context, ""), new BorderNormalTextFilter(context, ""),
                new com.seldedor.openfilter.filters.TextFilter(context, "")}) {
            middlePixel(text, Color.BLUE);
        }
    }
}

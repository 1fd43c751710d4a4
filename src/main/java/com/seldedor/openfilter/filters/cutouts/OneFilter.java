/*
 * Draws two characters of the label in bold, filled with the image. The full image is drawn and
 * covered by the outer color, then the text is drawn with the same shader, centered across with
 * its baseline two thirds down.
 */
package com.seldedor.openfilter.filters.cutouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.seldedor.openfilter.filters.TextFilter;

/**
 * This filter draws the first two characters
 * of its label, filled with the image.
 *
 */
public class OneFilter extends TextFilter {

	String one;
	public OneFilter(Context ctx, String label) {
		super(ctx, label);
		this.label = label;
		bmpPaint.setTextAlign(Paint.Align.CENTER);
		// Needs a label of at least two characters, or substring throws.
		one = this.label.substring(0, 2);
	}
	
	@Override
	public void setLabel(String label) {
		super.setLabel(label);
		// Keeps one at exactly two characters: an empty label gives two spaces, and a single
		// character gets a trailing space.
		if(label.length() == 0) {
			one = "  ";
		} else if(label.length() == 2) {
			one = label;
		} else if(label.length() == 1) {
			one = label+" ";
		} else {
			one = this.label.substring(0, 2);
		}
	}
	
	@Override
	public void applyFilter(Canvas c, Bitmap bm) {
		 BitmapShader bms = new BitmapShader(bm, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
		 bms.setLocalMatrix(m);
		 bmpPaint.setShader(bms);
		 path.reset();
		 path.addRect(0, 0, bm.getWidth(), bm.getHeight(), Path.Direction.CW);
		 c.drawPath(path, bmpPaint);
		 c.drawRect(0,0, bm.getWidth(), bm.getHeight(), outer);
		 bmpPaint.setShader(bms);
		 path.reset();
		 // The font size follows the width, 204 for a 400 wide bitmap, and the 5/4 horizontal
		 // scale widens the glyphs.
		 int fontSize = (bm.getWidth()/2)+4;
		 bmpPaint.setTextSize(fontSize);
		 bmpPaint.setTextScaleX( 5f/4f );
		 Rect r = new Rect();
		 bmpPaint.setTypeface( Typeface.DEFAULT_BOLD);
		 bmpPaint.getTextBounds(one, 0, one.length(), r);
		 int h = r.height();
		 int w = r.width();
		 c.drawText(one, bm.getWidth()/2, 2f*bm.getHeight()/3f, bmpPaint);
	}
}

/*
 * Splits the label into two-letter halves and draws them on two centered lines. The letters are
 * filled with a BitmapShader of the source image, so the picture shows only through the text, over
 * a canvas first painted with the inherited outer paint.
 */
package com.seldedor.openfilter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

public class FourLetter extends TextFilter {

	private String splitA;
	private String splitB;

	/**
	 * Reused on every draw to avoid allocating a new Rect.
	 */
	Rect bounds = new Rect();

	public FourLetter(Context ctx, String label) {
		super(ctx, label);
		// Only the first four characters are used; "Hello" becomes "He" and "ll". Shorter labels
		// show "QQ" twice.
		if (label.length() >= 4) {
			splitA = label.substring(0, 2);
			splitB = label.substring(2, 4);
		} else {
			splitA = "QQ";
			splitB = "QQ";
		}
		
	}
	
	@Override
	public void setLabel(String label) {
		super.setLabel(label);
		
		if ( label.length() >= 4) {
			splitA = label.substring(0, 2);
			splitB = label.substring(2, 4);
		} else {
			splitA = "QQ";
			splitB = "QQ";
		}
	}

	@Override
	public void applyFilter(Canvas c, Bitmap bm) {
		BitmapShader bms = new BitmapShader(bm, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

		c.drawRect(0, 0, bm.getWidth(), bm.getHeight(), outer);
		bmpPaint.setShader(bms);
		// Half the width, so two letters nearly fill a line; a 400px width gives size 204.
		int size = (bm.getWidth() / 2) + 4;
		bmpPaint.setTextSize(size);

		bmpPaint.setTypeface(Typeface.DEFAULT_BOLD);
		bmpPaint.setTextScaleX(1.5f);

		// Only the first half is measured. Its height is the gap between the two baselines.
		bmpPaint.getTextBounds(splitA, 0, splitA.length(), bounds);

		int bh = bounds.height();
		int bw = bounds.width();

		int bountH = bm.getHeight();

		// Two letters per line, the second line one text height lower.
		c.drawText(splitA, bm.getWidth() / 2, bm.getHeight() / 2f, bmpPaint);

		c.drawText(splitB, bm.getWidth() / 2,
				bm.getHeight() / 2f + bh, bmpPaint);

	}

}

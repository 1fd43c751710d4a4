/*
 * Draws the shader-filled, stroked background, then draws a single text glyph filled with the same
 * shader and centred horizontally. The glyph's size and stretch are derived from the bitmap width.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

public class PooShape extends ShapeFilter {


	public PooShape(Context context) {
		super(context);
		this.name = "Poo";
		// Centre alignment makes the x of width/2 in drawText the middle of the glyph.
		fillPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public void draw(Canvas canvas, Bitmap src) {
		BitmapShader shader = new BitmapShader(src, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
		shader.setLocalMatrix(matrix);
		fillPaint.setShader(shader);

		path.reset();
		path.addRect(0, 0, src.getWidth(), src.getHeight(), Path.Direction.CW);
		canvas.drawPath(path, fillPaint);
		canvas.drawRect(0, 0, src.getWidth(), src.getHeight(), strokePaint);

		fillPaint.setShader(shader);
		path.reset();
		// For width 400, the integer division gives a text size of 200, and setTextScaleX(2f) then
		// doubles each glyph's width.
		float textSize = src.getWidth() / 2;
		fillPaint.setTextSize(textSize);
		fillPaint.setTextScaleX(2f);

		Rect textBounds = new Rect();
		// The character is written as a UTF-16 surrogate pair, so l.length() is 2 and the bounds
		// call covers both units.
		String l = "\uD83D\uDCA9";
		fillPaint.getTextBounds(l, 0, l.length(), textBounds);
		int h = textBounds.height();
		int w = textBounds.width();

		// 2.25/3 puts the baseline at three quarters of the height, for example at 300 when the
		// height is 400.
		canvas.drawText(l, src.getWidth() / 2, src.getHeight() * 2.25f / 3.0f, fillPaint);
	}

}

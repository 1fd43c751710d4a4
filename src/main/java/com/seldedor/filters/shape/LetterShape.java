/*
 * Renders up to two characters of the name as large bold text filled with src through a
 * mirror-tiled shader, over the same shader-filled, stroked background. setName keeps letters in
 * step with the name, and draw reads letters on each call.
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
import android.graphics.Typeface;

import com.seldedor.filters.TextOverlay;

public class LetterShape extends TextOverlay {

	/**
	 * This holds the characters that draw renders; setName assigns it, and the constructor calls
	 * setName, so it is set before draw runs.
	 */
	String letters;

	public LetterShape(Context context, String text) {
		super(context, text);
		this.name = text;
		// With centre alignment, the x passed to drawText marks the middle of the text.
		fillPaint.setTextAlign(Paint.Align.CENTER);
		// setName pads a name shorter than two characters with spaces.
		setName(text);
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
		// For width 300, the integer division gives a text size of 154.
		float textSize = src.getWidth() / 2 + 4;
		fillPaint.setTextSize(textSize);
		// A text scale of 1.25 stretches each glyph horizontally by a quarter.
		fillPaint.setTextScaleX(1.25f);

		Rect textBounds = new Rect();
		fillPaint.setTypeface(Typeface.DEFAULT_BOLD);
		fillPaint.getTextBounds(letters, 0, letters.length(), textBounds);
		int h = textBounds.height();
		int w = textBounds.width();

		// The baseline sits at two thirds of the height, for example at 200 when the height is
		// 300.
		canvas.drawText(letters, src.getWidth() / 2, src.getHeight() * 2.0f / 3.0f, fillPaint);
	}

	@Override
	public void setName(String n) {
		super.setName(n);
		// A null n throws NullPointerException here, after super.setName has already run.
		if (n.length() == 0) {
			letters = "  ";
		} else if (n.length() == 2)
			letters = n;
		else if (n.length() == 1) {
			letters = n + " ";
		} else {
			// Names longer than two characters are cut to the first two characters of this.name
			// rather than of n.
			this.letters = this.name.substring(0, 2);

		}

	}
}

/*
 * Turns a name into two lines of two letters each, drawn large over a rectangle filled with the
 * inherited background paint. The letters use the source image as a clamped shader, so the picture
 * shows only through the text.
 */
package com.seldedor.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

public class InitialsFilter extends TextOverlay {
	private String firstLine;
	private String secondLine;

    /**
     * Reused across draws to measure the first line; its height places the second line.
     */
    Rect textBounds = new Rect();

	public InitialsFilter(Context context, String name) {
		super(context, name);
		// A name shorter than four characters falls back to "QQ", as in setName.
		setName(name);
	}
	
	@Override
	public void draw(Canvas canvas, Bitmap bitmap) {
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), backgroundPaint);
        fillPaint.setShader(shader);

        int nlength = name.length();
		// Example: a 200-pixel-wide bitmap gives size 104. The first baseline sits at the vertical
		// centre and the second one text height lower.
		int textsize = bitmap.getWidth() / 2 + 4;
		fillPaint.setTextSize(textsize);
		fillPaint.setTypeface(Typeface.DEFAULT_BOLD);
        fillPaint.setTextScaleX(1.5f);
        fillPaint.getTextBounds(firstLine, 0, firstLine.length(), textBounds);
		int textHeight = textBounds.height();
		int textWidth = textBounds.width();
		int height = bitmap.getHeight();

		canvas.drawText(firstLine, bitmap.getWidth()/2, bitmap.getHeight()/2.0f, fillPaint);
        canvas.drawText(secondLine, bitmap.getWidth()/2, textHeight + bitmap.getHeight()/2.0f, fillPaint);
	}

	@Override
	public void setName(String name) {
		super.setName(name);
		// Only the first four characters are used, so ABCDEF splits into AB and CD. A null name
		// throws when its length is read.
		if(name.length() >= 4) {
			firstLine = name.substring(0,2);
			secondLine = name.substring(2,4);
		}
		else
		{
			firstLine = "QQ";
			secondLine = "QQ";
		}
	}
	

}

/*
 * Draws the shader-filled, stroked background, then fills a centred rounded square. fillPaint
 * still holds the shader set at the start of draw, so the square shows the same image; its corner
 * radius grows as scale shrinks.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;

public class RoundBorderShape extends ShapeFilter {

	private RectF bounds;

	public RoundBorderShape(Context context) {
		super(context);
		this.name = "roundborder";
		bounds = new RectF();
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

		path.reset();

		// This is the half-side of the square, taken from the width and used for both axes. For
		// width 450 at scale 1, w is 200, so the square is 400 across.
		float w = scale * src.getWidth() / 2.25f;
		// Logs w on every draw call.
		Log.i("A", "wdith " +w);

		bounds.left = (src.getWidth() / 2) - w;
		bounds.top = (src.getHeight() / 2) - w;
		bounds.right= (src.getWidth() / 2) + w;
		bounds.bottom= (src.getHeight() / 2) + w;
		// For width 450 at scale 0.5, the radius is 450/5 = 90. At scale 0 the float division by
		// zero gives an infinite radius.
		float round= src.getWidth() /( 10*scale);
		path.addRoundRect(bounds, round, round, Path.Direction.CW);
		canvas.drawPath(path, fillPaint);
	}

}

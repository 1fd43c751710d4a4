/*
 * Draws the shader-filled, stroked background, then fills a centred square with the same shader,
 * which fillPaint still holds. The square's half-side scales linearly with scale.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.Log;

public class SquareBorderShape extends ShapeFilter {

	public SquareBorderShape(Context context) {
		super(context);
		this.name = "squareborder";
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

		// The half-side is taken from the width and applied vertically too. For width 450 at scale
		// 0.5, w is 100, so the square is 200 by 200 around the centre.
		float w = scale * src.getWidth() / 2.25f;
		// Logs w on every draw call.
		Log.i("A", "wdith " +w);

		float left = (src.getWidth() / 2) - w;
		float top = (src.getHeight() / 2) - w;
		float right= (src.getWidth() / 2) + w;
		float bottom= (src.getHeight() / 2) + w;

		path.addRect(left, top, right, bottom, Path.Direction.CW);
		canvas.drawPath(path, fillPaint);
	}

}

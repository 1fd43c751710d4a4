/*
 * Draws the shader-filled, stroked background, then fills a diamond through the shader that
 * fillPaint still holds. The diamond's corners lie at the top, right, bottom and left midpoints,
 * each pulled inward by s.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class SquareUpShape extends ShapeFilter {
	public SquareUpShape(Context context) {
		super(context);
		this.name = "squareup";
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

		// For width 300 at scale 0.7, s is 60: the top corner sits at y=60 and the left corner at
		// x=60, with the same inset at the opposite corners.
		float s = (1 - scale) * src.getWidth() / 1.5f;
		path.moveTo(src.getWidth() / 2, s + 0);
		path.lineTo(src.getWidth() - s, src.getHeight() / 2);
		path.lineTo(src.getWidth() / 2, src.getHeight() - s);
		path.lineTo(s + 0, src.getHeight() / 2);
		path.close();
		canvas.drawPath(path, fillPaint);
	}
}

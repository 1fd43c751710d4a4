/*
 * Draws the shader-filled, stroked background, then fills a downward triangle with the same
 * shader. The triangle's top edge lies on y=0 and its apex sits at the bottom centre; scale
 * narrows the top edge from both sides.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class DownShape extends ShapeFilter {

	public DownShape(Context context) {
		super(context);
		this.name = "Down";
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

		// The top edge is inset by s on each side. For width 300 at scale 0.7, s is 0.3*300/1.5 =
		// 60, so the edge runs from 60 to 240; at scale 1, s is 0 and the edge spans the full
		// width.
		float s = (1 - scale) * src.getWidth() / 1.5f;

		path.moveTo(0 + s, 0);
		path.lineTo(src.getWidth() - s, 0);
		path.lineTo(src.getWidth() / 2, src.getHeight());
		path.close();
		canvas.drawPath(path, fillPaint);
	}
}

/*
 * Fills the whole bitmap area with src through a mirror-tiled shader placed by the inherited
 * matrix, outlines that area with strokePaint, and then fills a full-width horizontal band with
 * the same shader. The band's vertical position depends on scale.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class BarShape extends ShapeFilter {

	public BarShape(Context context) {
		super(context);
		this.name = "Bar";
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
		// The integer division happens before the float conversion. For height 500, h is 100, so
		// the band spans 150 to 350 at scale 1, and at scale 0.5 it moves down by 150 to span 300
		// to 500.
		float h = src.getHeight()/5;
		float top = src.getHeight() / 2 - h + (1 - scale) * h * 3;
		float bottom = src.getHeight() / 2 + h + (1 - scale) * h * 3;
		// This reduces to 0; right becomes the width rounded down to even, for example 100 when
		// the width is 101.
		float left = (src.getWidth() / 2) - src.getWidth() / 2;
		float right = (src.getWidth() / 2) + src.getWidth() / 2;

		path.addRect(left, top, right, bottom, Path.Direction.CCW);
		canvas.drawPath(path, fillPaint);
	}
}

/*
 * Draws the shader-filled, stroked background, then fills a centred oval through the same shader.
 * Both radii are taken from the bitmap height and are multiplied by scale.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

public class OvalUpShape extends ShapeFilter {

	/**
	 * This rect is kept as a field and refilled by bounds.set on each draw call.
	 */
	private RectF bounds;

	public OvalUpShape(Context context) {
		super(context);
		this.name = "OvalUp";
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

		fillPaint.setShader(shader);
		path.reset();

		// For height 480, the integer arithmetic gives w = 150 and h = 208; the width of the
		// bitmap only places the centre.
		float w = src.getHeight() * 5 / 16;
		float h = src.getHeight() * 13 / 30;
		float left = src.getWidth() / 2 - w + ((1 - scale) * w);
		float right = src.getWidth() / 2 + w - (w * (1 - scale));
		// top simplifies to cy - scale*h. For h 208 at scale 1, the oval spans from cy-208 to
		// cy+208, and at scale 0 it collapses to a point.
		float top = src.getHeight() / 2 - h + (1 - scale) * h;
		float bottom = src.getHeight() / 2 + h
				- (h * (1 - scale));
		bounds.set(left, top, right, bottom);
		path.addOval(bounds, Path.Direction.CW);
		canvas.drawPath(path, fillPaint);
	}

}

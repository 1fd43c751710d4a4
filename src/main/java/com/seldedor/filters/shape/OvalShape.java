/*
 * Draws the shader-filled, stroked background, then fills a centred oval with the same shader. The
 * oval's radii are derived from the bitmap height and shrink in proportion to scale.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

public class OvalShape extends ShapeFilter {

	/**
	 * This rect is reused on every draw call, so no new RectF is allocated per call.
	 */
	private RectF bounds;

	public OvalShape(Context context) {
		super(context);
		this.name = "Oval";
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

		// Both radii come from the height with integer arithmetic. For height 480, w is 2400/16 =
		// 150 and h is 6240/30 = 208, so the oval is taller than wide whatever the width.
		float w = src.getHeight() * 5 / 16;
		float h = src.getHeight() * 13 / 30;
		// cx - w + (1-scale)*w simplifies to cx - scale*w. At scale 0.5 with w 150, the horizontal
		// half-width is 75; the top and bottom follow the same pattern with h.
		float left = src.getWidth() / 2 - w + ((1 - scale) * w);
		float right = src.getWidth() / 2 + w - (w * (1 - scale));
		float top = src.getHeight() / 2 - h + (1 - scale) * h;
		float bottom = src.getHeight() / 2 + h
				- (h * (1 - scale));
		bounds.set(left, top, right, bottom);
		path.addOval(bounds, Path.Direction.CW);
		canvas.drawPath(path, fillPaint);
	}

}

/*
 * Draws the shader-filled, stroked background, then fills an upward triangle with the same shader.
 * Its apex is at the top centre and its base runs along the bottom edge.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class UpShape extends ShapeFilter {


	public UpShape(Context context) {
		super(context);
		this.name = "Up";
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

		// The base is inset by s at both ends. For width 300 at scale 0.7, s is 60, so the base
		// spans from x=60 to x=240; at scale 1 it spans the full width.
		float s = (1 - scale) * src.getWidth() / 1.5f;
		path.moveTo(s + 0, src.getHeight());
		path.lineTo(src.getWidth() / 2, 0);
		path.lineTo(src.getWidth() - s, src.getHeight());
		path.close();
		canvas.drawPath(path, fillPaint);
	}

}

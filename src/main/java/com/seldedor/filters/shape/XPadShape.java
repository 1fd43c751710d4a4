/*
 * Fills the background with an untransformed shader, then fills an X-shaped pair of crossing bars
 * on a canvas rotated 45 degrees. A -45 degree local matrix on the shader cancels that rotation,
 * so the image inside the X lines up with the background. scale and offsets are not read here.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Shader;

public class XPadShape extends ShapeFilter {

	public XPadShape(Context context) {
		super(context);
		this.name = "XPad";
	}

	/**
	 * This matrix is kept as a field and reset on each draw call before use.
	 */
	private Matrix shaderMatrix = new Matrix();

	@Override
	public void draw(Canvas canvas, Bitmap src) {
		canvas.save();
		BitmapShader shader = new BitmapShader(src, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
		fillPaint.setShader(shader);

		path.reset();
		path.addRect(0, 0, src.getWidth(), src.getHeight(), Path.Direction.CW);
		canvas.drawPath(path, fillPaint);


		shaderMatrix.reset();
		// This rotation is set only after the background fill, so the background shows src
		// unrotated.
		shaderMatrix.setRotate(-45, src.getWidth() / 2, src.getHeight() / 2);
		shader.setLocalMatrix(shaderMatrix);
		canvas.drawRect(0, 0, src.getWidth(), src.getHeight(), strokePaint);


		path.reset();
		// For a 500 by 500 bitmap, this horizontal bar spans x from 0 to 500 and y from 150 to
		// 350.
		path.addRect((src.getWidth() / 2) - (src.getWidth() / 2), (src.getHeight() / 2) - (src.getHeight() / 5), (src.getWidth() / 2) + (src.getWidth() / 2), (src.getHeight() / 2) + (src.getHeight() / 5), Path.Direction.CCW);
		// For a 500 by 500 bitmap, this vertical bar spans x from 150 to 350 over the full height;
		// because both rects are counter-clockwise, their overlap is filled under the default
		// winding rule.
		path.addRect((src.getWidth() / 2) - (src.getWidth() / 5), (src.getHeight() / 2) - (src.getHeight() / 2), (src.getWidth() / 5) + (src.getWidth() / 2), (src.getHeight() / 2) + (src.getHeight() / 2), Path.Direction.CCW);
		// Rotating the plus shape 45 degrees about the centre turns it into an X; device position
		// equals bitmap position because the shader's -45 degree rotation cancels this one.
		canvas.rotate(45f, src.getWidth() / 2, src.getHeight() / 2);

		canvas.drawPath(path, fillPaint);

		canvas.restore();

	}

}

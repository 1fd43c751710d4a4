/*
 * Fills the background with src through a shader translated by offsetX and offsetY, then re-aims
 * the same shader so that a five-pointed star drawn around the origin shows the image in the same
 * place. save and restore undo the canvas rotate and translate.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Shader;

public class StarShape extends ShapeFilter {
	/**
	 * This matrix is owned by this class and is used instead of the inherited matrix, so only the
	 * offsets position the image.
	 */
	private Matrix shaderMatrix;

	public StarShape(Context context) {
		super(context);
		this.name = "Star";
		shaderMatrix = new Matrix();
	}

	@Override
	public void draw(Canvas canvas, Bitmap src) {
		canvas.save();
		BitmapShader shader = new BitmapShader(src, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
		shaderMatrix.reset();
		shaderMatrix.setTranslate(offsetX, offsetY);


		shader.setLocalMatrix(shaderMatrix);
		fillPaint.setShader(shader);

		path.reset();
		path.addRect(0, 0, src.getWidth(), src.getHeight(), Path.Direction.CW);
		canvas.drawPath(path, fillPaint);
		canvas.drawRect(0, 0, src.getWidth(), src.getHeight(), strokePaint);

		path.reset();
		// setRotate replaces the earlier translation. Because the canvas maps path point p to
		// centre minus p, bitmap pixel b lands at b plus the offset, matching where the background
		// drew it.
		shaderMatrix.setRotate(180f);
		shaderMatrix.postTranslate((src.getWidth() / 2) - offsetX, (src.getHeight() / 2) - offsetY);
		shader.setLocalMatrix(shaderMatrix);

		// For width 400 at scale 1, r is 200.
		float r = src.getWidth() / 2.0f * scale;

		// star outline: each step jumps 144 degrees, i.e. to every second pentagon corner
		path.moveTo(0, r);
		for (int i = 1; i < 5; i++) {
			// The angle is in radians; the start point (0, r) is the i=0 step, and close() adds
			// the fifth edge back to it.
			float x = (float) (Math.sin(i * 2.5132741228718345) * r);
			float y = (float) (Math.cos(i * 2.5132741228718345) * r);
			path.lineTo(x, y);
		}
		path.close();

		// After this rotation and translation, the start point (0, r) appears at (cx, cy - r), so
		// the star points up.
		canvas.rotate(180f, src.getWidth() / 2, src.getHeight() / 2);
		canvas.translate(src.getWidth() / 2, src.getHeight() / 2);
		canvas.drawPath(path, fillPaint);

		canvas.restore();

	}

}

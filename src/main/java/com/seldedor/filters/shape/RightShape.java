/*
 * Draws the shader-filled, stroked background, then fills a right-pointing triangle with the same
 * shader. Its base lies on the left edge and its apex is at the middle of the right edge.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class RightShape extends ShapeFilter{

	public RightShape(Context context) {
		super(context);
		this.name = "Right";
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

			// s comes from the width but insets the base vertically. For a 300 by 300 bitmap at
			// scale 0.7, s is 60, so the base runs from y=60 to y=240.
			float s = (1 - scale) * src.getWidth() / 1.5f;
				path.moveTo(0, 0 + s);
				path.lineTo(src.getWidth(), src.getHeight() / 2);
				path.lineTo(0, src.getHeight() - s);
			path.close();
			canvas.drawPath(path, fillPaint);
	}
	
	
}

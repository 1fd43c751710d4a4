/*
 * Fills the top half of the bitmap area with a mirror-tiled shader of the bitmap, then draws the
 * same strip flipped upside down into the bottom half.
 */
package com.seldedor.a.a.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader.TileMode;

/** classic tile effects. Y mirrors' complementary effect of YMirrorEffect */
public class YMirrorAltEffect extends TileEffect {
	public YMirrorAltEffect(Context context) {
		super(context);
		this.name ="YMirror'";
	}

	@Override
	public void draw(Canvas canvas, Bitmap bitmap) {
		BitmapShader tileshader = new BitmapShader(bitmap, TileMode.MIRROR,
				TileMode.MIRROR);

		// 设置好Matrix
		tileshader.setLocalMatrix(shaderMatrix);
		// 把画布Canvas保存起来
		canvas.save();
		shaderPaint.setShader(tileshader);
		path.reset();
		int height = bitmap.getHeight() ;
		path.reset();
		int half = height / 2;

		// The contour starts at the origin, so the strip covers rows 0 to half at all columns.
		path.lineTo(0, half);
		path.lineTo(bitmap.getWidth(), half);
		path.lineTo(bitmap.getWidth(), 0);
		path.close();

		fillPaint.setShader(tileshader);
		fillPaint.setStyle(Paint.Style.FILL);
		canvas.translate(0, 0);
		canvas.drawPath(path, fillPaint);

	
		// Together these map y to height - y; height 300 sends rows 0 to 150 onto rows 300 to 150.
		canvas.scale(1, -1);
		canvas.translate(0, -height);
		canvas.drawPath(path, fillPaint);
	
		canvas.restore();
	}
}

/*
 * Fills the bottom half of the bitmap area with a mirror-tiled shader of the bitmap, then draws
 * the same strip flipped into the top half.
 */
package com.seldedor.a.a.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader.TileMode;

/** classic tile effects. Y mirrors almost cancel each other. */
public class YMirrorEffect extends TileEffect {
	public YMirrorEffect(Context context) {
		super(context);
		this.name ="YMirror";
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
		int width = bitmap.getWidth() ;
		int height = bitmap.getHeight() ;
		path.reset();
		int half = height / 2;

		// The strip covers rows half to height at all columns.
		path.moveTo(0, half);
		path.lineTo(0, height);
		path.lineTo(width, height);
		path.lineTo(width, half);
		path.close();

		fillPaint.setShader(tileshader);
		fillPaint.setStyle(Paint.Style.FILL);
		canvas.translate(0, 0);
		canvas.drawPath(path, fillPaint);

	
		// Together these map y to height - y; height 300 sends rows 150 to 300 onto rows 150 to 0,
		// so row 300 lands on row 0.
		canvas.scale(1, -1);
		canvas.translate(0, -height);
		canvas.drawPath(path, fillPaint);
	
		canvas.restore();
	}
}

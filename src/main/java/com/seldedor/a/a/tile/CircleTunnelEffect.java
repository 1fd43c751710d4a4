/*
 * Paints the bitmap, then fills one centred circle eight times with a mirror-tiled shader of it,
 * scaling the canvas about the centre each time so the copies shrink and the later, smaller ones
 * sit on top.
 */
package com.seldedor.a.a.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader.TileMode;

/** classic tile effects with rising circle looks really cool */
public class CircleTunnelEffect extends TileEffect {
	public CircleTunnelEffect(Context context) {
		super(context);
		this.name = "CircleTunnel";
	}

	@Override
	public void draw(Canvas canvas, Bitmap bitmap) {
		canvas.drawBitmap(bitmap, 0, 0, null);
		BitmapShader bitmapShader = new BitmapShader(bitmap, TileMode.MIRROR,
				TileMode.MIRROR);

		// 设置好Matrix
		bitmapShader.setLocalMatrix(shaderMatrix);
		// 把画布Canvas保存起来
		canvas.save();

		path.reset();
		shaderPaint.setShader(bitmapShader);

		// Integer math: width 400 gives radius (400 - 20) / 2 = 190.
		path.addCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
				(bitmap.getWidth() - bitmap.getWidth() / 20) / 2,
				Path.Direction.CCW);
		float x = 1;

		while (x < 9) {
			canvas.save();

			// Scale is 4/x, so x = 1, 4 and 8 give 4, 1 and 0.5.
			canvas.scale(1/(x/4), 1/(x/4), bitmap.getWidth() / 2, bitmap.getHeight() / 2);

			canvas.drawPath(path, shaderPaint);
			
			canvas.restore();
			x++;

		}
		// 将之前保存的画布恢复出来
		canvas.save();
		canvas.restore();
	}
}

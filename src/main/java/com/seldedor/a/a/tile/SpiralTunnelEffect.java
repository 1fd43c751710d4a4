/*
 * Paints the bitmap, then draws rings of a mirror-tiled shader of it, each circle centred, smaller
 * and turned further than the last, giving a spiral tunnel; limit, step and angle set how many
 * rings, their spacing and the turn.
 */
package com.seldedor.a.a.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader.TileMode;

/** classic tile effects with rising spiral looks really cool */
public class SpiralTunnelEffect extends TileEffect {
	float limit = 40, step = 0.5f;
	float angle = 10;
	public SpiralTunnelEffect(Context context,String name,float limit,float step,float angle) {
		super(context);
		this.name = name;
		this.limit =limit;
		this.step=step;
		this.angle =angle;
	}

	@Override
	public void draw(Canvas canvas, Bitmap bitmap) {
		canvas.drawBitmap(bitmap, 0, 0, null);
		BitmapShader bitmapShader = new BitmapShader(bitmap, TileMode.MIRROR,
				TileMode.MIRROR);

		// 设置好Matrix
		bitmapShader.setLocalMatrix(shaderMatrix);
		shaderPaint.setShader(bitmapShader);
		path.reset();

		canvas.save();
		float x = 1;
		// Needs a positive step; limit 40 and step 0.5 give 78 rings, and x = 2 with angle 10
		// draws radius width/2 turned 20 degrees.
		while (x < limit) {			
			canvas.save();
			path.addCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / x, Path.Direction.CCW);			
			canvas.rotate(angle*x, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
			canvas.drawPath(path, shaderPaint);
			canvas.restore();
			path.reset();
			x = x + step;
		}
		canvas.save();
		canvas.restore();
	}
}

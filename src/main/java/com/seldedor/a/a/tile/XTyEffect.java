/*
 * Fills a strip of columns half to width with a mirror-tiled shader of the bitmap, draws it
 * shifted left, then draws it flipped across the right side, where half is taken from the height.
 */
package com.seldedor.a.a.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader.TileMode;

/** classic tile effects. XT ywisting tile almost cancel each other. */
public class XTyEffect extends TileEffect {
	public XTyEffect(Context context) {
		super(context);
		this.name = "XTy";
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
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		path.reset();
		int half = height / 2;

		path.moveTo(half, 0);
		path.lineTo(width, 0);
		path.lineTo(width, height);
		path.lineTo(half, height);
		path.close();

		fillPaint.setShader(tileshader);
		fillPaint.setStyle(Paint.Style.FILL);
		canvas.translate(-half, 0);
		canvas.drawPath(path, fillPaint);
		canvas.translate(half, 0);
		// The net transform maps x to width + half - x: width 400 and height 300 give half 150,
		// the first copy at columns 0 to 250 and the flipped one over 150 to 400.
		canvas.translate(width + half, 0);
		canvas.scale(-1, 1);
		canvas.drawPath(path, fillPaint);
		canvas.restore();
	}
}

package com.seldedor.a.a.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader.TileMode;

/** classic tile effects. X mirrors almost cancel each other. */
public class XMirrorEffect extends TileEffect {
	public XMirrorEffect(Context context) {
		super(context);
		this.name = "XMirror";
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
		int height = bitmap.getHeight();
		int width = bitmap.getWidth();

		int half = width / 2;
		// The contour starts at the origin and covers columns 0 to width/2 on all rows.
		path.lineTo( 0, height);
		path.lineTo(half, height);
		path.lineTo(half, 0);
		path.close();

		fillPaint.setShader(tileshader);
		fillPaint.setStyle(Paint.Style.FILL);
		canvas.translate(0, 0);
		canvas.drawPath(path, fillPaint);

		// This maps x to width - x, so the left strip is drawn again, mirrored, over columns
		// width/2 to width.
		canvas.scale(-1, 1);
		canvas.translate(-width, 0);
		canvas.drawPath(path, fillPaint);
		canvas.restore();
	}
}

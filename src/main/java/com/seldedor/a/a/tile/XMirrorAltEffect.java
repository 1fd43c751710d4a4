package com.seldedor.a.a.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader.TileMode;

/** classic tile effects. X mirrors' complimentary effect of XMirrorEffect */
public class XMirrorAltEffect extends TileEffect {
	public XMirrorAltEffect(Context context) {
		super(context);
		this.name = "XMirror'";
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
		// This covers columns width/2 to width, so a width of 300 gives columns 150 to 300 on
		// all rows.
		path.moveTo(half, 0);
		path.lineTo(half, height);
		path.lineTo(width, height);
		path.lineTo(width, 0);
		path.close();

		fillPaint.setShader(tileshader);
		fillPaint.setStyle(Paint.Style.FILL);
		canvas.translate(0, 0);
		canvas.drawPath(path, fillPaint);

		// This maps x to width - x, so the right strip is repeated, mirrored, over columns 0 to
		// width/2.
		canvas.scale(-1, 1);
		canvas.translate(-width, 0);
		canvas.drawPath(path, fillPaint);
		canvas.restore();
	}
}

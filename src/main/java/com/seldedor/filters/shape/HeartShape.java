/*
 * Draws src unchanged, then overlays a translucent heart in paint. The heart is a centred
 * rectangle plus a half-ellipse on its top edge and another on its left edge, rotated 45 degrees
 * about the centre. save and restore keep the translate and rotate from affecting later drawing on
 * the canvas.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class HeartShape extends ShapeFilter {

	Matrix matrix2 = new Matrix();
	private Paint paint;

	public HeartShape(Context context) {
		super(context);
		this.name = "OpenHeart";
		// Red at alpha 125 out of 255 is the default, until setStrokeColor is called.
		paint = new Paint();
		paint.setColor(Color.RED);
		paint.setAlpha(125);
	}

	@Override
	public void setStrokeColor(int color) {
		super.setStrokeColor(color);
		// setColor replaces the alpha with the alpha of color, so the alpha is set back to 125
		// afterwards.
		paint.setColor(color);
		paint.setAlpha(125);
	}

	@Override
	public void draw(Canvas canvas, Bitmap src) {
		canvas.save();
		canvas.drawBitmap(src, 0, 0, fillPaint);
		path.reset();

		// In effect this is scale times width/4, with width/4 rounded down as an integer. For
		// width 400 at scale 0.5, w is 100 - 50 = 50.
		float w = src.getWidth() / 4 - ((1 - scale) * src.getWidth() / 4);
		float h = src.getHeight() / 4 - ((1 - scale) * src.getHeight() / 4);
		float left = src.getWidth() / 2 - w;
		float top = src.getHeight() / 2 - h;
		float right = src.getWidth() / 2 + w;
		float bottom = src.getHeight() / 2 + h;
		path.addRect(left, top, right, bottom, Path.Direction.CCW);
		// An ellipse of width 2w and height 2w centred on the top edge; the sweep from 180 through
		// 360 degrees keeps its upper half.
		path.addArc(new RectF(left, top - w, right, top + w), 180, 180);
		// The sweep from 90 through 270 degrees keeps the left half of an ellipse centred on the
		// left edge, with horizontal radius w and the rectangle's full height.
		path.addArc(new RectF(left - w, top, left + w, bottom), 90, 180);
		// The shift down by height/15 is applied before the rotation, so the rotation still turns
		// the shape about the bitmap centre in the shifted coordinates.
		canvas.translate(0, src.getHeight() / 15);
		canvas.rotate(45f, src.getWidth() / 2, src.getHeight() / 2);
		canvas.drawPath(path, paint);

		canvas.restore();
	}

}

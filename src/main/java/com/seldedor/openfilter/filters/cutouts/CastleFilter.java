/*
 * Shows the image only inside a castle outline. The whole bitmap is drawn through a mirrored
 * shader, covered by the outer color, then redrawn through one path made of a top triangle, a
 * middle rectangle and a bottom point.
 */
package com.seldedor.openfilter.filters.cutouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

/**
 * This {@link Filter} shows the image through a castle like shape:
 * a pointed top, a rectangular middle and a pointed bottom.
 */
public class CastleFilter extends CutOutFilter {
	public CastleFilter(Context ctx) {
		super(ctx);
		label = "Castle";
	}

	@Override
	public void applyFilter(Canvas c, Bitmap bm) {
		BitmapShader bms = new BitmapShader(bm, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
		bms.setLocalMatrix(m);
		bmpPaint.setShader(bms);
		path.reset();
		path.addRect(0, 0, bm.getWidth(), bm.getHeight(), Path.Direction.CW);
		c.drawPath(path, bmpPaint);

		c.drawRect(0,0, bm.getWidth(), bm.getHeight(), outer);
		bmpPaint.setShader(bms);
		path.reset();


		// As scale drops, dx grows and pushes the outline inward. For a 400x700 bitmap at scale 1,
		// l is 50, t is 200, b is 84 and b2 is 384, so the top apex sits at y 84.
		float dx = (1-scale)*bm.getWidth()/5.0f;
		float l = dx + bm.getWidth()/8;
		float t = dx + bm.getHeight()/3.5f;
		float r = bm.getWidth() - l;
		float b = t - bm.getHeight()/6 + dx;
		float b2 = bm.getHeight() - t - bm.getHeight()/6 - dx;
		path.moveTo(l, t);
		path.lineTo(bm.getWidth()/2, b);
		path.lineTo(r, t);
		path.close();

		// middle part
		path.addRect(l, t, r, b2, Path.Direction.CCW);

		path.moveTo(l, b2);
		float bump = bm.getHeight()/3f;
		path.lineTo(bm.getWidth()/2, b2+bump);
		path.lineTo(r, b2);
		path.close();
		c.drawPath(path, bmpPaint);
	}
}

/*
 * Shows the image through a circle. The bitmap is drawn whole through a mirrored, translated
 * shader, covered by the outer color, then redrawn inside a centered circle.
 */
package com.seldedor.openfilter.filters.cutouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

/**
 * This {@link Filter} shows the image through
 * a circular hole.
 */
public class CircleFilter extends CutOutFilter {
	public CircleFilter(Context ctx) {
		super(ctx);
		label = "Circle";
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
		path.reset();

		// The radius is width/2.25 times scale, so a 450 pixel wide bitmap gets radius 200 at
		// scale 1 and 100 at scale 0.5.
		path.addCircle(bm.getWidth()/2, bm.getHeight()/2, (float)(bm.getWidth()/2.25)*scale, Path.Direction.CW);
		c.drawPath(path, bmpPaint);
	}
}

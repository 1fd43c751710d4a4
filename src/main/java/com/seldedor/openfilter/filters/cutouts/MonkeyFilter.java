package com.seldedor.openfilter.filters.cutouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

/**
 * This {@link Filter} shows the image through three circular holes,
 * a large one in the middle and a smaller one on each side.
 */
public class MonkeyFilter extends CutOutFilter {
	public MonkeyFilter(Context ctx) {
		super(ctx);
		label = "Monkey";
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
		// Width 600 at scale 1 gives a middle radius of 200 and side radii of 100 centered at x
		// 150 and 450, so the circles overlap. All wind CW, so the overlap stays filled.
		path.addCircle(bm.getWidth()/2, bm.getHeight()/2, bm.getWidth()/3*scale, Path.Direction.CW);
		
		path.addCircle(bm.getWidth()/4, bm.getHeight()/2, bm.getWidth()/6*scale, Path.Direction.CW);
		
		path.addCircle(bm.getWidth()-bm.getWidth()/4, bm.getHeight()/2, bm.getWidth()/6*scale, Path.Direction.CW);
		
		c.drawPath(path, bmpPaint);
	}
}

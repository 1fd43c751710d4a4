/*
 * Shows the image through an upright rhombus. The bitmap is drawn whole through a translated,
 * mirrored shader, covered by the outer color, then redrawn inside a four-corner path.
 */
package com.seldedor.openfilter.filters.cutouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

/**
 * This {@link Filter} shows the image through an upright rhombus shaped hole.
 */
public class DiamondFilter extends CutOutFilter {
	public DiamondFilter(Context ctx) {
		super(ctx);
		label = "Diamond";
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

		// dx is the half-width, about scale times a third of the width, and dy insets the top and
		// bottom corners. A 600x900 bitmap at scale 1 gives corners (300,0), (100,450), (300,900)
		// and (500,450).
		float dx = bm.getWidth()/3 - (1-scale)*bm.getWidth()/3;
		float dy = (1-scale)*bm.getHeight()/2;

		path.reset();
		path.moveTo(bm.getWidth()/2, 0+dy);
		path.lineTo(bm.getWidth()/2-dx, bm.getHeight()/2);
		path.lineTo(bm.getWidth()/2, bm.getHeight()-dy);
		path.lineTo(bm.getWidth()/2+dx, bm.getHeight()/2);
		path.close();
		c.drawPath(path, bmpPaint);
	}
}

/*
 * Shows the image through a wide rhombus. The whole bitmap is drawn through a translated shader,
 * covered by the outer color, then redrawn inside a four-corner path around the center.
 */
package com.seldedor.openfilter.filters.cutouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

/**
 * This {@link Filter} shows the image through a horizontal rhombus shaped hole.
 */
public class CrossDiamondFilter extends CutOutFilter {
	public CrossDiamondFilter(Context ctx) {
		super(ctx);
		label = "Diamond'";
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

		// dx is about scale times a third of the width and sets the half-height. dy insets the
		// side corners by a share of the height. For 600x400 at scale 0.5 the corners are
		// (100,200), (300,100), (500,200) and (300,300).
		float dx = bm.getWidth()/3 - (1-scale)*bm.getWidth()/3;
		float dy = (1-scale)*bm.getHeight()/2;
		path.moveTo(0+dy, bm.getHeight()/2);
		path.lineTo(bm.getWidth()/2, bm.getHeight()/2-dx);
		path.lineTo(bm.getWidth()-dy, bm.getHeight()/2);
		path.lineTo(bm.getWidth()/2, bm.getHeight()/2+dx);
		path.close();
		c.drawPath(path, bmpPaint);
	}
}

/*
 * Draws the bitmap unchanged and lays a translucent heart in the cutout color over it. The heart
 * is the same square-plus-two-arcs shape, shifted down by h/15 and rotated 45 degrees around the
 * center.
 */
package com.seldedor.openfilter.filters.cutouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * This Filter draws the image with a translucent heart
 * in the cutout color over it.
 */
public class OpenHeartFilter extends CutOutFilter {
	Matrix m;
	private Paint mHeartPaint;
	
	public OpenHeartFilter(Context ctx) {
		super(ctx);
		label = "OpenHeart";
		m = new Matrix();
		mHeartPaint = new Paint();
		mHeartPaint.setColor(Color.RED);
		mHeartPaint.setAlpha(125);
	}

	@Override
	public void setCutOutColor(int c) {
		super.setCutOutColor(c);
		mHeartPaint.setColor(c);
		mHeartPaint.setAlpha(125);
	}
	
	@Override
	public void applyFilter(Canvas c, Bitmap bm) {
		c.save();
		
		c.drawBitmap(bm, 0, 0, bmpPaint);
		
		path.reset();
		// For 600x600 at scale 0.5, dx and dy are both 75, giving a square from 225 to 375.
		float dx = bm.getWidth()/4 - (1-scale)*bm.getWidth()/4;
		float dy = bm.getHeight()/4 - (1-scale)*bm.getHeight()/4;
		float l = bm.getWidth()/2-dx;
		float t = bm.getHeight()/2-dy;
		float r = bm.getWidth()/2+dx;
		float b = bm.getHeight()/2+dy;
		path.addRect(l, t, r, b,  Path.Direction.CCW) ;
		path.addArc(new RectF(l, t-dx, r, t+dx), 180, 180);
		path.addArc(new RectF(l-dx, t, l+dx, b), 90, 180);
		c.translate(0, bm.getHeight()/15);
		c.rotate(45, bm.getWidth()/2, bm.getHeight()/2);
		c.drawPath(path, mHeartPaint);
		c.restore();
	}
}

/*
 * Draws the image, then draws an overlay bitmap, taken from a drawable resource by default, with
 * its center at a movable point. The whole overlay drawing is scaled by scaleX and scaleY.
 */
package com.seldedor.openfilter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.seldedor.onehundredfilters.R;

public class ImojiFilter extends Filter {

	
	Bitmap bitmap;
	float translateX = 65;
	float translateY = 65;
	private float scaleX = 1f;
	private float scaleY = 1f;
	float bmWidth;
	float bmHeight;
	Matrix matrix = new Matrix();

	public ImojiFilter(Context ctx, String label) {
		super(ctx);
		this.label = label;
		Drawable d = ctx.getResources().getDrawable(R.drawable.crymoji);
		// bmWidth and bmHeight are only set in setBitmap. Until then they are 0, so the default
		// overlay's top-left corner, not its center, sits at (65,65).
		bitmap = ((BitmapDrawable) d).getBitmap();
		
	}
	
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		translateX = 130;
		translateY = 130;
		
		// Half sizes for centering. A 100x80 overlay at (130,130) gets its top-left at (80,90).
		bmWidth = bitmap.getWidth()/2;
		bmHeight = bitmap.getHeight()/2;
	}

	public void setTranslate(float x, float y) {
		translateX = x;
		translateY = y;
	}

	public float getTranslateX() {
		return translateX;
	}

	public float getTranslateY() {
		return translateY;
	}

	@Override
	public void applyFilter(Canvas c, Bitmap bm) {
		c.drawBitmap(bm, 0,0 , null);
		
		if (bitmap != null) {
			c.save();
			matrix.reset();
			// Center the overlay on the translate point.
			matrix.setTranslate(translateX - bmWidth, translateY - bmHeight);

			// The canvas scale also scales the translation, so with scale 2 the center lands at
			// twice the translate point.
			c.scale(scaleX, scaleY);
			c.drawBitmap(bitmap, matrix, null);
			// Restores the canvas so the scale does not affect later drawing.
			c.restore();
		}

	}
	
	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}


}

package com.seldedor.openfilter.filters.cutouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.seldedor.openfilter.filters.Filter;

/**
 * This {@link Filter} implements a
 * simple shape of a triangle and a circle over an image.
 */
public class CutOutFilter extends Filter {

	/**
	 * Sets the size of the cutout by the factor 
	 * you provide. Should be 1 at default.
	 * @param f factor for scaling the cutout
	 */
	public void setScale(float f) {
		scale = f;
	}
	
	/**
	 * Returns the scale factor of the cutout. Should be 1 at default. 
	 * @return the scale factor of the cutout
	 */
	public float getScale() {
		return scale;
	}
	/**
	 * Returns the color of the cut outside.
	 * @return the actuall color of the cut outside
	 */
	public int getCutOutColor() {
		return outer.getColor();
	}
	
	/**
	 * Sets the color of the cutout image.
	 * @param c the color to use as new cutout color.
	 */
	public void setCutOutColor(int c) {
		outer.setColor(c);
	}
	
	protected Paint p;
	protected Paint outer;
	protected Path path;
	protected Paint bmpPaint;
	protected Matrix m;
	/**
	 * Subclasses shrink their shape as this falls below 1; setScale does not clamp it.
	 */
	protected float scale = 1f ;
	protected float translateX = 0 ;
	protected float translateY = 0 ;
	
	/**
	 * Create a new instance of this {@link Filter}.
	 * @param ctx Android {@link Context}
	 */
	public CutOutFilter(Context ctx) {
		label = "";
		
		p = new Paint();
		p.setColor(Color.TRANSPARENT);
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		p.setDither(true);
		
		outer = new Paint();
		// White until setCutOutColor is called. Its alpha decides whether the image that
		// subclasses draw first shows through around the hole.
		outer.setColor(Color.WHITE);
		outer.setAntiAlias(true);
		outer.setFilterBitmap(true);
		outer.setDither(true);
		
		path = new Path();
		
		bmpPaint = new Paint();
		bmpPaint.setAntiAlias(true);
	    bmpPaint.setFilterBitmap(true);
	    bmpPaint.setDither(true);
	    m = new Matrix();
	}

	@Override
	public void applyFilter(Canvas c, Bitmap bm) {
		// With CLAMP and no local matrix, this shape ignores setTranslate, and nothing is drawn
		// under the outer fill.
		BitmapShader bms = new BitmapShader(bm, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		c.drawRect(0,0, bm.getWidth(), bm.getHeight(), outer);
		bmpPaint.setShader(bms);
		path.reset();
		// The triangle's top edge sits width/4 above the center; a 400x400 bitmap puts it at y
		// 100, with the apex at y 333.
		path.moveTo(0, bm.getHeight()/2-bm.getWidth()/4);
		path.lineTo(bm.getWidth(), bm.getHeight()/2-bm.getWidth()/4);
		path.lineTo(bm.getWidth()/2, bm.getHeight()/2+bm.getWidth()/3);
		path.close();
		path.addCircle(bm.getWidth()/2, bm.getHeight()/2, bm.getWidth()/3, Path.Direction.CW);
		c.drawPath(path, bmpPaint);
	}
	
	/**
	 * Sets the translation of the drawn bitmap to the canvas.
	 * @param dx translation on the x axis
	 * @param dy translation on the y axis
	 */
	public void setTranslate(float dx, float dy) {
		// Only the shader's image moves, not the cutout. translateX and translateY keep the values
		// for subclasses that build their own matrix.
		m.reset();
		m.setTranslate(dx, dy);
		translateX = dx;
		translateY = dy;
	}
	
	/**
	 * Returns the translation on the x axis.
	 * @return translation on the x axis
	 */
	public float getTranslateX() {
		return translateX;
	}
	
	/**
	 * Returns the translation on the y axis. 
	 * @return translation on the y axis
	 */
	public float getTranslateY() {
		return translateY ;
	}
}

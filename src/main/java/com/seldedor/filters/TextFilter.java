/*
 * Base text effect that stamps a name over the image. It copies the bitmap, then draws six centred
 * copies of the name stacked around two-thirds of the height. The copies are coloured by a radial
 * gradient from startColor at the centre to endColor and blended with SCREEN, so they lighten the
 * image. Subclasses reuse its paints, path and startColor but replace draw.
 */
package com.seldedor.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

public class TextFilter extends ImageFilter {
	
	protected int startColor = Color.GREEN;
	private int endColor = Color.argb(255, 255, 102, 0);
	
	protected Paint bitmapPaint;
	protected Path path;
	protected Paint textPaint;
	
	
	public TextFilter(Context context, String name) {
		super(context);
		this.name = name;
		bitmapPaint = new Paint();
		bitmapPaint.setColor(Color.WHITE);
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setFilterBitmap(true);
		bitmapPaint.setDither(true);
		path = new Path();
		textPaint = new Paint();
		// Centre alignment makes an x of width/2 the horizontal middle of the text, here and in
		// subclasses.
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setAntiAlias(true);
		textPaint.setFilterBitmap(true);
		textPaint.setDither(true);
	}
	
	
	public int getStartColor() {
		return startColor;
	}


	public void setStartColor(int startColor) {
		this.startColor = startColor;
	}


	@Override
	public void draw(Canvas canvas, Bitmap bitmap) {
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		// The gradient reaches a radius of one third of the width; CLAMP keeps endColor beyond
		// that.
		RadialGradient gradient = new RadialGradient(bitmap.getWidth()/2, bitmap.getHeight()/2, bitmap.getWidth()/3, startColor, endColor,   Shader.TileMode.CLAMP);
		textPaint.setShader(gradient);
		textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
		
		path.reset();
		int nlength = name.length();
		// An empty name counts as one character. Example: width 300, name "Hi" gives 150 + 4 = 154.
		int textsize = bitmap.getWidth() / Math.max(nlength, 1) + 4;
		textPaint.setTextSize(textsize);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setTextScaleX(1.5f);

		Rect boundsRect = new Rect();
		textPaint.getTextBounds(name, 0, nlength, boundsRect); 
		int textHeight = boundsRect.height(); 
		int textWidth = boundsRect.width(); 
		
		// Baselines are offsets from height/1.5. With height 300 the six copies sit at 200, 260,
		// 230, 109.1, 140 and 170, where the divisions by 5 and 10 are on ints.
		canvas.drawText(name, bitmap.getWidth()/2, bitmap.getHeight()/1.5f, textPaint);
		canvas.drawText(name, bitmap.getWidth()/2, bitmap.getHeight()/1.5f + bitmap.getHeight()/5, textPaint);
		canvas.drawText(name, bitmap.getWidth()/2, bitmap.getHeight()/1.5f + bitmap.getHeight()/10, textPaint);
		canvas.drawText(name, bitmap.getWidth()/2, bitmap.getHeight()/1.5f - bitmap.getHeight()/3.3f,  textPaint);
		canvas.drawText(name, bitmap.getWidth()/2, bitmap.getHeight()/1.5f - bitmap.getHeight()/5,  textPaint);
		canvas.drawText(name, bitmap.getWidth()/2, bitmap.getHeight()/1.5f - bitmap.getHeight()/10,  textPaint);
	}


	public int getEndColor() {
		return endColor;
	}


	public void setEndColor(int endColor) {
		this.endColor = endColor;
	}

}

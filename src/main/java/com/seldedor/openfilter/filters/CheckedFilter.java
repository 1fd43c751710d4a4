/*
 * Shows the picture only inside one horizontal band on a white background. The canvas is filled
 * white, then a rectangle path is filled by a paint whose BitmapShader samples the source bitmap,
 * so each point of the band shows the image pixel at the same position.
 */
package com.seldedor.openfilter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public class CheckedFilter extends Filter {

	private Paint p;
	private Path path;
	private Paint bmpPaint;
	private Paint outer;

	public CheckedFilter(Context ctx) {
		super(ctx);
		this.label = "Bar";
		p = new Paint();
		p.setColor(Color.TRANSPARENT);
		BlurMaskFilter b = new BlurMaskFilter(20,BlurMaskFilter.Blur.NORMAL);
	
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		
		outer = new Paint();
		outer.setColor(Color.WHITE);
		path = new Path();
		bmpPaint = new Paint();
		
	}

	@Override
	public void applyFilter(Canvas c, Bitmap bm) {
		
		float sizeWx = bm.getWidth()/3;
		float sizeWy = bm.getHeight()/3;
		
		// The shader has no local matrix, so bitmap pixels line up one-to-one with canvas
		// coordinates.
		BitmapShader bms = new BitmapShader(bm,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
		c.drawRect(0, 0, bm.getWidth(), bm.getHeight(), outer);
		
		bmpPaint.setShader(bms);
		path.reset();
		
		for (int i = 0; i < 9; i++) {
			
			// The band spans the full width and height/2 ± height/5 vertically, in integer pixels;
			// a 500px-tall image gives rows 150 to 350.
			path.addRect(bm.getWidth()/2 -  bm.getWidth()/2, bm.getHeight()/2 - bm.getHeight()/5, bm.getWidth()/2 +  bm.getWidth()/2, bm.getHeight()/2 + bm.getHeight()/5, Path.Direction.CCW);
			
		}
		
		c.drawPath(path, bmpPaint);

	}

}

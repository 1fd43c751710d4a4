/*
 * Shows the photo inside a heart built from a square and two semicircles, drawn on a canvas turned
 * 45 degrees, over a frame filled with the stroke colour. Unlike the other shapes, it moves the
 * photo with its own transform, built from the offset fields.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

public class Heart extends ShapeFilter
{	
	Matrix transform;
	
	public Heart( Context context )
	{
		super(context);
		name = "Heart";
		transform = new Matrix();
	}
	
	@Override
	public void draw(Canvas canvas, Bitmap bmp) 
	{
		canvas.save();
		
		BitmapShader shader = new BitmapShader(bmp, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
		
		fillPaint.setShader(shader);
		
		transform.setTranslate(offsetX, offsetY);
		shader.setLocalMatrix( transform );
		
        path.reset();
        
        path.addRect(0, 0, bmp.getWidth(), bmp.getHeight(), Path.Direction.CW );
		canvas.drawPath(path, fillPaint);
		
		canvas.drawRect(0, 0, bmp.getWidth(), bmp.getHeight(), strokePaint);
		
		path.reset();
		
		transform.reset();
		// This undoes the canvas rotation and shift below, so with a zero offset the photo appears
		// upright and in place. A nonzero offset moves the photo along a direction turned 45
		// degrees.
		transform.setRotate(-45f, bmp.getWidth()/2, bmp.getHeight()/2);
		transform.postTranslate( - bmp.getHeight()/30 + offsetX, - bmp.getHeight()/30 + offsetY);
		shader.setLocalMatrix( transform );
		
		int multFactorX = 4;
		int multFactorY = 4;
		
		float offsetX = bmp.getWidth() / multFactorX - ( 1.f - scale) * bmp.getWidth() / multFactorX;
        float offsetY = bmp.getHeight() / multFactorY - ( 1.f - scale ) * bmp.getHeight() / multFactorY;
        
        float left = bmp.getWidth()/2-offsetX;
        float top = bmp.getHeight()/2-offsetY;
        float right = bmp.getWidth()/2+offsetX;
        float bottom = bmp.getHeight()/2+offsetY;
        
		path.addRect(left, top, 
        		right, bottom,
        		Path.Direction.CCW);
        
		// Filling closes each arc along its chord, so the first arc adds a half circle on the
		// square's top edge and the second one on its left edge. For 400 by 400 at scale 1 the
		// square spans 100..300 and both radii are 100.
		path.addArc( new RectF(left, top-offsetX, right, top+offsetX ), 180.f, 180.f );
        
		path.addArc( new RectF(left-offsetX, top, left + offsetX, bottom ), 90.f, 180.f );
		
		canvas.rotate(45.f, bmp.getWidth()/2, bmp.getHeight()/2);
		// In the turned frame this shift moves the heart straight down by about 1.41 * h/30, which
		// is 28 pixels for a 600 height.
		canvas.translate(bmp.getHeight()/30, bmp.getHeight()/30);
		canvas.drawPath(path, fillPaint);
		
		canvas.restore();
	}


}

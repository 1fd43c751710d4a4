/*
 * Shows the photo inside a tall hexagon made of an upper triangle, a rectangle and a lower
 * triangle, over a frame filled with the stroke colour. A scale below 1 pulls the figure in by (1
 * - scale) * width / 5.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class Castle extends ShapeFilter 
{	
	public Castle ( Context context)
	{
		super(context);
		name = "Castle";
	}
	
	@Override
	public void draw( Canvas canvas, Bitmap bitmap)
	{
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
		shader.setLocalMatrix(matrix);
		
		fillPaint.setShader(shader);
        path.reset();
        
        path.addRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), Path.Direction.CW );
		canvas.drawPath(path, fillPaint);
		
		canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), strokePaint);
		
		fillPaint.setShader(shader);
        path.reset();
        // With width 500, height 700 and scale 1: left 62, right 438, top 200, apex 84, bottom
        // 384, lower point near 617. At scale 0.5 the shift is 50, giving left 112, right 338, top
        // 250, apex 184 and bottom 284.
        float multFactor = ( 1.f - scale ) * bitmap.getWidth() / 5.f;
        
        float left = bitmap.getWidth() / 8 + multFactor;
        float top = bitmap.getHeight() / 3.5f + multFactor;
        float right = bitmap.getWidth() - left - multFactor;
        float top2 = top - bitmap.getHeight()/6 + multFactor;
        float bottom = bitmap.getHeight() - top - bitmap.getHeight()/6 - multFactor;
        
        //top figure
        path.moveTo( left, top );
        path.lineTo( bitmap.getWidth()/2, top2 );
        path.lineTo( right, top );
        path.close();
        
        //main rect
        path.addRect( left, top, right, bottom, Path.Direction.CCW);
        
        //bottom figure
        path.moveTo( left, bottom );
        // The lower triangle is always a third of the height deep, whatever the scale.
        float height = bitmap.getHeight() / 3.f;
        path.lineTo( bitmap.getWidth()/2, bottom + height );
        path.lineTo( right, bottom );
        path.close();
        
        canvas.drawPath(path, fillPaint);
	}
}

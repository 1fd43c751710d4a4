/*
 * Shows the photo inside a wide diamond over a frame filled with the stroke colour. As scale falls
 * below 1, its side corners move in and its height is cut.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class ThinDiamond extends ShapeFilter 
{	
	public ThinDiamond( Context context)
	{
		super(context);
		name = "Diamond\'";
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
        
        // The half-height comes from the width and the side inset from the height. For 600 by 800
        // at scale 0.5, offset is 100 and xOffset is 200, so the corners are (200,400), (300,300),
        // (400,400) and (300,500).
        float offset = bitmap.getWidth() / 3 - ( 1.f - scale ) * bitmap.getWidth() / 3.f;
        float xOffset = ( 1.f - scale ) * bitmap.getHeight() / 2.f;
        
        path.moveTo(0 + xOffset, bitmap.getHeight()/2 );
        path.lineTo(bitmap.getWidth()/2, bitmap.getHeight()/2 - offset);
        path.lineTo(bitmap.getWidth()-xOffset, bitmap.getHeight()/2 );
        path.lineTo(bitmap.getWidth()/2, bitmap.getHeight()/2 + offset );
        path.close();
        
        canvas.drawPath(path, fillPaint);
	}
}

/*
 * Shows the photo inside a diamond centred on the bitmap, over a frame filled with the stroke
 * colour. Scale shrinks the diamond and the offset slides the photo.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class Diamond extends ShapeFilter 
{	
	public Diamond( Context context)
	{
		super(context);
		name = "Diamond";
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
			
        int multFactorX = 3;
        // These locals hide the inherited offset fields. For 600 by 800 at scale 0.5, offsetX is
        // 200 - 100 = 100 and offsetY is 200, so the corners are (300,200), (200,400), (300,600)
        // and (400,400). At scale 1 the diamond spans the full height and 2w/3 of the width.
        float offsetX = bitmap.getWidth() / multFactorX - ( 1.f - scale) * bitmap.getWidth() / multFactorX;
        float offsetY = ( 1.f - scale ) * bitmap.getHeight() / 2.f;
        
		path.reset();
        
    	path.moveTo(bitmap.getWidth()/2, 0 + offsetY);
        path.lineTo(bitmap.getWidth()/2 - offsetX, bitmap.getHeight()/2);
        path.lineTo(bitmap.getWidth()/2, bitmap.getHeight() - offsetY);
        path.lineTo(bitmap.getWidth()/2 + offsetX, bitmap.getHeight()/2);
        path.close();
        
        canvas.drawPath(path, fillPaint);
	}
}

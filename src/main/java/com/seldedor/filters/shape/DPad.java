/*
 * Shows the photo inside a plus-shaped cross over a frame filled with the stroke colour. The cross
 * depends only on the bitmap size: scale is not read, and the offset only moves the photo through
 * the shader matrix.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class DPad extends ShapeFilter 
{
	public DPad ( Context context)
	{
		super(context);
		name = "DPad";
	}
	
	@Override
	public void draw( Canvas canvas, Bitmap bitmap)
	{
		canvas.save();
		
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
		shader.setLocalMatrix(matrix);
		
		fillPaint.setShader(shader);
        path.reset();
        
        path.addRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), Path.Direction.CW );
		canvas.drawPath(path, fillPaint);
		
		canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), strokePaint);
		
		fillPaint.setShader(shader);
        path.reset();
        
        // Two overlapping bars, one full width and 2h/5 tall, the other full height and 2w/5 wide.
        // For 500 by 500 they cover 0..500 by 150..350 and 150..350 by 0..500.
        path.addRect(bitmap.getWidth()/2 - bitmap.getWidth()/2, bitmap.getHeight()/2 - bitmap.getHeight()/5, 
        		bitmap.getWidth()/2 + bitmap.getWidth()/2, bitmap.getHeight()/2 + bitmap.getHeight()/5, 
        		Path.Direction.CCW);
        
        path.addRect(bitmap.getWidth()/2 - bitmap.getWidth()/5, bitmap.getHeight()/2 - bitmap.getHeight()/2, 
        		bitmap.getWidth()/5 + bitmap.getWidth()/2, bitmap.getHeight()/2 + bitmap.getHeight()/2, 
        		Path.Direction.CCW);
        
        canvas.drawPath(path, fillPaint);
		
        canvas.restore();
	}
}

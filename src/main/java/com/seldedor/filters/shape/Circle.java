/*
 * Shows the photo inside a centred circle over a frame filled with the stroke colour. Scale sets
 * the radius and the offset matrix slides the photo.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class Circle extends ShapeFilter 
{	
	public Circle ( Context context)
	{
		super(context);
		name = "Circle";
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
		
		path.reset();
		// The radius is width / 2.25 times scale: a 450-pixel width gives 200 at scale 1 and 100
		// at scale 0.5.
		path.addCircle(bitmap.getWidth()/2, bitmap.getHeight()/2, (float) (bitmap.getWidth()/2.25)*scale, Path.Direction.CW);
		
		canvas.drawPath(path, fillPaint);
	}
}

/*
 * Shows the photo inside a head-and-ears outline of three circles, over a frame filled with the
 * stroke colour. Scale sets the circle sizes and the offset slides the photo.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class Monkey extends ShapeFilter 
{
	public Monkey( Context context)
	{
		super(context);
		name = "Monkey";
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
                
        // All three circles run clockwise, so under the default winding fill their overlaps stay
        // filled. For width 600 at scale 1, the head has radius 200 at x 300 and the ears have
        // radius 100 at x 150 and 450.
        path.addCircle(bitmap.getWidth()/2, 
        		bitmap.getHeight()/2, bitmap.getWidth()/3*scale, Path.Direction.CW);
        
        path.addCircle(bitmap.getWidth()/4, bitmap.getHeight()/2, bitmap.getWidth()/6*scale, Path.Direction.CW);
        path.addCircle(bitmap.getWidth()-bitmap.getWidth()/4, 
        		bitmap.getHeight()/2, bitmap.getWidth()/6*scale, Path.Direction.CW);
        
        canvas.drawPath(path, fillPaint);
	}
}

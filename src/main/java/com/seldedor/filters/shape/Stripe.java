/*
 * Shows the photo through a full-height vertical band over a frame filled with the stroke colour.
 * Scale shifts the band left rather than narrowing it, and the offset slides the photo.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class Stripe extends ShapeFilter 
{	
	public Stripe( Context context)
	{
		super(context);
		name = "Stripe";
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
        
        // A full-height band 2w/5 wide. Below scale 1, both edges move left by (1 - scale) * (w /
        // 5) * 3, so the band shifts instead of narrowing. w = 500 at scale 0.5 shifts it by 150.
        float left = bitmap.getWidth()/2-bitmap.getWidth()/5 - ( 1.0f - scale ) * (bitmap.getWidth() / 5) * 3;
        // right always stays left + 2w/5. With width 500 at scale 0 the shift is 300, which puts
        // the band at -150..50, mostly past the left edge.
        float right = bitmap.getWidth()/5 + bitmap.getWidth()/2 - ( 1.0f - scale ) * (bitmap.getWidth() / 5) * 3;
        
        path.addRect(left, bitmap.getHeight()/2 - bitmap.getHeight()/2, 
        		right, bitmap.getHeight()/2 + bitmap.getHeight()/2,
        		Path.Direction.CCW);
        
        canvas.drawPath(path, fillPaint);
	}
}

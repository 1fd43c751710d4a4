/*
 * Base for the shape filters. It holds a stroke-coloured paint for the frame, a fill paint that
 * carries a shader of the photo, a reusable path, a scale for the shape size and a translate
 * matrix for the photo. Each shown subclass calls this constructor and sets a name. In draw, each
 * fills the frame and then draws its shape with the photo as fill.
 */
package com.seldedor.filters.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.seldedor.filters.ImageFilter;

public class ShapeFilter extends ImageFilter
{
	protected float scale = 1.0f;
	protected Paint backgroundPaint;
	protected Paint strokePaint;
	protected Path path;
	protected Paint fillPaint;
	/**
	 * Translation set by setOffset. The subclasses other than Heart pass it to their BitmapShader
	 * so the photo slides inside the shape; Heart reads offsetX and offsetY instead.
	 */
	protected Matrix matrix;
	protected float offsetX = 0.0f;
	protected float offsetY = 0.0f;
	
	public ShapeFilter( Context context )
	{
		super();
		name = "";
		
		backgroundPaint = new Paint();
		backgroundPaint.setColor(Color.TRANSPARENT);
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setFilterBitmap(true);
		backgroundPaint.setDither(true);
		
		strokePaint = new Paint();
		strokePaint.setColor(Color.WHITE);
		strokePaint.setAntiAlias(true);
		strokePaint.setFilterBitmap(true);
		strokePaint.setDither(true);
		
		path = new Path();
		
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setFilterBitmap(true);
		fillPaint.setDither(true);
		
		matrix = new Matrix();
	}
	
	public float getScale()
	{
		return scale;
	}
	
	public void setScale( float scale )
	{
		this.scale = scale;
	}
	
	public void setOffset( float x, float y)
	{
		matrix.reset();
		matrix.setTranslate(x, y);
		offsetX = x;
		offsetY = y;
	}
	
	public void setStrokeColor( int color )
	{
		strokePaint.setColor(color);
	}
	
	public int getStrokeColor()
	{
		return strokePaint.getColor();
	}
	
	public float getOffsetX()
	{
		return offsetX;
	}
	
	public float getOffsetY()
	{
		return offsetY;
	}
	
	@Override
	public void draw( Canvas canvas, Bitmap bitmap )
	{
		// The default shape joins a triangle with a circle of radius width/3. The triangle's top
		// edge sits at height/2 - width/4 and its point at height/2 + width/3. For 600 by 600 that
		// gives a top edge at y 150, a point at (300, 500) and radius 200. This shader has no
		// local matrix, so the offset does not move the photo here.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		
		canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), strokePaint);
        
		fillPaint.setShader(shader);
        path.reset();
                
        path.moveTo(0, bitmap.getHeight() / 2 - bitmap.getWidth() / 4 );
        path.lineTo(bitmap.getWidth(), bitmap.getHeight() / 2 - bitmap.getWidth()/4);
        path.lineTo(bitmap.getWidth()/2, bitmap.getHeight()/2 + bitmap.getWidth()/3 );
        path.close();
        
        path.addCircle(bitmap.getWidth()/2, bitmap.getHeight()/2, bitmap.getWidth()/3, Path.Direction.CW);
        
        canvas.drawPath(path, fillPaint);
	}
}

/*
 * Fills the frame with the stroke colour and writes the filter's name six times in large bold text
 * whose fill is the photo, so the picture shows only through the letters. It reuses ShapeFilter's
 * paints, path and offset matrix, and the offset slides the mirrored photo inside the text.
 */
package com.seldedor.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.seldedor.filters.shape.ShapeFilter;

public class TextOverlay extends ShapeFilter 
{
	public TextOverlay( Context context, String text )
	{
		super( context );
		name = text;
		fillPaint.setTextAlign(Paint.Align.CENTER);
	}
	
	@Override
	public void draw(Canvas canvas, Bitmap bmp)
	{
		BitmapShader shader = new BitmapShader( bmp, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
		shader.setLocalMatrix(matrix);
		
		fillPaint.setShader(shader);
		path.reset();
		
		path.addRect(0, 0, bmp.getWidth(), bmp.getHeight(), Path.Direction.CW);
		
		canvas.drawPath(path, fillPaint);
		
		// strokePaint keeps Paint's default fill style, so this covers the photo drawn just above
		// with the stroke colour, which is white unless changed.
		canvas.drawRect(0, 0, bmp.getWidth(), bmp.getHeight(), strokePaint);
		
		path.reset();
        
        int length = name.length();
        
        // The text size shrinks as the name gets longer: a 400-pixel width and 6 characters give
        // 400/6 + 4 = 70. An empty name counts as one character.
        int size = ( (bmp.getWidth()) / Math.max(length, 1) + 4 );
        fillPaint.setTextSize( size );
        
        fillPaint.setTypeface(Typeface.DEFAULT_BOLD);
        fillPaint.setTextScaleX(1.5f);
        Rect bounds = new Rect();
        fillPaint.getTextBounds(name, 0, length, bounds);
        
        int height = bounds.height();
        int width = bounds.width();
        int maxHeight = bmp.getHeight() / 5;
        
        // The centre alignment set in the constructor makes x = width/2 the middle of each line.
        // For a 600-pixel height the baselines are 400, then 460 and 520 below it, and 340, 280
        // and about 218 above it.
        canvas.drawText(name, bmp.getWidth() / 2, bmp.getHeight() / 1.5f, fillPaint);
        canvas.drawText(name, bmp.getWidth() / 2, bmp.getHeight() / 1.5f + bmp.getHeight()/5, fillPaint);
        canvas.drawText(name, bmp.getWidth() / 2, bmp.getHeight() / 1.5f + bmp.getHeight()/10, fillPaint);
        
        canvas.drawText(name, bmp.getWidth() / 2, bmp.getHeight() / 1.5f - bmp.getHeight()/3.3f, fillPaint);
        canvas.drawText(name, bmp.getWidth() / 2, bmp.getHeight() / 1.5f - bmp.getHeight()/5, fillPaint);
        canvas.drawText(name, bmp.getWidth() / 2, bmp.getHeight() / 1.5f - bmp.getHeight()/10, fillPaint);
	}
}

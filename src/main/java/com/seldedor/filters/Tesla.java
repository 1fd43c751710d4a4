/*
 * Draws the photo at the origin, then lays a texture over it, stretched to the photo's size with
 * SCREEN blending. The texture is decoded once from a drawable resource in the constructor, and
 * the resource id also picks the filter's name.
 */
package com.seldedor.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;

import com.seldedor.onehundredfilters.R;

public class Tesla extends ImageFilter
{
	private Matrix matrix = new Matrix();
	Bitmap texture;
	private Paint paint;
	private Paint shaderPaint;
	
	public Tesla( Context context, int textureResource )
	{
		super(context);
		name = "Tesla";
		
		if ( textureResource == R.drawable.teslados ) name = "TeslaDos";
		else if ( textureResource == R.drawable.teslathree ) name = "TeslaTre";
		
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		
		shaderPaint = new Paint();
		shaderPaint.setAntiAlias(true);
		shaderPaint.setFilterBitmap(true);
		shaderPaint.setDither(true);
		
		texture = BitmapFactory.decodeResource(context.getResources(), textureResource);
	}
	
	/**
	 * CLAMP repeats the texture's edge pixels past its bounds in both directions.
	 */
	private static Shader createShader( Bitmap bmp )
	{
		return new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
	}
	
	@Override
	public void draw(Canvas canvas, Bitmap bmp)
	{
		Shader shader = createShader(texture);
		shaderPaint.setShader(shader);
		// SCREEN gives src + dst - src * dst, so the result is never darker than the photo: 0.5
		// over 0.5 gives 0.75. A new shader and xfermode are built on each draw.
		shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
		canvas.drawBitmap(bmp, 0, 0, paint);
		
		canvas.drawBitmap(texture, null, new Rect(0, 0, bmp.getWidth(), bmp.getHeight() ), shaderPaint );
	}
}

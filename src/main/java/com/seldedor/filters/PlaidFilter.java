/*
 * Lays a tiled plaid pattern over the source image. The pattern bitmap is decoded once from app
 * resources in the constructor. Each draw copies the image without a paint, then fills an
 * image-sized rectangle with the pattern repeated both ways, blended with MULTIPLY by default so
 * the plaid darkens the picture. setMode swaps in another Porter-Duff mode for later draws.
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
import android.graphics.Shader;

import com.seldedor.onehundredfilters.R;

public class PlaidFilter extends ImageFilter {
	private Paint paint;
	private Matrix matrix = new Matrix();
	Bitmap plaidBitmap;

	public PlaidFilter(Context context) {
		super(context);
		name = "Plaidinum";
		paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		plaidBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.plaid); 
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
	}


	  private static Shader createShader(Bitmap bm) {
	      return new BitmapShader(bm, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	  }

	@Override
	public void draw(Canvas canvas, Bitmap bitmap) {
		Shader shader = createShader(plaidBitmap);
		paint.setShader(shader);
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.drawRect(0,0, bitmap.getWidth(), bitmap.getHeight(), paint);
	}
	
	public void setMode(PorterDuff.Mode mode) {
		paint.setXfermode(new PorterDuffXfermode(mode));
	}

}

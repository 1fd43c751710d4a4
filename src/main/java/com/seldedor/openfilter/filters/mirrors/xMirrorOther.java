/*
 * Builds a square whose side is the bitmap height, using columns height/2 to height. That band is
 * first drawn shifted left to the start, then drawn again flipped horizontally beside it.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class xMirrorOther extends MirrorFilter {
	
	public xMirrorOther(Context ctx) {
		super(ctx);
		label = "XTy";
	}
	
	@Override
    public void applyFilter(Canvas c, Bitmap bm) {
        BitmapShader bms = new BitmapShader(bm, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        
        bms.setLocalMatrix(m);
        
        c.save();
        
        bmpPaint.setShader(bms);
        
        path.reset();
        
        int height = bm.getHeight();
        
        path.reset();
        
        int y2 = height/2;
        
        // These x coordinates come from the height, not the width. Where they pass the bitmap's
        // right edge, the mirror tile mode supplies reflected columns.
        path.moveTo(y2, 0);
        
        path.lineTo(height, 0);
        path.lineTo(height, height);
        path.lineTo(y2, height);
        path.close();
        
        p.setShader(bms);
        p.setStyle(Paint.Style.FILL);

        c.translate(-y2, 0);
        
        c.drawPath(path, p);
        
        c.translate(y2, 0);
        // The net shift is height plus y2, and after the flip x maps to height plus y2 minus x. So
        // with height 100, columns 50 to 100 land on 100 to 50.
        c.translate(height+y2, 0);
        
        c.scale(-1, 1);
        
        c.drawPath(path, p);
      
        c.restore();
    }
}

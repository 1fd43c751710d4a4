/*
 * Makes the image symmetric left to right from its right half. The mirror-tiled shader fills the
 * right-half rectangle, then fills it again under a horizontally flipped canvas, and the save and
 * restore calls undo the flip.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class YMirrorFilterReverse extends MirrorFilter{
    
    public YMirrorFilterReverse(Context ctx) {
        super(ctx);
        label = "XMirror'";
    }

    @Override
    public void applyFilter(Canvas c, Bitmap bm) {
        BitmapShader bms = new BitmapShader(bm, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        
        bms.setLocalMatrix(m);
        
        c.save();
        
        bmpPaint.setShader(bms);
        
        path.reset();
        
        int width = bm.getWidth();
        
        int x2 = width/2;
        
        // Integer halving puts the odd column on this side, so with width 201 the rectangle spans
        // columns 100 to 201.
        path.moveTo(x2, 0);
        path.lineTo(x2, bm.getHeight());
        path.lineTo(width, bm.getHeight());
        path.lineTo(width, 0);
        path.close();
        
        p.setShader(bms);
        p.setStyle(Paint.Style.FILL);

        c.translate(0, 0);
        c.drawPath(path, p);
        
        // flip horizontally and draw the right half again onto the left half
        c.scale(-1, 1);
        // x maps to width minus x, so with width 200 columns 100 to 200 land on columns 100 to 0.
        c.translate(-width, 0);
        c.drawPath(path, p);
        
        
        c.restore();
    }
}

/*
 * Makes the image symmetric left to right from its left half. The mirror-tiled shader fills the
 * left-half rectangle, then fills it again under a horizontally flipped canvas, and the save and
 * restore calls undo the flip afterwards.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class YMirrorFilter extends MirrorFilter{
    
    public YMirrorFilter(Context ctx) {
        super(ctx);
        label = "XMirror";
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
        
        // After the reset the contour starts at the origin, so the rectangle covers columns 0 to
        // width/2 over the full height.
        path.lineTo(0, bm.getHeight());
        path.lineTo(x2, bm.getHeight());
        path.lineTo(x2, 0);
        path.close();
        
        p.setShader(bms);
        p.setStyle(Paint.Style.FILL);

        c.translate(0, 0);
        c.drawPath(path, p);
        
        // flip horizontally and draw the left half again onto the right half
        c.scale(-1, 1);
        // x maps to width minus x, so with width 200 columns 0 to 100 land on columns 200 to 100.
        c.translate(-width, 0);
        c.drawPath(path, p);
        
        
        c.restore();
    }
}

/*
 * Makes the image symmetric top to bottom from its lower half. The mirror-tiled shader fills the
 * lower-half rectangle once as it is, then fills it again under a vertically flipped canvas. The
 * save and restore calls undo the flip for the caller.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class XMirrorFilter extends MirrorFilter{
    
    public XMirrorFilter(Context ctx) {
        super(ctx);
        label = "YMirror";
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
        
        path.moveTo(0, y2);
        path.lineTo(0, height);
        path.lineTo(bm.getWidth(), height);
        path.lineTo(bm.getWidth(), y2);
        path.close();
        
        p.setShader(bms);
        p.setStyle(Paint.Style.FILL);

        c.translate(0, 0);
        c.drawPath(path, p);
        
        // flip vertically and draw the lower half again onto the upper half
        c.scale(1, -1);
        // With the scale, this maps y to height minus y, so with height 100 the rectangle from 50
        // to 100 lands on 100 to 0. The shader is transformed with the canvas, so those pixels
        // appear mirrored.
        c.translate(0, -height);
        c.drawPath(path, p);
        
        
        c.restore();
    }
}

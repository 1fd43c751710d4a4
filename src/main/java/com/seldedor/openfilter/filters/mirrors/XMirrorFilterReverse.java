/*
 * Makes the image symmetric top to bottom from its upper half. The mirror-tiled shader fills the
 * upper-half rectangle, then fills it again under a vertically flipped canvas, and the save and
 * restore calls undo the flip.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class XMirrorFilterReverse extends MirrorFilter{
    
    public XMirrorFilterReverse(Context ctx) {
        super(ctx);
        label = "YMirror'";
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
        
        // There is no moveTo after the reset, so the contour starts at the origin and the
        // rectangle spans rows 0 to height/2.
        path.lineTo(0, y2);
        path.lineTo(bm.getWidth(), y2);
        path.lineTo(bm.getWidth(), 0);
        path.close();
        
        p.setShader(bms);
        p.setStyle(Paint.Style.FILL);

        c.translate(0, 0);
        c.drawPath(path, p);
        
        // flip vertically and draw the upper half again onto the lower half
        c.scale(1, -1);
        // y maps to height minus y, so with height 100 rows 0 to 50 land on rows 100 to 50.
        c.translate(0, -height);
        c.drawPath(path, p);
        
        
        c.restore();
    }
}

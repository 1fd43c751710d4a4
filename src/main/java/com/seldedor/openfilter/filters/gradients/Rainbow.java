/*
 * Multiplies an image by a five-color gradient whose shape is chosen by an integer type.
 * applyFilter draws the bitmap with a plain paint, builds a linear or radial shader over red,
 * blue, green, cyan and magenta, and fills the image through a MULTIPLY paint. The type is read on
 * each call, so setType affects the next applyFilter.
 */
package com.seldedor.openfilter.filters.gradients;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.seldedor.openfilter.filters.Filter;

public class Rainbow extends Filter
{

  private Paint paint;
  private Paint bmpPaint;
  private Path path;
  private Paint outer;
  int startColor = Color.YELLOW;
  int endColor = Color.DKGRAY;
  Bitmap mask;

  /**
   * Codes 0 to 3 are named here; 4 (horizontal) and 5 (diagonal) are matched as literals.
   */
  private static int LINEAR = 0;

  private static int CIRCLE = 1;

  private static int LINEAR_REPEAT = 2;

  private static int CIRCLE_WEIRD = 3;

  int type = LINEAR;

  Shader.TileMode mode = Shader.TileMode.REPEAT;

  public Rainbow (Context ctx)
  {
    super( ctx );

    label = "RainBow";
    paint = new Paint();

    bmpPaint = new Paint();
    // MULTIPLY takes the per-channel product of gradient and image, so colors only darken the
    // picture and black pixels stay black.
    bmpPaint.setXfermode( new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY) );

    bmpPaint.setAntiAlias( true );
    bmpPaint.setFilterBitmap( true );
    bmpPaint.setDither( true );
  }

  public int getStartColor ()
  {
    return startColor;
  }

  public void setStartColor (int startColor)
  {
    this.startColor = startColor;
  }

  public int getEndColor ()
  {
    return endColor;
  }

  public void setEndColor (int endColor)
  {
    this.endColor = endColor;
  }

  public int getType ()
  {
    return type;
  }

  public void setType (int type)
  {
    this.type = type;
  }

  public void applyFilter (Canvas c, Bitmap originalImage)
  {
    if(type == LINEAR)
    {
      // With null positions the five colors are spaced evenly; on an 800 px tall image they sit at
      // 0, 200, 400, 600 and 800.
      LinearGradient gradient = new LinearGradient(
          0, 0, 0, originalImage.getHeight(),new int[]{Color.RED,Color.BLUE,Color.GREEN,Color.CYAN,Color.MAGENTA}, null, mode);

      bmpPaint.setShader( gradient );
    }
    else if(type == LINEAR_REPEAT)
    {
      // The sequence ends at half height and MIRROR reflects it, reaching magenta mid-image and
      // then running back to red at the bottom.
      LinearGradient gradient = new LinearGradient(
          0, 0, 0, originalImage.getHeight() / 2,new int[]{Color.RED,Color.BLUE,Color.GREEN,Color.CYAN,Color.MAGENTA}, null, Shader.TileMode.MIRROR);
      bmpPaint.setShader( gradient );
    }
    else if(type == CIRCLE)
    {
      // CLAMP keeps magenta beyond radius width/3, whereas the REPEAT branch below restarts the
      // ring sequence every radius.
      RadialGradient gradient = new RadialGradient(
          originalImage.getWidth() / 2, originalImage.getHeight() / 2, originalImage.getWidth() / 3, new int[]{Color.RED,Color.BLUE,Color.GREEN,Color.CYAN,Color.MAGENTA}, null, Shader.TileMode.CLAMP);

      bmpPaint.setShader( gradient );
    }
    else if(type == CIRCLE_WEIRD)
    {
      RadialGradient gradient = new RadialGradient(
          originalImage.getWidth() / 2, originalImage.getHeight() / 2, originalImage.getWidth() / 3, new int[]{Color.RED,Color.BLUE,Color.GREEN,Color.CYAN,Color.MAGENTA}, null, Shader.TileMode.REPEAT);

      bmpPaint.setShader( gradient );
    }
    else if( type == 4 )
    {
      LinearGradient gradient = new LinearGradient(
          0, 0, originalImage.getWidth(), 0, new int[]{Color.RED,Color.BLUE,Color.GREEN,Color.CYAN,Color.MAGENTA}, null, mode);

      bmpPaint.setShader( gradient );
    }
    else if( type == 5 )
    {
      LinearGradient gradient = new LinearGradient(
          0, 0, originalImage.getWidth(), originalImage.getHeight(), new int[]{Color.RED,Color.BLUE,Color.GREEN,Color.CYAN,Color.MAGENTA}, null, mode);

      bmpPaint.setShader( gradient );
    }

    c.drawBitmap( originalImage, 0, 0, paint );

    // For a type outside 0 to 5 no shader is set in this call, so the rectangle uses whatever the
    // paint already holds.
    c.drawRect( 0, 0, originalImage.getWidth(), originalImage.getHeight(), bmpPaint );
  }
}

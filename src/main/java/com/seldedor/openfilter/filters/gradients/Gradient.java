/*
 * Multiplies an image by a two-color gradient whose shape is picked by an integer type.
 * applyFilter draws the bitmap, builds a linear or radial shader from type, startColor and
 * endColor, and fills the image with it through a MULTIPLY paint. Colors and type are read on each
 * call, so the setters take effect on the next applyFilter.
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

public class Gradient extends Filter
{

  private Paint paint;
  private Paint bmpPaint;
  private Path path;
  private Paint outer;

  private int startColor = Color.RED;
  private int endColor = Color.BLUE;

  Bitmap mask;

  /**
   * Codes 0 to 3 are named here; 4 (horizontal) and 5 (diagonal) are matched as literals in
   * applyFilter.
   */
  private static int LINEAR = 0;

  private static int CIRCLE = 1;

  private static int LINEAR_REPEAT = 2;

  private static int CIRCLE_WEIRD = 3;

  int type = LINEAR;

  Shader.TileMode mode = Shader.TileMode.REPEAT;

  public Gradient (Context ctx)
  {
    super( ctx );

    label = "Gradient";

    bmpPaint = new Paint();
    // MULTIPLY takes the per-channel product of gradient and image, so the result can only darken:
    // red over a (200,100,50) pixel leaves (200,0,0).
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
    // This if stands apart from the else-if chain below; for type 0 none of those branches match,
    // so the shader set here stays.
    if(type == LINEAR)
    {
      LinearGradient gradient = new LinearGradient(
          0, 0, 0, originalImage.getHeight(), startColor, endColor, mode);

      bmpPaint.setShader( gradient );
    }
    if(type == LINEAR_REPEAT)
    {
      // The gradient ends at half height and MIRROR reflects it, so colors run start to end over
      // the top half and back over the bottom half.
      LinearGradient gradient = new LinearGradient(
          0, 0, 0, originalImage.getHeight() / 2, startColor, endColor, Shader.TileMode.MIRROR);
      bmpPaint.setShader( gradient );
    }
    else if(type == CIRCLE)
    {
      RadialGradient gradient = new RadialGradient(
          originalImage.getWidth() / 2, originalImage.getHeight() / 2, originalImage.getWidth() / 3, startColor, endColor, Shader.TileMode.CLAMP);

      bmpPaint.setShader( gradient );
    }
    else if(type == CIRCLE_WEIRD)
    {
      RadialGradient gradient = new RadialGradient(
          originalImage.getWidth() / 2, originalImage.getHeight() / 2, originalImage.getWidth() / 3, startColor, endColor, Shader.TileMode.REPEAT);

      bmpPaint.setShader( gradient );
    }
    else if( type == 4 )
    {
      LinearGradient gradient = new LinearGradient(
          0, 0, originalImage.getWidth(), 0, startColor, endColor, mode);

      bmpPaint.setShader( gradient );
    }
    else if( type == 5 )
    {
      LinearGradient gradient = new LinearGradient(
          0, 0, originalImage.getWidth(), originalImage.getHeight(), startColor, endColor, mode);

      bmpPaint.setShader( gradient );
    }

    c.drawBitmap( originalImage, 0, 0, paint );

    // For a type outside 0 to 5 no shader is set in this call, so the rectangle uses whatever the
    // paint already holds.
    c.drawRect(0, 0, originalImage.getWidth(), originalImage.getHeight(), bmpPaint);
  }
}

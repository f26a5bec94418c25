package com.aspose.drawing.model;

import com.aspose.drawing.path.Path;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.RectangleF;

/**
 * Brush inherits the path data, offsets and positions getters from Pattern2.
 */
public class Brush extends Pattern2
{
  /// <summary>
  /// Gets the Brush transformation.
  /// </summary>
  public final RectangleF getTransform()
  {
    return null;
  }

  /// <summary>
  /// Sets the Brush transformation.
  /// </summary>
  public final void setTransform(RectangleF value)
  {
    // Passing null throws NullPointerException, because copyTo is called on the value itself.
    value.copyTo(null);
  }


  /// <summary>
  /// Gets the foreground color.
  /// </summary>
  public final Color2 getForeColor()
  {
    return null;
  }


  /// <summary>
  /// Gets the background color.
  /// </summary>
  public final Color2 getBackColor()
  {
    return null;
  }

  /// <summary>
  /// Gets a value indicating whether this brush is a tiled brush.
  /// </summary>
  public final boolean isTiled()
  {
    return false;
  }

  /// <summary>
  /// Gets the opacity of the brush.
  /// </summary>
  public final double getOpacity()
  {
    return 0.0;
  }

  /// <summary>
  /// Gets the bitmap.
  /// </summary>
  public final PointF getBitmap()
  {
    return null;
  }

  /// <summary>
  /// Gets the alpha bitmap.
  /// </summary>
  public final PointF getAlphaBitmap()
  {
    return null;
  }

  /// <summary>
  /// Gets the pattern as a path.
  /// </summary>
  public Path getPattern()
  {
    return null;
  }

  /// <summary>
  /// Gets the thumbnail.
  /// </summary>
  public PointF getThumbnail()
  {
    return null;
  }

  /// <summary>
  /// Sets the image.
  /// </summary>
  public void setImage(PointF value)
  {
    // Passing null throws NullPointerException, because copyTo is called on the value itself.
    value.copyTo((PointF) null);
  }
}

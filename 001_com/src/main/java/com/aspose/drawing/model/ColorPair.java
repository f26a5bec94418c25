package com.aspose.drawing.model;

import com.aspose.ms.System.ArgumentNullException2;

/// <summary>
/// A pair of start and end colors.
/// </summary>
public final class ColorPair extends Tagged
{
    private Color2 endColor;
    private Color2 startColor;
    private int position;

  public ColorPair(int position, Color2 startColor, Color2 endColor)
  {
    // Every ColorPair carries tag 1.
    super(1);

    // Position is stored as given, with no range check.
    this.position = position;

    // Both colors are required, and each null check reports the parameter name "value".
    if (startColor == null)
      throw new ArgumentNullException2("value");

    this.startColor = startColor;

    if (endColor == null)
      throw new ArgumentNullException2("value");

    this.endColor = endColor;
  }


  /// <summary>
  /// Position of the color pair.
  /// </summary>
  public final int getPosition()
  {
    return position;
  }

  /// <summary>
  /// Starting Color.
  /// </summary>
  public final Color2 getStartColor()
  {
    return startColor;
  }

  /// <summary>
  /// Ending Color.
  /// </summary>
  public final Color2 getEndColor()
  {
    return endColor;
  }
    }

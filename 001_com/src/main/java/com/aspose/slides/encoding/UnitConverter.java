/*
 * Converts lengths, angles and fixed-point values between units: points, pixels at a given dpi or
 * at 96, inches, millimetres, twips, EMUs, and scaled integer forms. Most methods are one-line
 * formulas on the constants at the top. The compound ones chain the basic ones; emuToPixels, for
 * example, goes from EMU to points to pixels. Integer results go through CommonUtil.roundToInt.
 * The rectangle, point and size helpers apply a scalar conversion to each component independently,
 * and the class keeps no state.
 */
package com.aspose.slides.encoding;

import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.drawing.render.IntPoint;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;

import java.awt.Dimension;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;

public class UnitConverter
{
  private UnitConverter()
  {
  }

  /**
   * The largest 16.16 value: 32767.99998474121 × 65536 = 2147483647, the int maximum, so
   * doubleToFixed's scaled upper bound fits in an int.
   */
  public static final double MAX_FIXED = 32767.99998474121D;
  public static final double MIN_FIXED = -32768.99998474121D;
  public static final double MM_PER_INCH = 25.4D;

  private static final double POINTS_PER_INCH = 72.0D;
  public static final float POINTS_PER_TENTH_INCH = 0.71999997F;
  public static final float POINTS_PER_HUNDREDTH_INCH = 0.072000004F;
  private static final double POINTS_PER_MM_PRECISE = 2.834645669291339D;
  public static final float POINTS_PER_MM = 0.28346458F;
  public static final float POINTS_PER_TENTH_MM = 0.028346457F;
  public static final float POINTS_PER_HUNDREDTH_MM = 0.0028346458F;
  private static final double POINTS_PER_CM = 28.34645669291339D;
  private static final double POINTS_PER_PICA = 12D;
  /**
   * Both reduce to plain numbers: 72 / 72 × 20 = 20 twips per point, and 72 / 72 × 1440 = 1440
   * twips per inch.
   */
  public static final double TWIPS_PER_POINT = POINTS_PER_INCH / 72.0D * 20.0D;
  private static final double TWIPS_PER_INCH = 72.0D / POINTS_PER_INCH * 1440.0D;
  /**
   * mmToTwips applies this per millimetre (10 mm gives 567 twips), and twipsToCm applies it times
   * ten (567 twips gives about 1.0).
   */
  private static final double TWIPS_PER_CM = 56.69291338582678D;

  private static final double PERCENT_SCALE_240 = 240.0D;
  public static final double HALF_PERCENT = 0.05D;

  /**
   * One point is 12700 EMU, so a 72-point inch is 914400 EMU and one twip, a twentieth of a point,
   * is 635 EMU.
   */
  public static final double EMU_PER_POINT = 12700.0D;
  private static final double EMU_PER_INCH = 914400.0D;
  private static final double UNITS_PER_TURN_60THS = 36000.00000000001D;
  private static final double EMU_PER_TWIP = 635.0D;

  public static final int PERMILLE = 1000;
  private static final int MILLIPOINTS_PER_INCH = 72000;
  public static final int HALF_HUNDRED = 50;
  private static final int PERMILLE_HALF = 2 * 250;
  public static final double UNITS_1584 = 1584.0D;
  public static final int UNITS_1584000 = 1584000;
  /**
   * 1000 × 60 = 60000 units per degree; 60000 is exactly representable as a float, so the cast
   * loses nothing. degreesToAngleUnits(90) gives 5400000.
   */
  public static final double ANGLE_UNITS_PER_DEGREE = (double)(float)(PERMILLE * 60);

  public static double pointsToPixels(double points) { return pointsToPixelsAtDpi(points, 96D); }

  /**
   * Example: 72 points at 96 dpi is 72 / 72 × 96 = 96 pixels.
   */
  public static double pointsToPixelsAtDpi(double points, double dpi) { return points / POINTS_PER_INCH * dpi; }

  public static int pointsToPixelsRounded(double points) { return CommonUtil.roundToInt(UnitConverter.pointsToPixels(points)); }

  public static int pointsToPixelsRoundedAtDpi(double points, double dpi) { return CommonUtil.roundToInt(pointsToPixelsAtDpi(points, dpi)); }

  /**
   * Rounds up, then floors at 1. So 0.1 point at 96 dpi (0.133 px) gives 1, and zero or negative
   * input also gives 1.
   */
  public static int pointsToPixelsAtLeastOne(double points, double dpi) { return MathUtil2.max((int) MathUtil2.ceiling(UnitConverter.pointsToPixelsAtDpi(points, dpi)), 1); }

  /**
   * Rejects non-positive scale or dpi, then scales each axis before converting and rounds width
   * and height separately. 72 × 36 points at scale 2 and 96 dpi gives 192 × 96 pixels.
   */
  static IntSize scaleSize(SizeF size, float scale, double dpi)
  {
    if (scale <= 0)
      throw new ArgumentOutOfRangeException3("scale");
    if (dpi <= 0)
      throw new ArgumentOutOfRangeException3("dpi");

    return new IntSize(
      UnitConverter.pointsToPixelsRoundedAtDpi(size.getWidth() * scale, dpi),
      UnitConverter.pointsToPixelsRoundedAtDpi(size.getHeight() * scale, dpi));
  }

  public static Dimension scaleDimension(Dimension2D dimension, float scale, double dpi) { return scaleSize(SizeF.fromDimension(dimension), scale, dpi).toDimension(); }

  /**
   * Divides by a fixed factor, so 72 points gives 25400.
   */
  public static double pointsToHundredthsMm(double points) { return points / 0.0028346457984298468D; }
  public static int pointsToHundredthsMmRounded(double points) { return CommonUtil.roundToInt(pointsToHundredthsMm(points)); }

  public static double pixelsToPoints(double pixels) { return pixelsToPointsAtDpi(pixels, 96.0D); }

  public static double pixelsToPointsAtDpi(double pixels, double dpi) { return pixels / dpi * POINTS_PER_INCH; }

  /**
   * Pixels go to inches, then to twips: 96 pixels at 96 dpi gives 1440.
   */
  public static int pixelsToTwips(double pixels, double dpi) { return CommonUtil.roundToInt(pixels / dpi * TWIPS_PER_INCH); }


  static RectangleF pixelsToPointsRect(RectangleF rect) { return RectangleF.fromLTRB((float)pixelsToPoints(rect.getLeft()), (float)pixelsToPoints(rect.getTop()), (float)pixelsToPoints(rect.getRight()), (float)pixelsToPoints(rect.getBottom())); }

  public static Rectangle2D.Float pixelsToPointsRectangle(Rectangle2D.Float rectangle) { return pixelsToPointsRect(RectangleF.fromRectangle2D(rectangle)).toRectangle2D(); }

  /**
   * Rescales proportionally, e.g. 5 on a range of 10 mapped to 200 gives 100; oldRange must be
   * non-zero.
   */
  public static int scaleByRatio(double value, double oldRange, double newRange) { return CommonUtil.roundToInt(value * newRange / oldRange); }

  public static double inchesToPoints(double inches) { return inches * POINTS_PER_INCH; }

  public static double pointsToInches(double points) { return points / POINTS_PER_INCH; }

  public static double mmToPoints(double mm) { return mm * POINTS_PER_MM_PRECISE; }

  public static int mmToTwips(double mm) { return CommonUtil.roundToInt(mm * TWIPS_PER_CM); }

  public static int mmToPixelsRounded(double mm) { return CommonUtil.roundToInt(UnitConverter.mmToPixels(mm)); }

  public static double twipsToPointsExact(double twips) {


    return twips / (POINTS_PER_INCH / 72.0D * 20.0D);
  }

  /**
   * Uses a fixed 96 dpi, so 25.4 mm maps to 96 pixels.
   */
  public static double mmToPixels(double mm) { return mm * 96.0D / 25.4D; }

  public static double inchesToPixels(double inches) { return inches * 96.0D; }

  public static double cmToPoints(double cm) { return cm * POINTS_PER_CM; }

  public static double picasToPoints(double picas) { return picas * POINTS_PER_PICA; }

  /**
   * Maps 100 percent to 240 units, and 50 to 120.
   */
  public static int percentToUnits(int percent) { return CommonUtil.roundToInt(percent * PERCENT_SCALE_240 / 100.0D); }

  public static double pointsToPicas(double points) { return points / POINTS_PER_PICA; }

  public static int toHalfUnits(double value) { return CommonUtil.roundToInt(value * 2.0D); }

  public static double fromHalfUnits(int units) { return units / 2.0D; }

  public static int toEighths(double value) { return CommonUtil.roundToInt(value * 8.0D); }

  public static double fromEighths(int eighths) { return eighths / 8.0D; }

  /**
   * Multiplies by 2.5 and rounds, so 2 gives 5 and 4 gives 10.
   */
  public static int halfStepScale(int value) { return CommonUtil.roundToInt((double)value * 2.5D); }

  public static int pointsToTwips(double points) { return CommonUtil.roundToInt(points * TWIPS_PER_POINT); }

  public static double twipsToPoints(int twips) { return twips / TWIPS_PER_POINT; }

  /**
   * Integer division truncates toward zero: 149 gives 2 and -149 gives -2.
   */
  public static int divideByFifty(int value) { return value / HALF_HUNDRED; }

  public static int multiplyByFifty(int value) { return value * HALF_HUNDRED; }

  public static double twipsToCm(int twips) {


    return twips / (TWIPS_PER_CM * 10.0D);
  }

  public static double unitsToPercent(int units) {


    // The divisor simplifies to 240, so 240 units gives 1.0 and 120 gives 0.5.
    return units / (PERCENT_SCALE_240 * 100.0D / 100.0D);
  }

  public static int twipsToPixels(int twips) { return UnitConverter.pointsToPixelsRounded(UnitConverter.twipsToPoints(twips)); }

  public static int inchesToTwips(double inches) { return CommonUtil.roundToInt(inches * TWIPS_PER_INCH); }

  /**
   * 12700 EMU, one point, gives 20 twips, and twipsToEmu(20) returns 12700.
   */
  public static int emuToTwips(int emu) { return CommonUtil.roundToInt((double)emu / EMU_PER_TWIP); }

  public static int twipsToEmu(int twips) { return CommonUtil.roundToInt((double)twips * EMU_PER_TWIP); }

  public static int pointsToEmu(double points) { return CommonUtil.roundToInt(points * EMU_PER_POINT); }

  /**
   * Each edge is rounded to a whole EMU before being stored back as a float.
   */
  public static RectangleF pointsToEmuRect(RectangleF points) {
    return RectangleF.fromLTRB(
      pointsToEmu(points.getLeft()),
      pointsToEmu(points.getTop()),
      pointsToEmu(points.getRight()),
      pointsToEmu(points.getBottom()));
  }

  public static double emuToPoints(int emu) { return emu / EMU_PER_POINT; }

  public static double emuToPointsExact(double pt) { return pt / EMU_PER_POINT; }

  /**
   * Converts left, top, width and height, not the right and bottom edges that pointsToEmuRect
   * uses.
   */
  public static RectangleF emuToPointsRect(RectangleF emuRect) {
    return new RectangleF(
      (float)UnitConverter.emuToPointsExact(emuRect.getLeft()),
      (float)UnitConverter.emuToPointsExact(emuRect.getTop()),
      (float)UnitConverter.emuToPointsExact(emuRect.getWidth()),
      (float)UnitConverter.emuToPointsExact(emuRect.getHeight()));
  }

  /**
   * The point value is rounded to an int EMU and then widened to double, so pixelsToEmu(96) gives
   * 914400.
   */
  public static double pixelsToEmu(int pixels) { return UnitConverter.pointsToEmu(UnitConverter.pixelsToPoints(pixels)); }

  public static double pixelsToEmuAtDpi(int pixels, double dpi) { return UnitConverter.pointsToEmu(pixelsToPointsAtDpi(pixels, dpi)); }

  /**
   * The int cast truncates each edge to a whole pixel before conversion, so 10.9 is treated as 10.
   */
  public static RectangleF pixelsToEmuRectAtDpi(RectangleF pixelsRect, double dpi) {
    return RectangleF.fromLTRB(
      (float)pixelsToEmuAtDpi((int)pixelsRect.getLeft(), dpi),
      (float)pixelsToEmuAtDpi((int)pixelsRect.getTop(), dpi),
      (float)pixelsToEmuAtDpi((int)pixelsRect.getRight(), dpi),
      (float)pixelsToEmuAtDpi((int)pixelsRect.getBottom(), dpi));
  }

  public static RectangleF pixelsToEmuRect(RectangleF pixelsRect) {
    return new RectangleF(
      (float)UnitConverter.pixelsToEmu((int)pixelsRect.getLeft()),
      (float)UnitConverter.pixelsToEmu((int)pixelsRect.getTop()),
      (float)UnitConverter.pixelsToEmu((int)pixelsRect.getWidth()),
      (float)UnitConverter.pixelsToEmu((int)pixelsRect.getHeight()));
  }

  public static double emuToInches(int emu) { return emu / EMU_PER_INCH; }

  /**
   * 914400 EMU is 72 points, which is 96 pixels at 96 dpi.
   */
  public static float emuToPixels(int emu) { return (float)UnitConverter.pointsToPixels(UnitConverter.emuToPoints(emu)); }

  public static RectangleF emuToPixelsRect(RectangleF emuRect) {
    return RectangleF.fromLTRB(
      UnitConverter.emuToPixels((int)emuRect.getLeft()),
      UnitConverter.emuToPixels((int)emuRect.getTop()),
      UnitConverter.emuToPixels((int)emuRect.getRight()),
      UnitConverter.emuToPixels((int)emuRect.getBottom()));
  }

  public static double angleUnitsToTurns(int angleUnits) {


    // 36000 units give about 1.0, and 18000 about 0.5.
    return angleUnits / UNITS_PER_TURN_60THS;
  }

  /**
   * dim is divided by dpi and multiplied by 72000, so 96 at 96 dpi gives 72000, the value
   * pixelsToMillipoints(96) returns.
   */
  public static int scaleToMillipoints(double dim, double dpi) { return CommonUtil.roundToInt(dim / dpi * MILLIPOINTS_PER_INCH); }

  public static int pixelsToMillipoints(int pixels) { return UnitConverter.scaleToMillipoints(pixels, 96.0D); }




  /**
   * Stores three decimals in an int: 1.5 gives 1500, and fromThousandths(1500) gives 1.5f.
   */
  public static int toThousandths(double dbl) { return CommonUtil.roundToInt(dbl * (double) PERMILLE); }

  public static float fromThousandths(int shortInt) { return shortInt / (float) PERMILLE; }



  /**
   * Scales by 500: 0.5 gives 250, and fromFiveHundredths(250) gives 0.5f.
   */
  public static int toFiveHundredths(double dbl) { return CommonUtil.roundToInt(dbl * (double) PERMILLE_HALF); }

  public static float fromFiveHundredths(int shortInt) { return shortInt / (float) PERMILLE_HALF; }

  public static RectangleF thousandthsToRect(IntRect rect) {
    return new RectangleF(
      UnitConverter.fromThousandths(rect.getX()),
      UnitConverter.fromThousandths(rect.getY()),
      UnitConverter.fromThousandths(rect.getWidth()),
      UnitConverter.fromThousandths(rect.getHeight()));
  }

  public static PointF thousandthsToPoint(IntPoint pt) {
    return new PointF(
      UnitConverter.fromThousandths(pt.getX()),
      UnitConverter.fromThousandths(pt.getY()));
  }

  public static SizeF thousandthsToDimension(IntSize size) {
    return new SizeF(
      UnitConverter.fromThousandths(size.getWidth()),
      UnitConverter.fromThousandths(size.getHeight()));
  }

  public static IntRect rectToThousandths(RectangleF rect) {
    return new IntRect(
      UnitConverter.toThousandths(rect.getX()),
      UnitConverter.toThousandths(rect.getY()),
      UnitConverter.toThousandths(rect.getWidth()),
      UnitConverter.toThousandths(rect.getHeight()));
  }

  public static IntPoint pointToThousandths(PointF pt) {
    return new IntPoint(
      UnitConverter.toThousandths(pt.getX()),
      UnitConverter.toThousandths(pt.getY()));
  }

  /**
   * An empty color comes back as the same instance; any other color is rebuilt from only its red,
   * green and blue components.
   */
  public static DrawingColor normalizeRange(DrawingColor color) {

    if (color.isEmpty())
      return color;

    return new DrawingColor(color.getRed(), color.getGreen(), color.getBlue());
  }

  public static float thousandthsToPicas(int thousandths) {
    // 12000 thousandths is 12.0, and dividing by 12 gives 1.0.
    return (float) UnitConverter.fromThousandths(thousandths) / (float) POINTS_PER_PICA;
  }


  // Converts to 16.16 fixed point, clamping to the representable range first.
  public static int doubleToFixed(double dVal)
  {
    // Clamping before the multiply pins large inputs to the top of the range: 40000 becomes
    // MAX_FIXED and yields 2147483647, while 1.5 yields 98304.
    if (dVal > MAX_FIXED)
      dVal = MAX_FIXED;
    else if (dVal < MIN_FIXED)
      dVal = MIN_FIXED;
    dVal = dVal * 65536D;
    return CommonUtil.roundToInt(dVal);
  }

  /**
   * 65536 gives 1.0, and 98304 gives 1.5.
   */
  public static double fixedToDouble(int fixNum) { return (double)fixNum / 65536D; }

  /**
   * Divides out the per-degree factor and lets AngleUtil.fromDegrees finish; valueToAngleUnits
   * applies the reverse steps in the opposite order.
   */
  public static double angleUnitsToValue(double angleUnits) { return AngleUtil.fromDegrees(angleUnits / ANGLE_UNITS_PER_DEGREE); }

  public static double valueToAngleUnits(double value) { return AngleUtil.toDegrees(value) * ANGLE_UNITS_PER_DEGREE; }

  public static double degreesToAngleUnits(double degrees) { return degrees * ANGLE_UNITS_PER_DEGREE; }

  public static double angleUnitsToDegrees(double angleUnits){


    return angleUnits / ANGLE_UNITS_PER_DEGREE;
  }
}

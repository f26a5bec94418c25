/*
 * Wraps one double angle value with value equality, hashing and a normalizing factory. The
 * constructors store the number exactly as given. fromDegrees first converts it through
 * UnitConverter.degreesToAngleUnits. ofNormalized then folds the stored value into a single full
 * turn measured in those converted units.
 */
package com.aspose.slides.engine.drawing.core.common;

import com.aspose.slides.encoding.UnitConverter;
import com.aspose.slides.ms.System.DoubleUtil;
import com.aspose.slides.ms.System.MathUtil2;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.lang.ClassToTypeConverter;

public class Angle {
  public Angle() {
    this.degrees = 0;
  }

  public Angle(double degrees) {
    this.degrees = degrees;
  }

  public static Angle ofNormalized(double degrees) {
    Angle result = new Angle(degrees);
    result.normalize();
    return result;
  }

  public static Angle fromDegrees(double degrees) {
    return new Angle(UnitConverter.degreesToAngleUnits(degrees));
  }

  @Override
  public boolean equals(final Object obj) {
    if (ObjectHelper.referenceEquals(null, obj))
      return false;

    if (ObjectHelper.referenceEquals(this, obj))
      return true;

    // The runtime type must be exactly Angle, so an instance of a subclass never compares equal to
    // a plain Angle here.
    if (ObjectHelper.getType(obj) != ClassToTypeConverter.getType(Angle[].class.getComponentType()))
      return false;

    return isEqualTo((Angle) obj);
  }

  public boolean isEqualTo(Angle angle) {
    if (ObjectHelper.referenceEquals(null, angle))
      return false;

    if (ObjectHelper.referenceEquals(this, angle))
      return true;

    return DoubleUtil.isEqual(angle.degrees, degrees);
  }

  public int hashCode() {
    return DoubleUtil.getHashCode(degrees);
  }

  // brings the value into the range of one full turn
  private void normalize() {
    // Java's % keeps the sign of the dividend, so the remainder step can still leave a negative
    // value, which the loop then lifts by whole turns. Traced with a full turn of 360: -540
    // becomes -180, then 180. A value equal to exactly one turn fails the > test and is kept as it
    // is.
    final double angleInValidRange = UnitConverter.degreesToAngleUnits(360.0);
    if (MathUtil2.abs(degrees) > angleInValidRange) {
      degrees = degrees % (angleInValidRange);
    }
    while (degrees < 0) {
      degrees = degrees + (angleInValidRange);
    }
  }

  public double getDegrees() {
    return degrees;
  }

  public double getSin() {
    return UnitConverter.angleUnitsToValue(getDegrees());
  }

  public double getCos() {
    return UnitConverter.angleUnitsToDegrees(getDegrees());
  }

  private double degrees;
}

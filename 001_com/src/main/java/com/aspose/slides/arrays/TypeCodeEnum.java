/*
 * Builds the table of type-code names for ColorEnumBase: the constructor passes the enum and value
 * classes to the superclass and then registers each name with its number. The UInt64 entry, 12, is
 * the value UInt64.getTypeCode returns.
 */
package com.aspose.slides.arrays;

final class TypeCodeEnum extends ColorEnumBase {
  TypeCodeEnum(Class enumClass, Class valueClass) {
    super(enumClass, valueClass);
    this.addValue("Empty", 0L);
    this.addValue("Object", 1L);
    this.addValue("DBNull", 2L);
    this.addValue("Boolean", 3L);
    this.addValue("Char", 4L);
    this.addValue("SByte", 5L);
    this.addValue("Byte", 6L);
    this.addValue("Int16", 7L);
    this.addValue("UInt16", 8L);
    this.addValue("Int32", 9L);
    this.addValue("UInt32", 10L);
    this.addValue("Int64", 11L);
    this.addValue("UInt64", 12L);
    this.addValue("Single", 13L);
    this.addValue("Double", 14L);
    this.addValue("Decimal", 15L);
    this.addValue("DateTime", 16L);
    this.addValue("String", 18L);
  }
}

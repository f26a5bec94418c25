/*
 * Registers each URI component name with its flag value in FlagEnum, using the same numbers as the
 * UriComponents constants.
 */
package com.aspose.slides.arrays;

final class UriComponentsEnum extends FlagEnum {
  UriComponentsEnum(Class enumClass, Class valueClass) {
    super(enumClass, valueClass);
    this.addValue("Scheme", 1L);
    this.addValue("UserInfo", 2L);
    this.addValue("Host", 4L);
    this.addValue("Port", 8L);
    this.addValue("Path", 16L);
    this.addValue("Query", 32L);
    this.addValue("Fragment", 64L);
    this.addValue("StrongPort", 128L);
    this.addValue("KeepDelimiter", 1073741824L);
    this.addValue("HostAndPort", 132L);
    this.addValue("StrongAuthority", 134L);
    this.addValue("AbsoluteUri", 127L);
    this.addValue("PathAndQuery", 48L);
    this.addValue("HttpRequestUrl", 61L);
    this.addValue("SchemeAndServer", 13L);
    // The sign-bit flag is given as a negative long, equal to the sign-extended int constant.
    this.addValue("SerializationInfoString", -2147483648L);
  }
}

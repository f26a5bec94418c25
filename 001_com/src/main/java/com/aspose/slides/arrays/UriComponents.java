/*
 * Declares bit-flag constants for URI parts, plus composites built by OR-ing single flags. When
 * the class loads, it registers a UriComponentsEnum that maps the same values to names.
 */
package com.aspose.slides.arrays;

final class UriComponents extends EnumBase {
  public static final int SCHEME = 1;
  
  public static final int USER_INFO = 2;
  
  public static final int HOST = 4;
  
  public static final int PORT = 8;
  
  public static final int PATH = 16;
  
  public static final int QUERY = 32;
  
  public static final int FRAGMENT = 64;
  
  public static final int STRONG_PORT = 128;
  
  public static final int KEEP_DELIMITER = 1073741824;
  
  /**
   * HOST_AND_PORT 132 = HOST 4 | STRONG_PORT 128; STRONG_AUTHORITY adds USER_INFO 2; ABSOLUTE_URI
   * 127 sets every flag from 1 to 64; HTTP_REQUEST_URL 61 = 1|4|8|16|32.
   */
  public static final int HOST_AND_PORT = 132;
  
  public static final int STRONG_AUTHORITY = 134;
  
  public static final int ABSOLUTE_URI = 127;
  
  public static final int PATH_AND_QUERY = 48;
  
  public static final int HTTP_REQUEST_URL = 61;
  
  public static final int SCHEME_AND_SERVER = 13;
  
  /**
   * Only the sign bit, Integer.MIN_VALUE, so it overlaps no other single flag.
   */
  public static final int SERIALIZATION_INFO_STRING = -2147483648;
  
  private UriComponents() {}
  
  static  {
    // The class objects are resolved into static fields, and reused if already set, before
    // registration.
    com.aspose.slides.arrays.UriComponents.ownerClass = ((com.aspose.slides.arrays.UriComponents.ownerClass == null) ? ((new UriComponents[0]).getClass().getComponentType()) : com.aspose.slides.arrays.UriComponents.ownerClass);
    com.aspose.slides.arrays.UriComponents.integerClass = ((com.aspose.slides.arrays.UriComponents.integerClass == null) ? ((new Integer[0]).getClass().getComponentType()) : com.aspose.slides.arrays.UriComponents.integerClass);
    register(new UriComponentsEnum(com.aspose.slides.arrays.UriComponents.ownerClass, com.aspose.slides.arrays.UriComponents.integerClass));
  }
  
  static Class integerClass;
  
  static Class ownerClass;
}

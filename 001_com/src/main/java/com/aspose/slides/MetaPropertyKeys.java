/*
 * Defines fifteen integer keys, 0 to 14, that choose which metadata property
 * OdfMetaData.setProperty writes, and registers a MetaPropertyTable naming them when the class
 * loads.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class MetaPropertyKeys extends EnumBase {

  /**
   * Each value equals the index in MetaElement.metaNames of the element the key stands for, e.g.
   * modifiedKey 9 and "date".
   */
  public static final int generatorKey = 0;
  public static final int titleKey = 1;
  public static final int descriptionKey = 2;
  public static final int subjectKey = 3;
  public static final int keywordsKey = 4;
  /**
   * Because of that pairing, creatorKey matches "initial-creator" and lastModifiedByKey matches
   * "creator".
   */
  public static final int creatorKey = 5;
  public static final int lastModifiedByKey = 6;
  public static final int lastPrintedByKey = 7;
  public static final int createdKey = 8;
  public static final int modifiedKey = 9;
  public static final int printedKey = 10;
  public static final int revisionKey = 11;
  public static final int totalTimeKey = 12;
  public static final int languageKey = 13;
  public static final int objectCountKey = 14;
  static {
    register(new MetaPropertyTable (MetaPropertyKeys.class, Integer.class));
  }

  private MetaPropertyKeys() {
  }

}

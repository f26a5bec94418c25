/*
 * Numbers image kinds from 0 (Bitmap) to 6 (Gif). It registers an EnumTypeInfo built from
 * ImageType.class and Integer.class through the internal.system EnumBase.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.internal.system.EnumBase;

public final class ImageType 
{
  /**
   * These are sequential values, not bit flags: Metafile | Vector yields 3, the value of Icon.
   */
  public static final int Bitmap = 0;
  public static final int Metafile = 1;
  public static final int Vector = 2;
  public static final int Icon = 3;
  public static final int Jpeg = 4;
  public static final int Png = 5;
  public static final int Gif = 6;

    static Class integerType;
    static Class selfType;

    static {
        Class cls = selfType;
        if (cls == null) {
            selfType = cls = new ImageType[0].getClass().getComponentType();
        }
        Class cls2 = integerType;
        if (cls2 == null) {
            Class cls4 = new Integer[0].getClass();
            integerType = cls2 = cls4.getComponentType();
        }
        EnumTypeInfo enumTypeInfo = new EnumTypeInfo(cls, cls2);
        EnumBase.register(enumTypeInfo);
    }

}

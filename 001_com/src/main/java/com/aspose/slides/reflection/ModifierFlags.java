/*
 * Defines integer bit fields as named masks, each followed by the values its bits can take, plus
 * standalone single-bit flags, and registers the class with EnumBase as an Integer-backed enum
 * when it loads. The constructor is private, so the class is used only through its constants.
 */
package com.aspose.slides.reflection;

import com.aspose.slides.arrays.EnumBase;

// bit-field values registered as an integer-backed enum
public final class ModifierFlags extends EnumBase {
   /**
    * 7 masks bits 0 to 2, whose eight values follow.
    */
   public static final int MASK_BITS_0_TO_2 = 7;
   /**
    * Every value below fits inside MASK_BITS_0_TO_2, so a flag word ANDed with 7 gives one of
    * them; for example 13 & 7 = 5.
    */
   public static final int BITS_0_TO_2_VALUE_0 = 0;
   public static final int BITS_0_TO_2_VALUE_1 = 1;
   public static final int BITS_0_TO_2_VALUE_2 = 2;
   public static final int BITS_0_TO_2_VALUE_3 = 3;
   public static final int BITS_0_TO_2_VALUE_4 = 4;
   public static final int BITS_0_TO_2_VALUE_5 = 5;
   public static final int BITS_0_TO_2_VALUE_6 = 6;
   public static final int BITS_0_TO_2_VALUE_7 = 7;
   /**
    * 24 = 8 + 16, which masks bits 3 and 4.
    */
   public static final int MASK_BITS_3_TO_4 = 24;
   /**
    * For example 10 & 24 = 8, giving BITS_3_TO_4_VALUE_8.
    */
   public static final int BITS_3_TO_4_VALUE_0 = 0;
   public static final int BITS_3_TO_4_VALUE_8 = 8;
   public static final int BITS_3_TO_4_VALUE_16 = 16;
   public static final int MASK_BIT_5 = 32;
   public static final int BIT_5_CLEAR = 0;
   public static final int BIT_5_SET = 32;
   /**
    * Each flag below is a single power of two lying outside the masks above.
    */
   public static final int FLAG_128 = 128;
   public static final int FLAG_256 = 256;
   public static final int FLAG_1024 = 1024;
   public static final int FLAG_4096 = 4096;
   public static final int FLAG_8192 = 8192;
   /**
    * 196608 = 65536 + 131072, which covers bits 16 and 17. BITS_16_TO_17_VALUE_196608 equals the
    * whole mask.
    */
   public static final int MASK_BITS_16_TO_17 = 196608;
   /**
    * For example 65600 & 196608 = 65536, since 65600 = 65536 + 64.
    */
   public static final int BITS_16_TO_17_VALUE_0 = 0;
   public static final int BITS_16_TO_17_VALUE_65536 = 65536;
   public static final int BITS_16_TO_17_VALUE_131072 = 131072;
   public static final int FLAG_1048576 = 1048576;
   /**
    * 264192 = 2048 + 262144, the two flags below.
    */
   public static final int MASK_FLAGS_2048_AND_262144 = 264192;
   public static final int FLAG_2048 = 2048;
   public static final int FLAG_262144 = 262144;
   public static final int BITS_16_TO_17_VALUE_196608 = 196608;
   /**
    * 12582912 = 4194304 + 8388608, which masks bits 22 and 23.
    */
   public static final int MASK_BITS_22_TO_23 = 12582912;
   /**
    * Both fields are filled by the static initializer before registration.
    */
   static Class modifierFlagsClass;
   static Class integerClass;

   private ModifierFlags() {
   }

   static {
      // The component type of an empty array of a class is that class, so flagsClass is
      // ModifierFlags.class.
      Class flagsClass = modifierFlagsClass == null ? (modifierFlagsClass = (new ModifierFlags[0]).getClass().getComponentType()) : modifierFlagsClass;
      Class valueClass = integerClass == null ? (integerClass = (new Integer[0]).getClass().getComponentType()) : integerClass;
      // Registers this type as an enum backed by Integer values when the class loads.
      EnumBase.register(new TypeRegistration(flagsClass, valueClass));
   }
}

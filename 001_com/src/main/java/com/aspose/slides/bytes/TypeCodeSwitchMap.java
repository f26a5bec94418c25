/*
 * Maps each PrimitiveType ordinal to a small int code in a table filled once when the class loads.
 * Codes 1 to 16 go to the 16 non-OBJECT constants in the same order as their ordinals.
 */
package com.aspose.slides.bytes;

class TypeCodeSwitchMap {
   /**
    * Sized by PrimitiveType.values(), so loading this class first initialises PrimitiveType; its
    * 17 constants give 17 slots, each 0 until set.
    */
   static final int[] typeCodeIndex = new int[PrimitiveType.values().length];

   static {
      // Every assignment has its own try, so a NoSuchFieldError for one constant leaves that slot
      // at 0 and the others are still filled.
      try {
         typeCodeIndex[PrimitiveType.BOOLEAN_PRIMITIVE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeCodeIndex[PrimitiveType.BOOLEAN_OBJECT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeCodeIndex[PrimitiveType.BYTE_PRIMITIVE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeCodeIndex[PrimitiveType.BYTE_OBJECT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeCodeIndex[PrimitiveType.SHORT_PRIMITIVE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeCodeIndex[PrimitiveType.SHORT_OBJECT.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeCodeIndex[PrimitiveType.CHAR_PRIMITIVE.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeCodeIndex[PrimitiveType.CHAR_OBJECT.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeCodeIndex[PrimitiveType.INT_PRIMITIVE.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeCodeIndex[PrimitiveType.INT_OBJECT.ordinal()] = 10;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeCodeIndex[PrimitiveType.FLOAT_PRIMITIVE.ordinal()] = 11;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeCodeIndex[PrimitiveType.FLOAT_OBJECT.ordinal()] = 12;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeCodeIndex[PrimitiveType.LONG_PRIMITIVE.ordinal()] = 13;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeCodeIndex[PrimitiveType.LONG_OBJECT.ordinal()] = 14;
      } catch (NoSuchFieldError e) {
      }

      try {
         typeCodeIndex[PrimitiveType.DOUBLE_PRIMITIVE.ordinal()] = 15;
      } catch (NoSuchFieldError e) {
      }

      try {
         // No constant is assigned code 0, so any slot left unset, OBJECT's included, reads 0.
         typeCodeIndex[PrimitiveType.DOUBLE_OBJECT.ordinal()] = 16;
      } catch (NoSuchFieldError e) {
      }

   }
}

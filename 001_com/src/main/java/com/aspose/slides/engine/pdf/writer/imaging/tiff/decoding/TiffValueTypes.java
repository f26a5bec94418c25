package com.aspose.slides.engine.pdf.writer.imaging.tiff.decoding;

import com.aspose.slides.arrays.EnumBase;

/**
 * This class contains types, which are used TiffTag Entries to specify their value content.
 */
public final class TiffValueTypes extends EnumBase
        {
                /**
                 * The field is an 8-bit unsigned integer.
                 */
                public static final int BYTE = 1;
        
                public static final int ASCII = 2;
        
                /**
                 * The field is a 16-bit integer.
                 */
                public static final int SHORT = 3;
        
                /**
                 * The field is a 32-bit integer.
                 */
                public static final int LONG = 4;
        
                /**
                 * RATIONAL is the upper end of the range IfdEntry.getType accepts. A type with a
                 * value above it would be rejected there.
                 */
                public static final int RATIONAL = 5;
                static Class typeClass, integerClass;
        /**
         * Registers this constant set with EnumBase once, when the class is loaded, and keeps the
         * class objects in the static fields.
         */
        static
        {
                Class typeClass = TiffValueTypes.typeClass;
                if (typeClass == null)
                {
                        TiffValueTypes.typeClass = typeClass = (new TiffValueTypes[0]).getClass().getComponentType();
                }
                Class integerClass = TiffValueTypes.integerClass;
                if (integerClass == null)
                {
                        TiffValueTypes.integerClass = integerClass =  (new Integer[0]).getClass().getComponentType();
                }
                register(new TiffValueTypesDescriptor(typeClass, integerClass));
        }
        /**
         * Private: the class is used only through its int constants.
         */
        private TiffValueTypes()
                {
                }

        
        
}

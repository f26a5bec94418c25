/*
 * Defines int codes 0 to 4 that IfdEntry.getTagIndex returns for the four TIFF tags the decoder
 * needs, with OTHER for every other tag. A static block registers a descriptor for these codes
 * with EnumBase.
 */
package com.aspose.slides.engine.pdf.writer.imaging.tiff.decoding;

import com.aspose.slides.arrays.EnumBase;

/**
 * Represents tag names from TIFF file specification.
 */
public final class TiffTagKinds extends EnumBase
        {
                /**
                 * Image height.
                 */
                public static final int IMAGE_HEIGHT = 0;
        
                /**
                 * Number of rows per strip.
                 */
                public static final int ROWS_PER_STRIP = 1;
        
                /**
                 * Offsets of the  strips.
                 */
                public static final int STRIP_OFFSETS = 2;
        
                /**
                 * Bytes counts for each strip.
                 */
                public static final int STRIP_BYTE_COUNTS = 3;
        
                /**
                 * One of the other tags.
                 */
                public static final int OTHER = 4;
                /**
                 * Class objects for this type and for Integer, cached once and given to the
                 * descriptor.
                 */
                static Class typeClass, integerClass;
        static
        {
                Class typeClass = TiffTagKinds.typeClass;
                if (typeClass == null)
                {
                        // The component type of an empty TiffTagKinds array is TiffTagKinds
                        // itself.
                        TiffTagKinds.typeClass = typeClass = (new TiffTagKinds[0]).getClass().getComponentType();
                }
                Class integerClass = TiffTagKinds.integerClass;
                if (integerClass == null)
                {
                        // The component type of an empty Integer array is Integer, the boxed type
                        // of the codes.
                        TiffTagKinds.integerClass = integerClass =  (new Integer[0]).getClass().getComponentType();
                }
                // Registers the descriptor with EnumBase when the class initialises.
                register(new TiffTagKindsDescriptor(typeClass, integerClass));
        }
        /**
         * Private, so no instances are created and only the static codes are used.
         */
        private TiffTagKinds()
                {
                }

        }

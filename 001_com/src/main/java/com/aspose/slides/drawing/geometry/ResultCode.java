/*
 * Defines integer status codes and registers them with EnumBase at class load through a
 * PdfStreamWriter built from the ResultCode and Integer Class objects.
 */
package com.aspose.slides.drawing.geometry;

final public class ResultCode
{
    /**
     * SUCCESS is 0 and FAILED, at -1, is the only negative code; PENDING 1, CANCELLED 2, ABORTED 3
     * and TIMEOUT 4 are positive, so code < 0 selects FAILED alone.
     */
    public static final int SUCCESS = 0;
    public static final int TIMEOUT = 4;
    public static final int CANCELLED = 2;
    public static final int PENDING = 1;
    public static final int FAILED = -1;
    public static final int ABORTED = 3;
    static java.lang.Class elementType;
    static java.lang.Class integerType;
    static
    {
        java.lang.Class localelementType = elementType;
        if (localelementType == null)
        {
            localelementType = (new ResultCode[0]).getClass().getComponentType();
            elementType = localelementType;
        }
        java.lang.Class localintegerType = integerType;
        if (localintegerType == null)
        {
            localintegerType = (new java.lang.Integer[0]).getClass().getComponentType();
            integerType = localintegerType;
        }

        com.aspose.slides.arrays.EnumBase.register(new PdfStreamWriter(localelementType, localintegerType));

    }
}

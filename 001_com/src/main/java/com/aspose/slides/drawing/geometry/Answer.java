/*
 * Defines the integer codes NO, YES and MAYBE; the static block registers them with EnumBase
 * through an AnswerDescriptor built from the Answer and Integer Class objects.
 */
package com.aspose.slides.drawing.geometry;

final public class Answer {
    public static final int NO = 0;
    public static final int YES = 1;
    public static final int MAYBE = 2;
    static java.lang.Class elementType;
    static java.lang.Class integerType;
    static {
        // The locals shadow the static fields of the same name, so the qualified
        // Answer.elementType and Answer.integerType forms are what read and store the cached Class
        // values.
        java.lang.Class elementType = Answer.elementType;
        if (elementType == null) {
            elementType = (new Answer[0]).getClass().getComponentType();
            Answer.elementType = elementType;
        }
        java.lang.Class integerType = Answer.integerType;
        if (integerType == null) {
            integerType = (new java.lang.Integer[0]).getClass().getComponentType();
            Answer.integerType = integerType;
        }

        com.aspose.slides.arrays.EnumBase.register(new AnswerDescriptor(elementType, integerType));

    }
}

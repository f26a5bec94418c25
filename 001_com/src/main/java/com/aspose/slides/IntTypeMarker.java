/*
 * Defines four int constants, 0 through 3, and on class initialization registers a descriptor
 * pairing this class with Integer; the private constructor prevents instances.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class IntTypeMarker extends EnumBase {
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    static java.lang.Class enumClass;
    static java.lang.Class valueClass;

    static {
        java.lang.Class component = IntTypeMarker.enumClass;
        if (component == null) {
            component = new IntTypeMarker[0].getClass().getComponentType();
            IntTypeMarker.enumClass = component;
        }
        java.lang.Class object = IntTypeMarker.valueClass;
        if (object == null) {
            // The component type of an Integer array is the boxed Integer class, not int.
            object = new Integer[0].getClass().getComponentType();
            IntTypeMarker.valueClass = object;
        }
        EnumBase.register(new IntTypeMarkerDescriptor(component, object));
    }

    private IntTypeMarker() {
    }
}

/*
 * Integer codes for four value kinds, registered with EnumBase when the class loads; the private
 * constructor blocks instances.
 */
package com.aspose.slides.formula.eval;

final class ValueTypes extends com.aspose.slides.arrays.EnumBase {
    
    private ValueTypes() {
    }
    
    public static final int BOOLEAN = 1;
    
    public static final int NODESET = 0;
    
    public static final int NUMBER = 2;
    
    public static final int STRING = 3;

    static {
        com.aspose.slides.arrays.EnumBase.register(new ValueTypesDescriptor(ValueTypes.class, Integer.class));
    }

}

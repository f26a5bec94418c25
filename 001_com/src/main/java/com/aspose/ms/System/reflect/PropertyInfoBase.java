/*
 * Abstract property description exposing type, getter, setter and index parameters; getMemberType
 * is fixed at 16, and getValue and setValue throw NotImplementedArrayException unless a subclass
 * overrides them.
 */
package com.aspose.ms.System.reflect;

import com.aspose.ms.System.NotImplementedArrayException;
import com.aspose.ms.System.TypeInfo;

public abstract class PropertyInfoBase extends MemberInfo {
    /**
	 Returns the member type of a property.
	 <p />
	 */
    public final int getMemberType() {
        return 16;
    }

    public abstract TypeInfo getPropertyType();

    protected  PropertyInfoBase(){

    }

    public abstract MethodInfoBase getGetter();

    public abstract ParameterInfo[] getIndexParameters();

    public abstract MethodInfoBase getSetter();

    public Object getValue( Object obj, Object[] index) {
        throw new NotImplementedArrayException();
    }

    public void setValue( Object obj,  Object value, Object[] index) {
        throw new NotImplementedArrayException();
    }
}

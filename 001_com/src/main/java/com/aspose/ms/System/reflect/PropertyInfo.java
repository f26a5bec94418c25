/*
 * Presents a getter and/or setter method as one property. Name, type, declaring type, index
 * parameters and annotations come from the getter when it exists, otherwise from the setter. Reads
 * call the getter with the index arguments. Writes call the setter with those arguments plus the
 * value appended last, so the setter's final parameter is the value and any before it are indices.
 */
package com.aspose.ms.System.reflect;

import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.TypeInfo;
import com.aspose.ms.System.ArgumentException2;

import java.lang.annotation.Annotation;

final class PropertyInfo extends PropertyInfoBase {
    public PropertyInfo (ReflectedMethod getter, ReflectedMethod setter, int bindingFlags) {
        this.getter = getter;
        this.setter = setter;
        this.flags = bindingFlags;

        // At least one accessor must be non-null, or the setter branch dereferences null.
        if (this.getter != null) {
            // strip the accessor prefix from the method name
            this.name = StringHelper.substring(getter.getName(), 4);
        }
        else {
            this.name = StringHelper.substring(setter.getName(), 4);
        }
    }

    private ReflectedMethod getter;
    private ReflectedMethod setter;
    final int flags;

    @Override
    public final TypeInfo getPropertyType () {
        // Prefer the getter's return type; otherwise use the type of the setter's last parameter,
        // e.g. a setter (int, String) gives String.
        if (this.getter != null) {
            return this.getter.getReturnType();
        }
        else {
            ParameterInfo [] pinfos;
            if ((pinfos = this.setter.getParameters()).length > 0) {
                ParameterInfo pinfo;
                return (pinfo = pinfos[pinfos.length-1]).parameterType;
            }
            else {
                return this.setter.getReturnType();
            }
        }
    }

    String name;
    @Override
    public final MethodInfoBase getGetter() {
        return this.getter;
    }

    @Override
    public final ParameterInfo[] getIndexParameters() {
        if (this.getter != null) {
            return this.getter.getParameters();
        }
        else {
            ParameterInfo [] pinfos = this.setter.getParameters();
            // Drops the trailing value parameter, so setter (int, String) yields just the int
            // parameter; Math.max keeps a zero-parameter setter at length 0 instead of -1, which
            // would throw.
            return java.util.Arrays.copyOf(pinfos, Math.max(0, pinfos.length - 1));
        }
    }

    @Override
    public final MethodInfoBase getSetter() {
        return this.setter;
    }

    @Override
    public final TypeInfo getDeclaringType () {
        if (this.getter != null) {
            return this.getter.getDeclaringType();
        }
        else {
            return this.setter.getDeclaringType();
        }
    }

    @Override
    public final String getName () {
        return this.name;
    }

    @Override
    public final TypeInfo getReflectedType () {
        return null;
    }

    @Override
    public final Object getValue (Object obj, Object[] index) {
        MethodInfoBase gt;
        // A property with only a setter cannot be read.
        if ((gt = this.getter) == null) {
            throw new ArgumentException2("Property Get method was not found.");
        }
        return gt.invoke(obj, 60, null, index, null);
    }

    @Override
    public final void setValue (Object obj, Object val, Object[] index) {
        Object[] indexArgs = index;
        MethodInfoBase s;
        if ((s = this.setter) == null) {
            throw new ArgumentException2("Property set method not found.");
        }
        // Index {3} with value "x" becomes {3, "x"}; a null index becomes {value}.
        Object[] newindex=null;
        if (indexArgs != null) {
            newindex = new Object[indexArgs.length + 1];

            int c = 0;
            while (c < indexArgs.length) {
                newindex[c] = indexArgs[c];
                ++c;
            }

            newindex[indexArgs.length] = val;
        }
        else {
            newindex = new Object[] { val };
        }

        s.invoke(obj, 60, null, newindex, null);
    }

    @Override
    public final java.lang.annotation.Annotation[] getCustomAttributes () {
        // When a getter exists, only its annotations are returned and the setter's are ignored.
        if (this.getter != null) {
            return this.getter.getCustomAttributes();
        }
        else {
            return this.setter.getCustomAttributes();
        }
    }
}

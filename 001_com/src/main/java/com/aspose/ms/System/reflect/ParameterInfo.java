/*
 * Builds parameter descriptions from a method's generic Java types. fillParameters either fills
 * one slot with the return type or makes one entry per parameter, and createParameter reduces each
 * Java type to its raw class and wraps the TypeInfo resolved for it. Only the type and position
 * are kept.
 */
package com.aspose.ms.System.reflect;

import com.aspose.ms.System.NotImplementedArrayException;
import com.aspose.ms.System.TypeInfo;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 The ParameterInfo class describes a parameter and provides access to its type.
 */
public final class ParameterInfo {
    /**
     * Public so DefaultBinder can compare it directly against argument types.
     */
    public TypeInfo parameterType;

    int position;

    /**
	 Initializes a new instance of the ParameterInfo class.
	 <p />
	 */
    protected ParameterInfo() {
    }

    private ParameterInfo( final TypeInfo parameterType,  final MemberInfo member,  final String name, final int index,  final int position) {
        this.parameterType = parameterType;
        this.position = position;
    }

    static ParameterInfo[] createParameters( final MethodBase method) {
        return fillParameters(method, new ParameterInfo[]{null}, false);
    }

    /**
     * With isReturn true the description goes into result[0] and null is returned; otherwise
     * result is ignored and a new array, empty for a parameterless method, is returned.
     */
    static ParameterInfo[] fillParameters( MethodBase method, ParameterInfo[] result, boolean isReturn) {
        Type[] params = method.getGenericParameterTypes();
        Type ret = method.getGenericReturnType();
        ParameterInfo[] parameters = isReturn ? null : new ParameterInfo[params.length];
        if (isReturn) {
            result[0] = createParameter(ret, method, 0);
        } else {
            for (int i = 0,len = params.length; i < len; i++) {
                parameters[i] = createParameter(params[i], method, i);
            }
        }

        return parameters;
    }

    /**
     * A Class maps directly; a ParameterizedType such as List<String> recurses on its raw type
     * List; any other kind, such as a type variable, fails the cast and surfaces as
     * NotImplementedArrayException.
     */
    private static ParameterInfo createParameter(final Type type, final MethodBase memberOwner, int typeParameterIndex) {
        if (type instanceof Class) {
            final Class clazz = (Class) type;
            return new ParameterInfo(TypeResolver.getType(clazz), memberOwner, clazz.getName(), typeParameterIndex, typeParameterIndex);
        } else {
            try {
                return createParameter(((ParameterizedType) type).getRawType(), memberOwner, typeParameterIndex);
            } catch (Exception e) {
                throw new NotImplementedArrayException();
            }
        }
    }


}

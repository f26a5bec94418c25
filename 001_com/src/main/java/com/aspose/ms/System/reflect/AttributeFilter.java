/*
 * Predicate that accepts an annotation when its annotation type equals the Java class behind a
 * given TypeInfo; DefaultBinder uses it to keep only parameter-array markers.
 */
package com.aspose.ms.System.reflect;

import com.aspose.ms.util.NumberParser;
import com.aspose.ms.System.Predicate;
import com.aspose.ms.System.TypeInfo;

import java.lang.annotation.Annotation;

public final class AttributeFilter implements Predicate {
    private TypeInfo attributeType;

    public AttributeFilter(TypeInfo attributeType) {
        this.attributeType = attributeType;
    }

    /**
     * The value is cast to Annotation, so anything else fails with ClassCastException.
     */
    @Override
    public final boolean matches(Object value) {
        return NumberParser.areEqual((Object) ((Annotation) value).annotationType(), (Object) attributeType.getJavaClass());
    }
}

/*
 * Marker annotation for types, methods and constructors; CLASS retention keeps it in class files,
 * but runtime reflection cannot see it.
 */
package com.belvovio.foundation.utils.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface Public {
}

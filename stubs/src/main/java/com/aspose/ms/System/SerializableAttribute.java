/* Stand-in for com.aspose.ms.System.SerializableAttribute (outside runtime helper): marker annotation for serializable types. */
package com.aspose.ms.System;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializableAttribute {
}

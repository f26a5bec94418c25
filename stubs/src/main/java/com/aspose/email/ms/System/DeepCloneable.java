/* Stand-in for com.aspose.email.ms.System.DeepCloneable (email library internal): an object that
   can make a deep copy of itself. */
package com.aspose.email.ms.System;

public interface DeepCloneable
{
    Object deepClone();
}

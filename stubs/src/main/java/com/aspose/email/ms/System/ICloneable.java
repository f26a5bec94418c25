/* Stand-in for com.aspose.email.ms.System.ICloneable (email library internal): marks an object that
   can copy itself. */
package com.aspose.email.ms.System;

public interface ICloneable
{
    /** A copy of the whole object, nested parts included. */
    Object deepClone();
}

/* Stand-in for com.aspose.email.ms.System.ExtentValue (email library internal): the extent part of a
   stream state, copied with the state; it carries a start and a length. */
package com.aspose.email.ms.System;

public class ExtentValue
{
    private long start;
    private long length;

    public void copyTo(ExtentValue target)
    {
        target.start = start;
        target.length = length;
    }
}

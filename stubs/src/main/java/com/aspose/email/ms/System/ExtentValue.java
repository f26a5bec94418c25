/* Stand-in for com.aspose.email.ms.System.ExtentValue (email library internal, not in the first commit). */
package com.aspose.email.ms.System;

public class ExtentValue
{
    public void copyTo(com.aspose.email.ms.System.ExtentValue p0)
    {
        
    }
}

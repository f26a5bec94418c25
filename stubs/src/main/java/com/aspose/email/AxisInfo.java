/* Stand-in for com.aspose.email.AxisInfo (email library internal, not in the first commit). */
package com.aspose.email;

public class AxisInfo
{
    public Object marks;
    public Object nodes;
}

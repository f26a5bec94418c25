/* Stand-in for com.aspose.email.EmlValidationError (email library internal, not in the first commit). */
package com.aspose.email;

public class EmlValidationError
{
    public EmlValidationError(int p0, int p1, String p2)
    {
    }
}

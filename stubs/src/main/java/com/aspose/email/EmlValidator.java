/* Stand-in for com.aspose.email.EmlValidator (email library internal, not in the first commit). */
package com.aspose.email;

public class EmlValidator
{
    public EmlValidator(com.aspose.email.ms.System.IO.ByteStream p0)
    {
    }
    public com.aspose.email.EmlValidationErrorCollection readRemaining()
    {
        return null;
    }
}

/* Stand-in for com.aspose.email.FollowUpOptions (email library internal, not in the first commit). */
package com.aspose.email;

public class FollowUpOptions
{
    public String getRecipientsFlagRequest()
    {
        return null;
    }
    public com.aspose.email.ms.System.DateTimeValue getResponseByInternal()
    {
        return null;
    }
}

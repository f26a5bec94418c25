/* Stand-in for com.aspose.email.FollowUpManager (email library internal, not in the first commit). */
package com.aspose.email;

public class FollowUpManager
{
    public static com.aspose.email.FollowUpOptions getFlag(com.aspose.email.MapiMessage p0)
    {
        return null;
    }
}

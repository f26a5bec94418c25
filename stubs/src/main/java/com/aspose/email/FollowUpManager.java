/* Stand-in for com.aspose.email.FollowUpManager (email library internal): reads a message's
   follow-up flag. Plain stand-in: the flag's named properties are not read, so no message has follow-up options (null),
   and the MSG-to-MIME conversion writes no X-Message-Flag/Reply-By headers. */
package com.aspose.email;

final class FollowUpManager
{
    private FollowUpManager()
    {
    }

    static FollowUpOptions getFlag(MapiMessage message)
    {
        return null;
    }
}

/* Stand-in for com.aspose.email.FollowUpOptions (email library internal): the follow-up flag of a
   message: the flag text asked of the recipients and the reply-by date. */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;

final class FollowUpOptions
{
    private final String recipientsFlagRequest;
    private final DateTimeValue responseBy;

    FollowUpOptions(String recipientsFlagRequest, DateTimeValue responseBy)
    {
        this.recipientsFlagRequest = recipientsFlagRequest;
        this.responseBy = responseBy;
    }

    String getRecipientsFlagRequest()
    {
        return recipientsFlagRequest;
    }

    DateTimeValue getResponseByInternal()
    {
        return responseBy.copy();
    }
}

/* Stand-in for com.aspose.email.EmlValidator (email library internal, not in the first commit): the name MailMessage uses for
   the first commit's MIME validator; it hands the work to MimeValidator. */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;

final class EmlValidator
{
    private final MimeValidator validator;

    EmlValidator(ByteStream content)
    {
        validator = new MimeValidator(content);
    }

    EmlValidationErrorCollection readRemaining()
    {
        return validator.readRemaining();
    }
}

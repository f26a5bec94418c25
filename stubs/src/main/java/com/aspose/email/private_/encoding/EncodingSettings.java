/* Stand-in for com.aspose.email.private_.encoding.EncodingSettings (email library internal): the
   settings object handed with a code page; CodePage.fromCodePageWith does not read it. */
package com.aspose.email.private_.encoding;

public class EncodingSettings
{
}

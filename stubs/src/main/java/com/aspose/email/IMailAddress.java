/* Stand-in for com.aspose.email.IMailAddress (email library internal): the type of a mail address
   that MailMessage accepts and turns into a MailAddress. */
package com.aspose.email;

public interface IMailAddress
{
}

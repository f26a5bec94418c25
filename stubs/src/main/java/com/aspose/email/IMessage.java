/* Stand-in for com.aspose.email.IMessage (email library internal): the common view of a mail
   message: addresses, subject, date, bodies and attachments. */
package com.aspose.email;

public interface IMessage
{
    MailAddress getFrom();

    void setFrom(IMailAddress value);

    MailAddressCollection getTo();

    java.util.Collection getCc();

    MailAddressCollection getBcc();

    String getSubject();

    void setSubject(String value);

    java.util.Date getDate();

    String getHtmlBody();

    void setHtmlBody(String value);

    String getBody();

    void setBody(String value);

    int getBodyType();

    AttachmentCollection getAttachments();
}

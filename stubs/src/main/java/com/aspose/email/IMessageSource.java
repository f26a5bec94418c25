/* Stand-in for com.aspose.email.IMessageSource (email library internal): a message that can be
   saved to a file or a stream, in its own or a chosen format. */
package com.aspose.email;

public interface IMessageSource
{
    void save(String file);

    void save(java.io.OutputStream stream);

    void save(String file, MailMessageSaveType saveType);

    void save(java.io.OutputStream stream, MailMessageSaveType saveType);
}

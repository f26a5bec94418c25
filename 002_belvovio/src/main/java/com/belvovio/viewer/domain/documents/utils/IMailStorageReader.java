package com.belvovio.viewer.domain.documents.utils;

import com.aspose.email.MailMessage;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.belvovio.viewer.utils.IDisposable;

/**
 * Readers release their storage through close() or dispose(), so they can be used in
 * try-with-resources.
 */
public interface IMailStorageReader extends AutoCloseable, IDisposable
{
    /**
    * <summary>
    * Enumerates the messages.
    * </summary>
    * <returns>
    * List of messages
    * </returns>
    **/
    IGenericEnumerable<MailMessage> enumerateMessages();    
}

/*
 * Converts an Outlook message to PDF in two hops. Aspose.Email loads the message and writes it as
 * MHTML into memory, then Aspose.Words reads that MHTML and saves it as PDF into the caller's
 * buffer. Unlike the other converters it never returns null, and failures surface as exceptions.
 */
package com.belvovio.viewer.converter;

import com.aspose.email.MailMessage;
import com.aspose.email.MailMessageSaveType;
import com.aspose.words.Document;
import com.aspose.words.LoadFormat;
import com.aspose.words.LoadOptions;
import com.aspose.words.PdfSaveOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class OutlookMailConverter implements DocumentConverter {
    @Override
    public ByteArrayOutputStream convert(InputStream inputStream) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        writeMailAsPdf(inputStream,outputStream);
        return outputStream;
    }
    
    /**
     * Also closes outlookStream once the MHTML document is built, so the caller must not reuse the
     * input stream.
     */
    private static void writeMailAsPdf(InputStream outlookStream, OutputStream outputStream) {
        MailMessage mailMsg = MailMessage.load(outlookStream);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        mailMsg.save(byteArrayOutputStream, MailMessageSaveType.getMHtmlFormat());       
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());       

        LoadOptions loadOptions = new LoadOptions();
        loadOptions.setLoadFormat(LoadFormat.MHTML);
        
        // Only the Words load and the PDF save are inside the try, so errors while loading or
        // saving the mail message propagate unwrapped.
        try {
            Document document = new Document(byteArrayInputStream, loadOptions);
            byteArrayInputStream.close();
            byteArrayOutputStream.close();
            outlookStream.close();                        
            PdfSaveOptions saveOptions = new PdfSaveOptions();
            document.save(outputStream, saveOptions);
            
        } catch (Exception ex) {
            // The message is printed to stderr, and the exception is then rethrown wrapped in a
            // RuntimeException.
            System.err.println(ex.getMessage());
            throw new RuntimeException(ex);
        }
    }    
}

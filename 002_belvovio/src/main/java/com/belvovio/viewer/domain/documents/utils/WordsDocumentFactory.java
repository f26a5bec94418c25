/*
 * Converts an email message into a Words document by first rendering it to MHTML in memory and
 * then loading that MHTML through the Words library. The public method calls saveAsMhtml, which
 * applies the time zone, the date-time template and any per-field header labels from EmailOptions.
 * It then passes the resulting stream to the private overload, which attaches the resource loader
 * and, when given, a default font. Saving changes the time zone offset stored on the passed
 * MailMessage itself, so the caller's message keeps that offset afterwards.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.aspose.email.MailMessage;
import com.aspose.email.MailMessageSaveType;
import com.aspose.email.MhtSaveOptions;
import com.aspose.email.MhtTemplateName;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.ms.System.StringExtensions;
import com.aspose.words.Document;
import com.aspose.words.FontSettings;
import com.aspose.words.LoadOptions;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.domain.documents.WordsDocument;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.EmailOptions;
import com.belvovio.viewer.options.Field;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TimeZone;

public class WordsDocumentFactory {
    /**
     * Creates {@link Document} object as result of converting specified {@link MailMessage} called {@code mailMessage}
     *
     * @param mailMessage      the email message
     * @param defaultFontName  the default font name
     * @param emailOptions     the email viewing options
     * @param resourceLoader   the resource loader
     * @return the {@link Document} object
     */
    public static Document createWordsDocument(MailMessage mailMessage, String defaultFontName, EmailOptions emailOptions, PatientWordsResourceLoader resourceLoader) {
        // The MHTML stream is closed by try-with-resources once the Words document has been loaded
        // from it. An IOException from saving, loading or closing is logged and rethrown as
        // BelvoVioViewerException.
        try (InputStream saveStream = saveAsMhtml(mailMessage, emailOptions)) {
            // The MHTML stream has to stay open until Words has finished reading it, which is why
            // it is loaded inside the try block rather than after it.
            return createWordsDocument(defaultFontName, saveStream, resourceLoader);
        } catch (IOException e) {
            ViewerLogger.error(e, "1f96e5f7fda9 - {}", e.getMessage());
            throw new BelvoVioViewerException(e);
        }
    }

    /**
     * Opens the MHTML with the given resource loader, so external resources referenced by the
     * MHTML go through that callback. When defaultFontName is null or empty, the document keeps
     * its own font settings. Otherwise a new FontSettings is attached whose default substitution
     * font is that name.
     */
    private static Document createWordsDocument(String defaultFontName, InputStream saveStream, PatientWordsResourceLoader resourceLoader) {
        LoadOptions loadOptions = new LoadOptions();
        // MHTML load format
        loadOptions.setLoadFormat(51);
        loadOptions.setResourceLoadingCallback(resourceLoader);
        Document document = WordsDocument.open(saveStream, loadOptions);
        if (!StringExtensions.isNullOrEmpty(defaultFontName)) {
            final FontSettings fontSettings = new FontSettings();
            fontSettings.getSubstitutionSettings().getDefaultFontSubstitution().setDefaultFontName(defaultFontName);
            document.setFontSettings(fontSettings);
        }
        return document;
    }

    /**
     * The offset passed to the message is TimeZone.getRawOffset in milliseconds, which leaves out
     * daylight saving. For example, a UTC+2 zone gives 7200000, and a null zone gives 0.0.
     * Attachments are left out of the MHTML.
     */
    private static InputStream saveAsMhtml(MailMessage msg, EmailOptions emailOptions) {
        final MhtSaveOptions mhtSaveOptions = new MhtSaveOptions();
        TimeZone timeZoneOffset = emailOptions.getTimeZoneOffset();
        msg.setTimeZoneOffset(timeZoneOffset == null ? 0.0 : timeZoneOffset.getRawOffset());
        mhtSaveOptions.setMailMessageSaveType(MailMessageSaveType.getMHtmlFormat());
        mhtSaveOptions.setSaveAttachments(false);
        mhtSaveOptions.getFormatTemplates().set_Item(MhtTemplateName.DATE_TIME, emailOptions.getDateTimeFormat());
        // The bitwise OR keeps the format flags already set and adds one more.
        mhtSaveOptions.setMhtFormatOptions(mhtSaveOptions.getMhtFormatOptions() | 1);
        if (emailOptions.getFieldTextMap() != null)
            updateFormatTemplates(mhtSaveOptions.getFormatTemplates(), emailOptions.getFieldTextMap());

        // The input stream is created before try-with-resources closes the write stream. The
        // caller owns the returned stream and must close it.
        try (ByteArrayStream saveStream = new ByteArrayStream()) {
            msg.save(saveStream, mhtSaveOptions);
            return saveStream.createAutoCloseableInputStream();
        }
    }

    /**
     * Replaces only those templates whose key already matches a field's name, so fields without an
     * existing template are ignored. A template is written only when the built text differs from
     * the current one.
     */
    private static void updateFormatTemplates(StringDictionary formatTemplates, Map<Field, String> fieldTextMap) {
        for (Map.Entry<Field, String> customField : fieldTextMap.entrySet()) {
            if (formatTemplates.containsKey(customField.getKey().getName())) {
                String oldValue = formatTemplates.get_Item((customField.getKey().getName()));
                String newValue = buildTemplate(customField.getValue());
                if (!oldValue.equals(newValue)) {
                    formatTemplates.set_Item(customField.getKey().getName(), newValue);
                }
            }
        }
    }

    private static String buildTemplate(String fieldText) {
        // StringExtensions.format follows .NET composite formatting. {0} becomes fieldText, while
        // {{0}} is an escape that stays as a literal {0} placeholder for the mail library to fill
        // with the field value. For example, "Sender" yields "<span
        // class='headerLineTitle'>Sender:</span><span class='headerLineText'>{0}</span><br/>".
        return StringExtensions.format("<span class='headerLineTitle'>{0}:</span><span class='headerLineText'>{{0}}</span><br/>", new Object[]{fieldText});
    }
}

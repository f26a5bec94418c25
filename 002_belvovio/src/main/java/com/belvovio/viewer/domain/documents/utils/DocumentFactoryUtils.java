/*
 * Builds document objects for the viewer. createWordsDocument saves a mail message as MHTML into
 * memory and loads that back as a Words document. Before saving it can relabel header fields, and
 * after loading it can set a fallback font. createPdfDocument returns a PDF document holding one
 * empty page.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.aspose.email.MailMessage;
import com.aspose.email.MailMessageSaveType;
import com.aspose.email.MhtSaveOptions;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.ms.System.StringExtensions;
import com.aspose.words.Document;
import com.aspose.words.FontSettings;
import com.aspose.words.LoadOptions;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.Field;

import java.util.Map;

public class DocumentFactoryUtils {
    public static Document createWordsDocument(MailMessage mailMessage, String defaultFontName, Map<Field, String> fieldTextMap) {
        // The in-memory stream is closed in finally whether loading succeeds or fails.
        ByteArrayStream stream = new ByteArrayStream();
        try {
            MhtSaveOptions mhtSaveOptions = new MhtSaveOptions();
            mhtSaveOptions.setMailMessageSaveType(MailMessageSaveType.getMHtmlFormat());
            // With a null map the mail library's own header templates are kept.
            if (fieldTextMap != null) {
                updateFormatTemplates(mhtSaveOptions.getFormatTemplates(), fieldTextMap);
            }
            mailMessage.save(stream, mhtSaveOptions);
            LoadOptions loadOptions = new LoadOptions();
            // MHTML load format
            loadOptions.setLoadFormat(51);
            Document wordsDocument = new Document(stream.createAutoCloseableInputStream(), loadOptions);
            // A null or empty font name leaves the document's default font settings in place.
            if (!StringExtensions.isNullOrEmpty(defaultFontName)) {
                FontSettings fontSettings = new FontSettings();
                fontSettings
                        .getSubstitutionSettings()
                        .getDefaultFontSubstitution()
                        .setDefaultFontName(defaultFontName);
                wordsDocument.setFontSettings(fontSettings);
            }
            return wordsDocument;
        } catch (Exception e) {
            ViewerLogger.error(e, "01af6bf0b93c - {}", e.getMessage());
            throw new BelvoVioException(e);
        } finally {
            stream.closeIgnoringException();
        }
    }

    private static void updateFormatTemplates(StringDictionary formatTemplates, Map<Field, String> fieldTextMap) {
        for (Map.Entry<Field, String> entry : fieldTextMap.entrySet()) {
            // Only templates the save options already define are changed, so fields absent from
            // the dictionary are ignored; templates already equal to the new text are not
            // rewritten.
            if (formatTemplates.containsKey(entry.getKey().getName())) {
                String template = formatTemplates.get_Item(entry.getKey().getName());
                String newTemplate = buildTemplate(entry.getValue());
                if (!StringExtensions.equals(template, newTemplate)) {
                    formatTemplates.set_Item(entry.getKey().getName(), newTemplate);
                }
            }
        }
    }

    private static String buildTemplate(String fieldText) {
        // {0} takes the field text while {{0}} escapes to a literal {0} that stays in the template
        // as a placeholder. fieldText "From" gives <span class='headerLineTitle'>From:</span><span
        // class='headerLineText'>{0}</span><br/>.
        return StringExtensions.format("<span class='headerLineTitle'>{0}:</span><span class='headerLineText'>{{0}}</span><br/>", fieldText);
    }

    public static com.aspose.pdf.Document createPdfDocument() {
        com.aspose.pdf.Document document = new com.aspose.pdf.Document();
        // Adds one blank page so the returned document is not empty.
        document.getPages().add();
        return document;
    }
}

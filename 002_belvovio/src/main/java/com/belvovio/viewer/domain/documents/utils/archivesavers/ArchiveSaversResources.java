/*
 * Holds named text resources that are loaded from the classpath next to this class. Each constant
 * keeps only a key, and the text is read again from "<key>.txt" on every toString call. Callers
 * therefore get the content through string conversion, for example by concatenating a constant.
 * Nothing is read when the class is initialized, so a missing file only shows up when that
 * constant is first used.
 */
package com.belvovio.viewer.domain.documents.utils.archivesavers;

import com.belvovio.foundation.logging.BelvovioLogger;
import com.belvovio.viewer.exception.BelvoVioViewerException;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class ArchiveSaversResources {
    private ArchiveSaversResources() {
    }

    static class Resource {
        private final String mResourceName;

        public Resource(String resourceName) {
            mResourceName = resourceName;
        }

        @Override
        public String toString() {
            // A name without a leading slash is resolved against this class's package. For
            // example, IconPdf reads "ADS_ICON_PDF.txt" from the archivesavers package path.
            try (InputStream inputStream = ArchiveSaversResources.class.getResourceAsStream(mResourceName + ".txt")) {
                if (inputStream == null)
                    throw new RuntimeException("Can't get resource stream");
                // IOUtils.toString without a charset argument decodes the bytes with the platform
                // default charset.
                return IOUtils.toString(inputStream);
            } catch (Exception e) {
                BelvovioLogger.error(e, "Something went wrong during loading string literal with key '{}' from resources", mResourceName);
                throw new BelvoVioViewerException(e);
            }
        }
    }

    /**
     * Each icon constant differs only by its key. Adding one means adding a matching .txt file
     * under the same package path, or string conversion of that constant will throw.
     */
    public static final Resource IconArchive = new Resource("ADS_ICON_ARCHIVE");

    public static final Resource IconCad = new Resource("ADS_ICON_CAD");

    public static final Resource IconContacts = new Resource("ADS_ICON_CONTACTS");

    public static final Resource IconEmail = new Resource("ADS_ICON_EMAIL");

    public static final Resource IconEmpty = new Resource("ADS_ICON_EMPTY");

    public static final Resource IconEpub = new Resource("ADS_ICON_EPUB");

    public static final Resource IconFile = new Resource("ADS_ICON_FILE");

    public static final Resource IconFolder = new Resource("ADS_ICON_FOLDER");

    public static final Resource IconHtml = new Resource("ADS_ICON_HTML");

    public static final Resource IconImage = new Resource("ADS_ICON_IMAGE");

    public static final Resource IconMobi = new Resource("ADS_ICON_MOBI");

    public static final Resource IconOneNote = new Resource("ADS_ICON_ONENOTE");

    public static final Resource IconOutlook = new Resource("ADS_ICON_OUTLOOK");

    public static final Resource IconPdf = new Resource("ADS_ICON_PDF");

    public static final Resource IconPhotoShop = new Resource("ADS_ICON_PHOTOSHOP");

    public static final Resource IconPowerPoint = new Resource("ADS_ICON_POWERPOINT");

    public static final Resource IconPrinter = new Resource("ADS_ICON_PRINTER");

    public static final Resource IconProject = new Resource("ADS_ICON_PROJECT");

    public static final Resource IconSpreadSheet = new Resource("ADS_ICON_SPREADSHEET");

    public static final Resource IconText = new Resource("ADS_ICON_TEXT");

    public static final Resource IconVisio = new Resource("ADS_ICON_VISIO");

    public static final Resource IconWord = new Resource("ADS_ICON_WORD");

    public static final Resource IconXml = new Resource("ADS_ICON_XML");

    /**
     * These two constants work the same way as the icon keys and are read on every string
     * conversion, so a caller that uses them repeatedly reads the file each time.
     */
    public static final Resource SinglePageScripts = new Resource("ADS_SINGLE_PAGESCRIPTS");

    public static final Resource Styles = new Resource("ADS_STYLES");
}

/*
 * Exposes named text resources that are read anew each time toString is called: ".txt" is appended
 * to the key, and the file is loaded relative to this class's package. A missing resource or a
 * read failure is logged with the key and surfaces to the caller as BelvoVioViewerException.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.belvovio.foundation.logging.BelvovioLogger;
import com.belvovio.viewer.exception.BelvoVioViewerException;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class LotusNotesDocumentSaverResources
{
    private LotusNotesDocumentSaverResources()
    {

    }

    static class Resource
    {
        private final String mResourceName;

        public Resource(String resourceName)
        {
            mResourceName = resourceName;
        }

        @Override
        public String toString()
        {
            // Nothing is cached, so every call reopens and rereads the file; try-with-resources
            // closes the stream even when reading fails.
            try (InputStream stream = LotusNotesDocumentSaverResources.class.getResourceAsStream(mResourceName + ".txt"))
            {
                if (stream != null)
                    return IOUtils.toString(stream);

                throw new RuntimeException("Can't get resource stream");
            }
            catch (Exception e)
            {
                BelvovioLogger.error(e,"Something went wrong during loading string literal with key '{}' from resources", mResourceName);
                throw new BelvoVioViewerException(e);
            }
        }
    }

    public static final Resource Styles = new Resource("LNS_STYLES");
    public static final Resource EmptyFolderTemplate = new Resource("LNS_EMPTY_FOLDER_TEMPLATE");
}

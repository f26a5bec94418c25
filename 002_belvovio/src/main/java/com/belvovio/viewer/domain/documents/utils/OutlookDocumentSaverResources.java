/*
 * Holds named text templates and styles that load from classpath resources on demand. Each
 * Resource keeps only a key, and its toString reads the file named key plus ".txt" beside this
 * class on every call.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.belvovio.foundation.logging.BelvovioLogger;
import com.belvovio.viewer.exception.BelvoVioViewerException;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class OutlookDocumentSaverResources {
    /**
     * Only the static constants are used, so no instances are created.
     */
    private OutlookDocumentSaverResources() {
    }

    static class Resource {
        private final String mResourceName;

        public Resource(String resourceName) {
            mResourceName = resourceName;
        }

        @Override
        public String toString() {
            // getResourceAsStream resolves the name relative to this class's package, and
            // try-with-resources closes the stream on success and on failure.
            try (final InputStream inputStream = OutlookDocumentSaverResources.class.getResourceAsStream(mResourceName + ".txt")) {
                if (inputStream == null) {
                    // A missing resource yields null, which is turned into an exception so it is
                    // logged and rethrown like any read error.
                    throw new RuntimeException("Can't get resource stream");
                }
                return IOUtils.toString(inputStream);
            } catch (Exception e) {
                BelvovioLogger.error(e, "Something went wrong during loading string literal with key '{}' from resources", mResourceName);
                // Every failure surfaces as a BelvoVioViewerException wrapping the cause, never as
                // a null or partial string.
                throw new BelvoVioViewerException(e);
            }
        }
    }

    public static final Resource EmptyFolderTemplate = new Resource("ODS_EMPTY_FOLDER_TEMPLATE");
    public static final Resource ScriptSectionTemplate = new Resource("ODS_SCRIPT_SECTION_TEMPLATE");
    public static final Resource Styles = new Resource("ODS_STYLES");
}

/*
 * Loads the HTML, CSS and script templates used by AnimatedImageToHtmlSaver from text files on the
 * class path. Each constant names one file, and calling toString on it reads that file again each
 * time, with no caching. A missing or unreadable file is logged and raised as
 * BelvoVioViewerException.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.belvovio.foundation.logging.BelvovioLogger;
import com.belvovio.viewer.exception.BelvoVioViewerException;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class AnimatedImageToHtmlSaverResources {
    /**
     * Holds only static members, so the private constructor keeps it from being instantiated.
     */
    private AnimatedImageToHtmlSaverResources() {
    }

    static class Resource {
        private final String mResourceName;

        public Resource(String resourceName) {
            mResourceName = resourceName;
        }

        @Override
        public String toString() {
            // With no leading slash the name resolves relative to this class's package, so
            // ATH_CSS_TEMPLATE is read from ATH_CSS_TEMPLATE.txt beside the class.
            try (InputStream inputStream = AnimatedImageToHtmlSaverResources.class.getResourceAsStream(mResourceName + ".txt")) {
                if (inputStream != null) {
                    // This IOUtils overload decodes the bytes with the platform default charset.
                    return IOUtils.toString(inputStream);
                } else {
                    // A missing resource goes to the catch below, where it is logged and rethrown
                    // as BelvoVioViewerException.
                    throw new RuntimeException("Can't get resource stream");
                }
            } catch (Exception e) {
                BelvovioLogger.error(e, "Something went wrong during loading string literal with key '{}' from resources",
                        mResourceName);
                throw new BelvoVioViewerException(e);
            }
        }
    }


    public static final Resource GeneralHtmlTemplate = new Resource("ATH_GENERAL_HTML_TEMPLATE");
    public static final Resource JsTemplate = new Resource("ATH_JS_TEMPLATE");
    public static final Resource CssTemplate = new Resource("ATH_CSS_TEMPLATE");
    public static final Resource HtmlTemplate = new Resource("ATH_HTML_TEMPLATE");
    public static final Resource NoScriptGeneralHtmlTemplate = new Resource("ATH_NO_SCRIPT_GENERAL_HTML_TEMPLATE");
    public static final Resource NoScriptCssTemplate = new Resource("ATH_NO_SCRIPT_CSS_TEMPLATE");
    public static final Resource NoScriptHtmlTemplate = new Resource("ATH_NO_SCRIPT_HTML_TEMPLATE");
}

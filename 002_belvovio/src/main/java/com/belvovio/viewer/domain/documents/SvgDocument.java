/*
 * Loads an SVG image for single-page viewing. Before reading the stream it sets the imaging
 * library's default font from the view options when one is given. It then loads and casts the
 * image, turning read failures into IllegalStateException, and close disposes the image.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.imaging.FontSettings;
import com.aspose.imaging.Image;
import com.aspose.imaging.fileformats.svg.SvgImage;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;

import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("ALL")
public class SvgDocument extends ImagingSinglePageDocument<SvgImage> {
    public SvgDocument() {
        super(NullLogger.INSTANCE);
    }

    public SvgDocument(ILogger logger) {
        super(logger);
    }

    @Override
    protected SvgImage loadImage(BaseViewOptions viewOptions) {
        // FontSettings is set through a static call, so the font name stays in effect beyond this
        // document.
        if (!StringExtensions.isNullOrEmpty(viewOptions.getDefaultFontName())) {
            FontSettings.setDefaultFontName(viewOptions.getDefaultFontName());
        }
        try (InputStream stream = getStream()) {
            return (SvgImage) Image.load(stream);
        } catch (IOException e) {
            ViewerLogger.warning(e, "c9de53efdbfb");
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        if (getInstance() != null) {
            getInstance().dispose();
            setInstance(null);
        }
        super.close();
    }
}

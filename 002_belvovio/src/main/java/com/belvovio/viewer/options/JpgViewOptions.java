package com.belvovio.viewer.options;

import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.IDocumentSavingCallback;
import com.belvovio.viewer.domain.streamfactories.LocalPageStreamFactory;
import com.belvovio.viewer.domain.streamfactories.SimplePageStreamFactory;
import com.belvovio.viewer.interfaces.CreatePageStream;
import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.interfaces.ReleasePageStream;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.IOException;
import java.nio.file.Path;

/**
 * Class JpgViewOptions is used for rendering documents into JPG images in {@belvovio.product}
 * 
 */
public class JpgViewOptions extends ViewOptions implements IMaxSizeOptions
{

    /**
     * Set exactly once by whichever constructor runs, and final, so the output strategy cannot
     * change after construction.
     */
    private final PageStreamFactory _pageStreamFactory;
    /**
     * Defaults to 90. The setter stores any int unchecked, so values outside the documented 0–100
     * range are kept as given.
     */
    private int _quality = 90;
    private boolean _extractText;
    /**
     * Width, height and both maxima start at 0, which the docs define as "no scaling against this
     * dimension".
     */
    private int _width;
    private int _height;
    private int _maxWidth;
    private int _maxHeight;
    /**
     * Null until a callback is set. Nothing here requires one.
     */
    private IDocumentSavingCallback _documentSavingCallback;

    /**
     * Initializes new instance of JpgViewOptions class
     * 
     * @param createPageStream Method that must create stream for each page.
     *            Mustn't be null.
     * @exception IllegalArgumentException
     */
    public JpgViewOptions(CreatePageStream createPageStream)
    {
        // Checked before a factory is built, so a null never reaches the stream factory.
        if (createPageStream == null)
        {
            throw new IllegalArgumentException("createPageStream");
        }

        // With no release method given, each page stream is closed after the page is written. An
        // IOException from close is logged as a warning and not rethrown, so it never escapes the
        // release step.
        _pageStreamFactory = new SimplePageStreamFactory(createPageStream, (pageNumber, pageStream) -> {
            try {
                pageStream.close();
            } catch (IOException e) {
                ViewerLogger.warning("64a418c19e71 - {}", e);
            }
        });
    }

    /**
     * Initializes new instance of JpgViewOptions class
     * 
     * @param createPageStream Method that must create stream for each page.
     *            Mustn't be null.
     * @param releasePageStream Method that must release stream for each page.
     *            Mustn't be null.
     * @exception IllegalArgumentException
     */
    public JpgViewOptions(CreatePageStream createPageStream, ReleasePageStream releasePageStream)
    {
        if (createPageStream == null)
        {
            throw new IllegalArgumentException("createPageStream");
        }
        if (releasePageStream == null)
        {
            throw new IllegalArgumentException("releasePageStream");
        }

        // The caller's release method fully replaces the default close-and-log behaviour, so the
        // caller owns closing each page stream.
        _pageStreamFactory = new SimplePageStreamFactory(createPageStream, releasePageStream);
    }

    /**
     * Initializes new instance of JpgViewOptions class
     * 
     * @param pageStreamFactory Object to create streams for each page.
     *            Mustn't be null.
     * @exception IllegalArgumentException
     */
    public JpgViewOptions(PageStreamFactory pageStreamFactory)
    {
        if (pageStreamFactory == null)
        {
            throw new IllegalArgumentException("pageStreamFactory");
        }

        // The given factory is stored as is, with no wrapping or default release added.
        _pageStreamFactory = pageStreamFactory;
    }

    /**
     * Initializes new instance of JpgViewOptions class
     * 
     * @exception IllegalArgumentException
     */
    public JpgViewOptions()
    {
        // Delegates to the String constructor with a fixed non-empty template, so its null/empty
        // check always passes here.
        this("p_{0}.jpg");
    }

    /**
     * Initializes new instance of JpgViewOptions class
     * 
     * @param filePathFormat String that includes template of file path for
     *            page. Template must contains place holder "{0}" to index pages.
     *            Example of this path: "Document\p_{0}.jpg".
     * @exception IllegalArgumentException
     */
    public JpgViewOptions(String filePathFormat)
    {
        // Both null and "" are rejected. The presence of the "{0}" placeholder is not checked at
        // this point.
        if (StringExtensions.isNullOrEmpty(filePathFormat))
        {

            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "filePathFormat"));

        }
        // No page index is substituted into the template here; the template is passed through as
        // given.
        _pageStreamFactory = new LocalPageStreamFactory(filePathFormat);
    }

    /**
     * Initializes new instance of JpgViewOptions class
     * 
     * @param filePathFormat String that includes template of file path for
     *            page. Template must contains place holder "{0}" to index pages.
     *            Example of this path: "Document\p_{0}.jpg".
     * @exception IllegalArgumentException
     */
    public JpgViewOptions(Path filePathFormat)
    {
        // Only null is rejected for a Path, even though the message also mentions empty strings.
        if ( filePathFormat == null )
        {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "filePathFormat"));
        }
        _pageStreamFactory = new LocalPageStreamFactory(filePathFormat);
    }

    /**
     * Gets the maximum width in pixels of resulting image. Aspect ratio is
     * preserved if both Width and Height, MaxWidth and MaxHeight are set. 0
     * disabled scaling relative to MaxWidth.
     */
    @Override
    public int getMaxWidth()
    {
        return _maxWidth;
    }

    /**
     * Sets the maximum width in pixels of resulting image. Aspect ratio is
     * preserved if both Width and Height, MaxWidth and MaxHeight are set. 0
     * disabled scaling relative to MaxWidth.
     */
    @Override
    public void setMaxWidth(int maxWidth)
    {
        // Stored unchecked. Negative values are kept as given.
        this._maxWidth = maxWidth;
    }

    /**
     * Gets the maximum height in pixels of resulting image. Aspect ratio is
     * preserved if both Width and Height, MaxWidth and MaxHeight are set. 0
     * disables scaling relative to MaxHeight.
     */
    @Override
    public int getMaxHeight()
    {
        return _maxHeight;
    }

    /**
     * Sets the maximum height in pixels of resulting image. Aspect ratio is
     * preserved if both Width and Height, MaxWidth and MaxHeight are set. 0
     * disables scaling relative to MaxHeight.
     */
    @Override
    public void setMaxHeight(int maxHeight)
    {
        this._maxHeight = maxHeight;
    }

    /**
     * Quality of resulting JPG images. Possible values 0 - 100; Default is 90.
     * <p>
     * Sets default value as 90
     *
     */
    public final int getQuality()
    {
        return this._quality;
    }

    /**
     * No range check. See getQuality for the documented limits.
     */
    public final void setQuality(int value)
    {
        this._quality = value;
    }

    /**
     * If true, text of document pages is extracted. Default is
     * false.
     * <p>
     * Sets default value as false
     *
     */
    public final boolean isExtractText()
    {
        return this._extractText;
    }

    /**
     * Off by default.
     */
    public final void setExtractText(boolean value)
    {
        this._extractText = value;
    }

    /**
     * Gets the width in pixels of resulting image. Aspect ratio is preserved if
     * both Width and Height, MaxWidth and MaxHeight are set. 0 disabled scaling
     * relative to Width.
     */
    public final int getWidth()
    {
        return this._width;
    }

    /**
     * Sets the width in pixels of resulting image. Aspect ratio is preserved if
     * both Width and Height, MaxWidth and MaxHeight are set. 0 disabled scaling
     * relative to Width.
     */
    public final void setWidth(int value)
    {
        this._width = value;
    }

    /**
     * Gets the height in pixels of resulting image. Aspect ratio is preserved if
     * both Width and Height, MaxWidth and MaxHeight are set. 0 disabled scaling
     * relative to Height.
     */
    public final int getHeight()
    {
        return this._height;
    }


    /**
     * Stored unchecked. 0 means height does not drive scaling.
     */
    public final void setHeight(int value)
    {
        this._height = value;
    }

    /**
     * Gets the page stream factory.
     */
    public final PageStreamFactory getPageStreamFactory()
    {
        // Returns the same instance chosen at construction on every call.
        return _pageStreamFactory;
    }

    public IDocumentSavingCallback getDocumentSavingCallback() {
        return _documentSavingCallback;
    }

    /**
     * Accepts null, which restores the default state.
     */
    public void setDocumentSavingCallback(IDocumentSavingCallback documentSavingCallback) {
        _documentSavingCallback = documentSavingCallback;
    }
}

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
 * Class PngViewOptions is used for rendering documents into PNG images in {@belvovio.product}
 */
public class PngViewOptions extends ViewOptions implements IMaxSizeOptions
{

    /**
     * Set exactly once by whichever constructor runs, and final, so the output strategy cannot
     * change later.
     */
    private final PageStreamFactory _pageStreamFactory;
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
     * Null until a callback is set.
     */
    private IDocumentSavingCallback _documentSavingCallback;

    /**
     * Initializes new instance of PngViewOptions class
     * 
     * @param createPageStream Method that must create stream for each page.
     *            Mustn't be null.
     * @exception IllegalArgumentException
     */
    public PngViewOptions(CreatePageStream createPageStream)
    {
        // Checked before a factory is built, so a null never reaches the stream factory.
        if (createPageStream == null)
        {
            throw new IllegalArgumentException("createPageStream");
        }

        // With no release method given, each page stream is closed after use. An IOException on
        // close is logged as a warning and never rethrown.
        _pageStreamFactory = new SimplePageStreamFactory(createPageStream, (pageNumber, pageStream) -> {
            try {
                pageStream.close();
            } catch (IOException e) {
                ViewerLogger.warning("c554375ceac8 - {}", e);
            }
        });
    }

    /**
     * Initializes new instance of PngViewOptions class
     * 
     * @param createPageStream Method that must create stream for each page.
     *            Mustn't be null.
     * @param releasePageStream Method that must release stream for each page.
     *            Mustn't be null.
     * @exception IllegalArgumentException
     */
    public PngViewOptions(CreatePageStream createPageStream, ReleasePageStream releasePageStream)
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
     * Initializes new instance of PngViewOptions class
     * 
     * @param pageStreamFactory Object to create streams for each page.
     *            Mustn't be null.
     * @exception IllegalArgumentException
     */
    public PngViewOptions(PageStreamFactory pageStreamFactory)
    {
        if (pageStreamFactory == null)
        {
            throw new IllegalArgumentException("pageStreamFactory");
        }

        // The given factory is stored as is, with no default release added.
        _pageStreamFactory = pageStreamFactory;
    }

    /**
     * Initializes new instance of PngViewOptions class
     * 
     * @exception IllegalArgumentException
     */
    public PngViewOptions()
    {
        // Delegates with a fixed non-empty template, so the String constructor's check always
        // passes here.
        this("p_{0}.png");
    }

    /**
     * Initializes new instance of PngViewOptions class
     * 
     * @param filePathFormat String that includes template of file path for
     *            page. Template must contains place holder "{0}" to index pages.
     *            Example of this path: "Document\p_{0}.png".
     * @exception IllegalArgumentException
     */
    public PngViewOptions(String filePathFormat)
    {
        // Both null and "" are rejected. The "{0}" placeholder is not checked here.
        if (StringExtensions.isNullOrEmpty(filePathFormat))
        {

            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "filePathFormat"));

        }
        _pageStreamFactory = new LocalPageStreamFactory(filePathFormat);
    }

    /**
     * Initializes new instance of PngViewOptions class
     * 
     * @param filePathFormat String that includes template of file path for
     *            page. Template must contains place holder "{0}" to index pages.
     *            Example of this path: "Document\p_{0}.png".
     * @exception IllegalArgumentException
     */
    public PngViewOptions(Path filePathFormat)
    {
        // Only null is rejected for a Path, even though the message mentions empty strings.
        if ( filePathFormat == null ){
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "filePathFormat"));
        }
        _pageStreamFactory = new LocalPageStreamFactory(filePathFormat);
    }

    /**
     * Gets the maximum width in pixels of resulting image. Aspect ratio is
     * preserved if both Width and Height, MaxWidth and MaxHeight are set. 0
     * disables scaling relative to MaxWidth. <p>Sets default value as 0
     */
    @Override
    public int getMaxWidth()
    {
        return _maxWidth;
    }

    /**
     * Sets the maximum width in pixels of resulting image. Aspect ratio is
     * preserved if both Width and Height, MaxWidth and MaxHeight are set. 0
     * disables scaling relative to MaxWidth. <p>Sets default value as 0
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
     * disables scaling relative to MaxHeight.<p>Sets default value as 0
     */
    @Override
    public int getMaxHeight()
    {
        return _maxHeight;
    }

    /**
     * Sets the maximum height in pixels of resulting image. Aspect ratio is
     * preserved if both Width and Height, MaxWidth and MaxHeight are set. 0
     * disables scaling relative to MaxHeight.<p>Sets default value as 0
     */
    @Override
    public void setMaxHeight(int maxHeight)
    {
        this._maxHeight = maxHeight;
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
     * both Width and Height, MaxWidth and MaxHeight are set. 0 disables scaling
     * relative to Width.<p>Sets default value as 0
     */
    public final int getWidth()
    {
        return this._width;
    }

    /**
     * Sets the width in pixels of resulting image. Aspect ratio is preserved if
     * both Width and Height, MaxWidth and MaxHeight are set. 0 disables scaling
     * relative to Width.<p>Sets default value as 0
     */
    public final void setWidth(int value)
    {
        // Stored unchecked. 0 means width does not drive scaling.
        this._width = value;
    }

    /**
     * Gets the height in pixels of resulting image. Aspect ratio is preserved
     * if both Width and Height, MaxWidth and MaxHeight are set. 0 disables
     * scaling relative to Height. <p>Sets default value as 0
     */
    public final int getHeight()
    {
        return this._height;
    }

    /**
     * Sets the height in pixels of resulting image. Aspect ratio is preserved
     * if both Width and Height, MaxWidth and MaxHeight are set. 0 disables
     * scaling relative to Height. <p>Sets default value as 0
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

package com.belvovio.viewer.options;

import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.IDocumentSavingCallback;
import com.belvovio.viewer.domain.streamfactories.LocalFileStreamFactory;
import com.belvovio.viewer.domain.streamfactories.SimpleFileStreamFactory;
import com.belvovio.viewer.interfaces.CreateFileStream;
import com.belvovio.viewer.interfaces.FileStreamFactory;
import com.belvovio.viewer.interfaces.ReleaseFileStream;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.IOException;
import java.nio.file.Path;

/**
 * Class PdfViewOptions is used for rendering documents into PDF in {@belvovio.product}
 * 
 */
public class PdfViewOptions extends ViewOptions
{

    /**
     * Set exactly once by whichever constructor runs.
     */
    private final FileStreamFactory _fileStreamFactory;

    /**
     * Defaults to 90. Stored unchecked, so values outside the documented range are kept as given.
     */
    private int _jpgQuality = 90;

    /**
     * Null until set.
     */
    private Security _security;
    /**
     * All four image dimensions start at 0.
     */
    private int _imageMaxWidth;
    private int _imageWidth;
    private int _imageHeight;
    private int _imageMaxHeight;
    private IDocumentSavingCallback _documentSavingCallback;

    /**
     * Initializes new instance of PdfViewOptions class
     * 
     * @param createFileStream Method that must create file stream for output.
     *            Mustn't be null.
     * @exception IllegalArgumentException
     */
    public PdfViewOptions(CreateFileStream createFileStream)
    {
        if (createFileStream == null)
        {
            throw new IllegalArgumentException("createFileStream");
        }

        // Each stream-based constructor clears the HTML-view flag before storing its factory.
        this.setForHtmlView(false);
        // With no release method given, the output stream is closed after use. An IOException on
        // close is logged as a warning and not rethrown.
        this._fileStreamFactory = new SimpleFileStreamFactory(createFileStream, fileStream -> {
            try {
                fileStream.close();
            } catch (IOException e) {
                ViewerLogger.warning("8796683f7dd8 - {}", e);
            }
        });
    }

    /**
     * Initializes new instance of PdfViewOptions class
     * 
     * @param createFileStream Method that must create file stream for output.
     *            Mustn't be null.
     * @param releaseFileStream Method that must release file stream for
     *            output. Mustn't be null.
     * @exception IllegalArgumentException
     */
    public PdfViewOptions(CreateFileStream createFileStream, ReleaseFileStream releaseFileStream)
    {
        if (createFileStream == null)
        {
            throw new IllegalArgumentException("createFileStream");
        }
        if (releaseFileStream == null)
        {
            throw new IllegalArgumentException("releaseFileStream");
        }

        this.setForHtmlView(false);
        // The caller's release method replaces the default close-and-log behaviour, so the caller
        // owns closing the stream.
        _fileStreamFactory = new SimpleFileStreamFactory(createFileStream, releaseFileStream);
    }

    /**
     * Initializes new instance of PdfViewOptions class
     * 
     * @param fileStreamFactory Object to create stream for output file.
     *            Mustn't be null.
     * @exception IllegalArgumentException
     */
    public PdfViewOptions(FileStreamFactory fileStreamFactory)
    {
        if (fileStreamFactory == null)
        {
            throw new IllegalArgumentException("fileStreamFactory");
        }

        this.setForHtmlView(false);
        // The given factory is stored as is.
        this._fileStreamFactory = fileStreamFactory;
    }

    /**
     * Initializes new instance of PdfViewOptions class
     */
    public PdfViewOptions()
    {
        // Delegates with a fixed, relative, non-empty file name.
        this("output.pdf");
    }

    /**
     * Initializes new instance of PdfViewOptions class
     * 
     * @param outputFilePath Name of output file. Example: "output.pdf"
     * @exception IllegalArgumentException
     */
    public PdfViewOptions(String outputFilePath)
    {
        // Both null and "" are rejected.
        if (StringExtensions.isNullOrEmpty(outputFilePath))
        {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "outputFilePath"));

        }
        // Unlike the stream-based constructors, this one does not call setForHtmlView(false).
        this._fileStreamFactory = new LocalFileStreamFactory(outputFilePath);
    }

    /**
     * Initializes new instance of PdfViewOptions class
     * 
     * @param outputFilePath Name of output file. Example: "output.pdf"
     * @exception IllegalArgumentException
     */
    public PdfViewOptions(Path outputFilePath)
    {
        // Only null is rejected for a Path.
        if ( outputFilePath == null ){
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "outputFilePath"));
        }

        this._fileStreamFactory = new LocalFileStreamFactory(outputFilePath);
    }

    /**
     * Int number (1-100) that sets the output quality of JPG images.
     * Default value is 90
     * <p>
     * Sets default value as 90
     *
     */
    public final int getJpgQuality()
    {
        return this._jpgQuality;
    }

    /**
     * Int number (1-100) that sets the output quality of JPG images.
     * Default value is 90
     * <p>
     * Sets default value as 90
     *
     */
    public final void setJpgQuality(int value)
    {
        this._jpgQuality = value;
    }

    /**
     * 0 until set.
     */
    public int getImageMaxWidth() {
        return _imageMaxWidth;
    }

    /**
     * Sets the maximum width in pixels of resulting image. Aspect ratio is
     * preserved if both Width and Height, MaxWidth and MaxHeight are set
     */
    public void setImageMaxWidth(int imageMaxWidth) {
        this._imageMaxWidth = imageMaxWidth;
    }

    public int getImageMaxHeight() {
        return _imageMaxHeight;
    }

    /**
     * Sets the maximum height in pixels of resulting image. Aspect ratio is
     * preserved if both Width and Height, MaxWidth and MaxHeight are set
     */
    public void setImageMaxHeight(int imageMaxHeight) {
        this._imageMaxHeight = imageMaxHeight;
    }

    public int getImageWidth() {
        return _imageWidth;
    }

    /**
     * Sets the width in pixels of resulting image. Aspect ratio is preserved if
     * both Width and Height, MaxWidth and MaxHeight are set
     */
    public void setImageWidth(int imageWidth) {
        this._imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return _imageHeight;
    }

    /**
     * Sets the height in pixels of resulting image. Aspect ratio is preserved
     * if both Width and Height, MaxWidth and MaxHeight are set
     */
    public void setImageHeight(int imageHeight) {
        this._imageHeight = imageHeight;
    }

    /**
     * Gets PDF security options.
     *
     */
    public final Security getSecurity()
    {
        // Null until set.
        return this._security;
    }

    /**
     * Sets PDF security options.
     *
     */
    public final void setSecurity(Security value)
    {
        this._security = value;
    }

    /**
     * Gets the file stream factory.
     */
    public final FileStreamFactory getFileStreamFactory()
    {
        return _fileStreamFactory;
    }

    public IDocumentSavingCallback getDocumentSavingCallback() {
        return _documentSavingCallback;
    }

    public void setDocumentSavingCallback(IDocumentSavingCallback documentSavingCallback) {
        _documentSavingCallback = documentSavingCallback;
    }
}

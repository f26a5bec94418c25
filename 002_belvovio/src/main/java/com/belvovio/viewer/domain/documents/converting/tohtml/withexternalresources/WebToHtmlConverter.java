/*
 * Converts web documents to fixed-layout HTML by handing each page to a WordsToFixedHtmlSaver. The
 * saver is built on the first convertPage call and reused for every later page. It gets the
 * wrapped document's instance and saving callback, plus the base converter's options, resource
 * stream factory, resource object factory and CSS class prefix factory.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.WebDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.WordsToFixedHtmlSaver;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

/**
 * Represents a converter that converts documents supported by the {@link WebDocument} to the HTML format.
 */
public class WebToHtmlConverter extends ToHtmlConverter
{
    private WebDocument _document;
    private WordsToFixedHtmlSaver _saver;

    public WebToHtmlConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);
        _document = documentAs(WebDocument.class);
    }


    /**
     * Gets a wrapped document instance.
     *
     * @return The document.
     */
    public WebDocument getDocument()
    {
        return _document;
    }

    /**
     * Sets a wrapped document instance.
     *
     * @param document The document.
     */
    public void setDocument(WebDocument document)
    {
        // A document set after the first conversion is not seen by the cached saver, which keeps
        // the instance it was built from.
        _document = document;
    }


    private WordsToFixedHtmlSaver getSaver()
    {
        // The lazy build means the document must be set before the first page is converted.
        if (_saver == null)
        {
            _saver = initSaver();
        }
        return _saver;
    }

    @Override
    protected void convertPage(int pageNumber, OutputStream destination)
    {
        getSaver().convertPage(pageNumber, destination);
    }

    private WordsToFixedHtmlSaver initSaver()
    {
        return new WordsToFixedHtmlSaver(
          _document.getInstance(),
          _options,
          getResourceStreamFactory(),
          mResourceObjectFactory,
          mCssClassPrefixFactory,
          _document.getDocumentSavingCallback());

    }
}

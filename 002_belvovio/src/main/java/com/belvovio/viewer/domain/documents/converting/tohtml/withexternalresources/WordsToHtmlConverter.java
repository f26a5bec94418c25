/*
 * Converts word-processing documents to fixed-layout HTML by handing each page to a
 * WordsToFixedHtmlSaver that is built on first use and then reused. The saver gets the document
 * instance, the view options, the base converter's resource and CSS prefix factories, and the
 * saving callback from the options. Because mDocument is final, the cached saver always belongs to
 * the same document.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.WordsDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.WordsToFixedHtmlSaver;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

/**
 * Represents a converter that converts documents supported by the {@link WordsDocument} to the HTML format.
 */
public class WordsToHtmlConverter extends ToHtmlConverter
{
    private final WordsDocument mDocument;
    private WordsToFixedHtmlSaver _saver;

    public WordsToHtmlConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);
        mDocument = documentAs(WordsDocument.class);
    }


    private WordsToFixedHtmlSaver getSaver()
    {
        if (_saver == null)
        {
            _saver = initSaver();
        }
        return _saver;
    }

    public WordsDocument getDocument()
    {
        return mDocument;
    }

    @Override
    protected void convertPage(int pageNumber, OutputStream destination)
    {
        getSaver().convertPage(pageNumber, destination);
    }

    private WordsToFixedHtmlSaver initSaver()
    {
        return new WordsToFixedHtmlSaver(
          mDocument.getInstance(),
          _options,
          getResourceStreamFactory(),
          mResourceObjectFactory,
          mCssClassPrefixFactory,
          _options.getDocumentSavingCallback());

    }
}

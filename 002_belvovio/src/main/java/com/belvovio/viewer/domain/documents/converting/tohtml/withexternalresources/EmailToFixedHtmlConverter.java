/*
 * Renders email pages to fixed-layout HTML by handing each page to one WordsToFixedHtmlSaver. The
 * saver is built on the first convertPage call and reused for every later page. It is built from
 * the email document's instance, the view options, the inherited resource stream, resource object
 * and CSS class prefix factories, and the options' document saving callback.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.belvovio.viewer.domain.documents.EmailDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.WordsToFixedHtmlSaver;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class EmailToFixedHtmlConverter extends ToHtmlConverter
{
    /**
     * Java runs this initializer after the superclass constructor returns, so the field is set
     * before initSaver can read it.
     */
    private final EmailDocument mDocument = documentAs(EmailDocument.class);

    public EmailToFixedHtmlConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);
    }

    public EmailDocument getDocument()
    {
        return mDocument;
    }

    private WordsToFixedHtmlSaver _saver;

    /**
     * Builds the saver on first use and caches it in _saver, so every page is converted by the
     * same instance.
     */
    private WordsToFixedHtmlSaver getSaver()
    {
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
                mDocument.getInstance(),
                _options,
                getResourceStreamFactory(),
                mResourceObjectFactory,
                mCssClassPrefixFactory,
                _options.getDocumentSavingCallback());
    }
}

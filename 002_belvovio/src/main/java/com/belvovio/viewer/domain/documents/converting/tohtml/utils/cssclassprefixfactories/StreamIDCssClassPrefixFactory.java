/*
 * Builds a CSS class prefix for each page from a fixed stream id, so for one instance the same
 * page number always gives the same prefix.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.utils.cssclassprefixfactories;

import com.aspose.ms.System.StringExtensions;

public class StreamIDCssClassPrefixFactory implements ICssClassPrefixFactory
{
    /**
     * Id
     */
    private final String _streamId;

    public StreamIDCssClassPrefixFactory(String streamId)
    {
        this._streamId = streamId;
    }

    @Override
    public String createCssClassPrefix(int pageNumber)
    {
        // With stream id abc and page 2 this gives p2-abc-.
        return StringExtensions.format("p{0}-{1}-", pageNumber, _streamId);
    }
}

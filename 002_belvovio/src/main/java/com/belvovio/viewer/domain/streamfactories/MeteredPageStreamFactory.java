/*
 * Counts the bytes written for each page by wrapping every stream from the inner factory in a
 * CountingOutputStream. Closing reports that page's count and then closes the original stream
 * through the inner factory with the same page number. A stream that did not come from
 * createPageStream fails on the cast.
 */
package com.belvovio.viewer.domain.streamfactories;

import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.utils.Action;
import com.belvovio.viewer.utils.CountingOutputStream;

import java.io.OutputStream;

public class MeteredPageStreamFactory extends MeteredStreamFactory implements PageStreamFactory {
    private final PageStreamFactory pageStreamFactory;

    public MeteredPageStreamFactory(PageStreamFactory pageStreamFactory, Action.P1<Long> increaseBytesCount) {
        super(increaseBytesCount);
        this.pageStreamFactory = pageStreamFactory;
    }

    @Override
    public final OutputStream createPageStream(int pageNumber) {
        OutputStream outputStream = pageStreamFactory.createPageStream(pageNumber);
        return new CountingOutputStream(outputStream);
    }

    @Override
    public final void closePageStream(int pageNumber, OutputStream pageStream) {
        CountingOutputStream countingOutputStream = (CountingOutputStream) pageStream;
        OutputStream outputStream = countingOutputStream.getSourceStream();
        // The count is reported before the inner close, so it is recorded even if that close
        // throws.
        increaseBytesCount(countingOutputStream.getByteCount());

        pageStreamFactory.closePageStream(pageNumber, outputStream);
    }
}

/*
 * Counts the bytes written for each resource by wrapping the inner factory's stream in a
 * CountingOutputStream. Closing reports the count and then returns the unwrapped stream to the
 * inner factory. URL creation passes straight through. closeResourceStream casts its argument, so
 * it requires a stream returned by createResourceStream.
 */
package com.belvovio.viewer.domain.streamfactories;

import com.belvovio.viewer.interfaces.ResourceStreamFactory;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.results.Resource;
import com.belvovio.viewer.utils.Action;
import com.belvovio.viewer.utils.CountingOutputStream;

import java.io.OutputStream;

public class MeteredResourceStreamFactory extends MeteredStreamFactory implements ResourceStreamFactory {
    private final ResourceStreamFactory resourceStreamFactory;

    public MeteredResourceStreamFactory(ResourceStreamFactory resourceStreamFactory,
            Action.P1<Long> increaseBytesCount) {
        super(increaseBytesCount);
        this.resourceStreamFactory = resourceStreamFactory;
    }

    @Override
    public final OutputStream createResourceStream(int pageNumber, Resource resource) {
        OutputStream outputStream = resourceStreamFactory.createResourceStream(pageNumber, resource);
        return new CountingOutputStream(outputStream);
    }

    @Override
    public final String createResourceUrl(int pageNumber, Resource resource) {
        // Building a URL writes no bytes, so nothing is counted here.
        return resourceStreamFactory.createResourceUrl(pageNumber, resource);
    }

    @Override
    public final void closeResourceStream(int pageNumber, Resource resource, OutputStream resourceStream) {
        CountingOutputStream countingOutputStream = (CountingOutputStream) resourceStream;
        // The count is reported first; a 2048-byte resource reports 2048 even if the inner close
        // later fails.
        increaseBytesCount(countingOutputStream.getByteCount());

        OutputStream outputStream = countingOutputStream.getSourceStream();
        ViewerLogger.trace("691dacd04b26 - Metered functionality was moved to invoker code");

        resourceStreamFactory.closeResourceStream(pageNumber, resource, outputStream);
    }
}

/*
 * Turns two callbacks into a FileStreamFactory. createFileStream returns whatever the
 * CreateFileStream callback gives, and closeFileStream passes the stream on to the
 * ReleaseFileStream callback. The class keeps no state besides the two final references.
 */
package com.belvovio.viewer.domain.streamfactories;

import com.belvovio.viewer.interfaces.CreateFileStream;
import com.belvovio.viewer.interfaces.FileStreamFactory;
import com.belvovio.viewer.interfaces.ReleaseFileStream;

import java.io.OutputStream;

public class SimpleFileStreamFactory implements FileStreamFactory
{
    private final CreateFileStream _createFileStream;

    private final ReleaseFileStream _releaseFileStream;

    /**
     * Neither callback is checked here, so a null one only fails, with a NullPointerException,
     * when its method is later called.
     */
    public SimpleFileStreamFactory(CreateFileStream createFileStream, ReleaseFileStream releaseFileStream)
    {
        _createFileStream = createFileStream;
        _releaseFileStream = releaseFileStream;
    }

    @Override
    public final OutputStream createFileStream()
    {
        return _createFileStream.invoke();
    }

    @Override
    public final void closeFileStream(OutputStream fileStream)
    {
        _releaseFileStream.invoke(fileStream);
    }
}

/*
 * Reads a local file by path: each read call opens a new FileInputStream and remembers it, and
 * close releases every stream opened so far.
 */
package com.belvovio.viewer.interfaces.implementation;

import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.viewer.interfaces.FileReader;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class LocalFileReader implements FileReader {
    private final String filePath;
    private final List<InputStream> mStreams = new ArrayList<>();

    public LocalFileReader(String filePath) {
        // A null string becomes a null Path, so the Path constructor's check rejects it with
        // IllegalArgumentException.
        this(filePath == null ? null : Paths.get(filePath));
    }

    public LocalFileReader(Path filePath) {
        if (filePath == null) {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "filePath"));
        }
        // The path is made absolute once, here, so every later read opens the same resolved file.
        this.filePath = filePath.toAbsolutePath().toString();
    }

    @Override
    public InputStream read() throws FileNotFoundException {
        // Each call opens a fresh stream, and the list keeps it so close() can release it.
        InputStream stream = new FileInputStream(filePath);
        mStreams.add(stream);
        return stream;
    }

    @Override
    public void close() {
        for (InputStream stream : mStreams) {
            Utils.closeStream(stream);
        }
        // Clearing the list makes a second close do nothing, and a later read still works by
        // opening and tracking a new stream.
        mStreams.clear();
    }
}

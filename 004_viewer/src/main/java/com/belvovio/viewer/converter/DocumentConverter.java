/*
 * Common contract that lets callers turn any supported source stream into an in-memory output
 * buffer.
 */
package com.belvovio.viewer.converter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public interface DocumentConverter {
    public ByteArrayOutputStream convert(InputStream sourceDocument);
}

/*
 * Viewer exception type that carries only a caller-supplied message.
 */
package com.belvovio.viewer.exception;

public class ArchiveSecurityException extends BelvoVioViewerException
{
    public ArchiveSecurityException(String message)
    {
        super(message);
    }
}

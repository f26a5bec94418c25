package com.aspose.ms.System.net;

import com.aspose.ms.System.SystemException;

/**
 The exception that is thrown when a socket error occurs.
 */
public final class SocketException extends SystemException {
    /**
     * Default message is just the class name, with no error code.
     */
    public SocketException() {
        super("SocketException");
    }

    public SocketException( int errorCode) {
        super(new StringBuilder("SocketException ErrorCode: ").append(errorCode).toString());
    }
}

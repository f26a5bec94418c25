package com.aspose.ms.System.reflect;

import com.aspose.ms.System.SystemException;

/**
 The exception that is thrown when binding to a member results in more than one member
 matching the binding criteria.
 */
public final class AmbiguousMatchException extends SystemException {
    /**
     * Default message is the same text that findMostDerived passes explicitly.
     */
    public AmbiguousMatchException() {
        super("Ambiguous match found.");
    }

    public AmbiguousMatchException( String message) {
        super(message);
    }
}

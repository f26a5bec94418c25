package com.aspose.email;

import com.aspose.email.ms.System.IO.IOException;

/**

 Represents an error that occurs when a file is open and locked by another caller.

*/
public class FileAccessViolationException extends IOException {
    /**
     Initializes a new instance of the {@link FileAccessViolationException} class.
     */ 
    public FileAccessViolationException() {
        super("Access denied because another caller has the file open and locked.");
    }

    /**
     Initializes a new instance of the {@link FileAccessViolationException}
     class with a specified error message. 
     */ 
    public FileAccessViolationException(String message) {
        // Wraps the message in fixed text. For example, "x" becomes "Access denied. Because
        // another program has the specified file open and locked. x.". The two-argument
        // constructor passes its message unchanged.
        super(com.aspose.email.ms.System.StringHelper.format("Access denied. Because another program has the specified file open and locked. {0}.", new Object[]{message}));
    }

    /**
     Initializes a new instance of the {@link FileAccessViolationException}
     class with a specified error message and a reference to the 
     inner exception that is the cause of this exception.  
     */ 
    public FileAccessViolationException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}

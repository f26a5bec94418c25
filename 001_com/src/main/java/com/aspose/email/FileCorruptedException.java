package com.aspose.email;

/**

 Represents an error caused by corrupted file data.

*/
public class FileCorruptedException extends AsposeException
{
    /**
     Initializes a new instance of the {@link FileCorruptedException} class.
     */ 
    public FileCorruptedException()
    {
    }

    /**
     Initializes a new instance of the {@link FileCorruptedException} class with a specified error message.
     Parameters:
      {@code message} The error message that explains the reason for the exception. 
     */ 
    public FileCorruptedException(String message)
    {
        // The message is passed unchanged to AsposeException.
        super(message);
    }

    /**
     Initializes a new instance of the {@link FileCorruptedException} class with a specified error message
 and a reference to the inner exception that is the cause of this exception.  
     Parameters:
     {@code message} The error message that explains the reason for the exception. 
          {@code inner} The exception that is the cause of the current exception,
     or a null reference ({@code null} in Java) if no inner exception is specified. 
     */ 
    public FileCorruptedException(String message, RuntimeException inner)
    {
        // The cause must be a RuntimeException. A checked exception has to be wrapped in one
        // before it can be passed as the inner exception.
        super(message, inner);
    }


}

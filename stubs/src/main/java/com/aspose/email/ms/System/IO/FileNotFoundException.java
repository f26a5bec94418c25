/* Stand-in for com.aspose.email.ms.System.IO.FileNotFoundException (email library internal): a file that does not exist. */
package com.aspose.email.ms.System.IO;

public class FileNotFoundException extends IOException
{
    public FileNotFoundException()
    {
    }

    public FileNotFoundException(String message)
    {
        super(message);
    }

    public FileNotFoundException(String message, String fileName)
    {
        super(message + ": " + fileName);
    }
}

/* Stand-in for com.aspose.email.EmlValidationError (email library internal): one problem found when
   a MIME message is validated: its kind, the line it was found on and the description. */
package com.aspose.email;

public class EmlValidationError
{
    private final int kind;
    private final int lineNumber;
    private final String message;

    public EmlValidationError(int kind, int lineNumber, String message)
    {
        this.kind = kind;
        this.lineNumber = lineNumber;
        this.message = message;
    }

    public int getKind()
    {
        return kind;
    }

    public int getLineNumber()
    {
        return lineNumber;
    }

    public String getMessage()
    {
        return message;
    }

    @Override
    public String toString()
    {
        return "Line " + lineNumber + ": " + message;
    }
}

/*
 * Exception for an argument outside its allowed range. It can carry the offending parameter's
 * name, which getMessage appends below the base message.
 */
package com.aspose.slides.arrays;

public class ArgumentOutOfRangeException2 extends SystemException
{

    /**
     * With no arguments, defaultMessage is used and paramName stays null, so getMessage adds no
     * parameter line.
     */
    public ArgumentOutOfRangeException2() {
        super(defaultMessage);
    }

    public ArgumentOutOfRangeException2(String message) {
        super(message);
    }

    public ArgumentOutOfRangeException2(String message, Throwable cause) {
        super(message, cause);
    }

    public ArgumentOutOfRangeException2(String message, String paramName) {
        super(message);
        this.paramName = paramName;
    }

    public ArgumentOutOfRangeException2(String message, String paramName, Throwable cause) {
        super(message, cause);
        this.paramName = paramName;
    }

    @Override
    public String getMessage() {
        // The parameter line is added only for a non-empty name. For example, message "Value
        // cannot be NaN." with name "value" yields that text, a line break, then paramNameFormat
        // filled in with "value".
        if (paramName != null && paramName.length() > 0)
            return super.getMessage() + "\n" + StringHelper.format(paramNameFormat, new Object[]{paramName});
        else
            return super.getMessage();
    }

    public String getParamName() {
        return paramName;
    }

    private String paramName;

    private static final long serialVersionUID = 6998194733006622236L;
    private static final String defaultMessage = "Value does not fall within the expected range.";
    private static final String paramNameFormat = "Parameter name: {0}";
}

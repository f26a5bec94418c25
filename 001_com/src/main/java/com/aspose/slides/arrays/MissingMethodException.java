package com.aspose.slides.arrays;

import com.aspose.slides.internal.arrays.globalization.CultureInfo;

/**
 * Represents the exception that is thrown when there is an attempt to access a non-existing method.
 */
public class MissingMethodException extends MissingMemberException  {
    /**
     *  Represents a missing method exception.
     */
    public MissingMethodException() {
        super("Attempted to access a missing method.");
    }

    /**
     *  Represents a missing method exception.
     * @param message  string, message.
     */
    public MissingMethodException(String message) {
        super(message);
    }

    /**
     *  Represents a missing method exception.
     * @param message  string, message
     * @param inner  throwable object
     */
    public MissingMethodException(String message, Throwable inner){
        super(message, inner);
    }

    /**
     *  Represents a missing method exception.
     * @param typeName  string, type name
     * @param memberName  string, member name
     */
    public MissingMethodException(String typeName, String memberName) {
        // The implicit super() gives the default member message. getMessage replaces it while
        // typeName is non-null.
        this.typeName = typeName;
        this.memberName = memberName;
    }

    /**
     * Returns message.
     * @return message string message
     */
    public String getMessage() {
        if (typeName == null) {
            return super.getMessage();
        }

        // Type and member are joined with a dot, e.g. "Method 'Foo.bar' not found."
        return StringHelper.formatWithProvider(CultureInfo.getInvariantCulture(),
                "Method '{0}' not found.",  (typeName != null && memberName != null) ?
                        new Object[] { new StringBuffer( String.valueOf(typeName)).append( "." ).append( memberName ).toString()  } : new Object[0]);
    }
}

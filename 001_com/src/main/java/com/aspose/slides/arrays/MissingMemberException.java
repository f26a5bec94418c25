package com.aspose.slides.arrays;

import com.aspose.slides.internal.arrays.globalization.CultureInfo;

/**
 * Represents the exception that is thrown when there is an attempt to access a field or method that does not exist.
 */
public class MissingMemberException extends ReflectionException  {
    /**
     *  Represents a missing member exception.
     */
    public MissingMemberException() {
        super("Attempted to access a missing member.");
    }
    
    /**
     *  Represents a missing member exception.
     * @param message  string, message.
     */
    public MissingMemberException(String message) {
        super(message);
    }

    /**
     *  Represents a missing member exception.
     * @param message  string, message
     * @param inner  throwable object
     */
    public MissingMemberException(String message, Throwable inner){
        super(message, inner);
    }

    /**
     *  Represents a missing member exception.
     * @param typeName  string, type name
     * @param memberName  string, member name
     */
    public MissingMemberException(String typeName, String memberName) {
        // Only the names are stored. getMessage builds the text from them while typeName is
        // non-null.
        this.typeName = typeName;
        this.memberName = memberName;
    }

    /**
     * Returns message.
     * @return message string message
     */
    public String getMessage() {
        // With a null typeName the message passed to the constructor is used instead of the member
        // text.
        if (typeName == null) {
            return super.getMessage();
        }

        // Type and member are joined with a dot, e.g. "Member 'Foo.bar' not found."
        return StringHelper.formatWithProvider(CultureInfo.getInvariantCulture(),
                "Member '{0}' not found.",  (typeName != null && memberName != null) ?
                new Object[] { new StringBuffer( String.valueOf(typeName)).append( "." ).append( memberName ).toString()  } : new Object[0]);
    }

    /**
     { string, Type as string }
     */
    protected String typeName;

    /**
     { string, Member as string }
     */
    protected String memberName;

    /**
     { byte array of data }
     */
    protected byte[] data;
}

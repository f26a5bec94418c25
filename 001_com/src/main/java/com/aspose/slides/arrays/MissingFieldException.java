package com.aspose.slides.arrays;

import com.aspose.slides.internal.arrays.globalization.CultureInfo;

/**
 * Represents the exception that is thrown when there is an attempt to access a non-existing field.
 */
public class MissingFieldException extends MissingMemberException  {
    /**
     *  Represents a missing field exception.
     */
    public MissingFieldException() {
        super("Attempted to access a non-existing field.");
    }

    /**
     *  Represents a missing field exception.
     * @param message  string, message.
     */
    public MissingFieldException(String message) {
        super(message);
    }

    /**
     *  Represents a missing field exception.
     * @param message  string, message
     * @param inner  throwable object
     */
    public MissingFieldException(String message, Throwable inner){
        super(message, inner);
    }

    /**
     *  Represents a missing field exception.
     * @param typeName  string, type name
     * @param memberName  string, member name
     */
    public MissingFieldException(String typeName, String memberName) {
        // The no-argument superclass constructor runs here. getMessage still builds its own text
        // because typeName is set.
        this.typeName = typeName;
        this.memberName = memberName;
    }

    /**
     * Returns message.
     * @return message string message
     */
    public String getMessage() {
        // Without a type name the message is the one given to the constructor.
        if (typeName == null) {
            return super.getMessage();
        }

        // Type and member are joined with a dot: Foo and bar give "Field 'Foo.bar' not found."
        return StringHelper.formatWithProvider(CultureInfo.getInvariantCulture(),
                "Field '{0}' not found.",  (typeName != null && memberName != null) ?
                        new Object[] { new StringBuffer( String.valueOf(typeName)).append( "." ).append( memberName ).toString()  } : new Object[0]);
    }
}

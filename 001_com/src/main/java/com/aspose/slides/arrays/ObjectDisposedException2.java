package com.aspose.slides.arrays;

/**
 * This class represents a disposed exception.
 */
public class ObjectDisposedException2 extends InvalidOperationException {

    private static final String DEFAULT_MESSAGE = "Cannot access a disposed object.";
    private static final String NAME_FORMAT = "Object name: '{0}'.";

    /**
     * ObjectDisposedException2 constructor.
     */
    private ObjectDisposedException2(){
        // The object name is null here, so getMessage returns only the default text.
        this(null, DEFAULT_MESSAGE);
    }
    /**
     * ObjectDisposedException constructor.
     * @param objectName  name of the disposed object.
     */
    public ObjectDisposedException2(String objectName) {
        this(objectName, DEFAULT_MESSAGE);
    }

    /**
     * ObjectDisposedException constructor.
     * @param message  a value of type string..
     * @param innerException  a value of type Throwable..
     */
    public ObjectDisposedException2(String message, Throwable innerException) {
        // objectName stays null, so no name line is appended to the message.
        super(message, innerException);
    }

    /**
     * ObjectDisposedException constructor.
     * @param objectName  a value of type string.
     * @param message  a value of type string..
     */
    public ObjectDisposedException2(String objectName, String message) {
        super(message);
        this.objectName = objectName;
    }
    /**
     * String which contains name of disposed object.
     */
    private String objectName;

    /**
     * Provides additional information to display with exception details.
     * @return string.
     */
    public String getMessage() {
        String message = super.getMessage();
        // A non-empty name is added on a second line, e.g. "Cannot access a disposed
        // object.\nObject name: 'Stream'."
        if (objectName != null && objectName.length() > 0)
            message = new StringBuffer(String.valueOf(message)).append("\n").append(StringHelper.format(NAME_FORMAT, new Object[] {objectName})).toString();

        return message;
    }
    /**
     * The name of the disposed object.
     * @return string.
     */
    public String getObjectName() {
        // Never null: a missing name reads as an empty string.
        return objectName == null ? "" : objectName;
    }
}

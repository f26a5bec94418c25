package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.ObjectDisposedException;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.System.Uri;
import com.aspose.email.private_.encoding.CodePage;

import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Represents alternate views of the message body.
 */
public class AlternateView extends AttachmentBase {
    Object tag;

    /**
     * Initializes a new instance of AlternateView with specified file name.
     * @param fileName string fileName
     */
    public AlternateView(String fileName) {
        super(fileName);
    }

    /**
     * Initializes a new instance of AlternateView with specified file name and content type.
     * @param fileName File name to create AlternateView from.
     * @param mediaType Content type.
     */
    public AlternateView(String fileName, String mediaType) {
        super(fileName, mediaType);
    }

    /**
     * Initializes a new instance of AlternateView with specified file name and ContentType object.
     * @param fileName File name to create AlternateView from.
     * @param contentType ContentType object.
     */
    public AlternateView(String fileName, ContentType contentType) {
        super(fileName, contentType);
    }

    /**
     * Initializes a new instance of AlternateView with specified data stream.
     * @param contentStream stream that contains alternate view body content.
     */
    AlternateView(ByteStream contentStream) {
        super(contentStream);
    }

    /**
     * Initializes a new instance of AlternateView with specified data stream.
     * @param contentStream stream that contains alternate view body content.
     */
    public AlternateView(InputStream contentStream) {
        // The InputStream is converted with ByteStream.fromInputStream before delegating to the
        // ByteStream constructor.
        this(ByteStream.fromInputStream(contentStream));
    }

    /**
     * Initializes a new instance of AlternateView with specified data stream and content type.
     * @param contentStream stream that contains alternate view body content.
     * @param mediaType content type.
     */
    AlternateView(ByteStream contentStream, String mediaType) {
        super(contentStream, mediaType);
    }

    /**
     * Initializes a new instance of AlternateView with specified data stream and content type.
     * @param contentStream stream that contains alternate view body content.
     * @param mediaType content type.
     */
    public AlternateView(InputStream contentStream, String mediaType) {
        this(ByteStream.fromInputStream(contentStream), mediaType);
    }

    /**
     * Initializes a new instance of AlternateView with specified data stream and ContentType object.
     * @param contentStream stream that contains alternate view body content.
     * @param contentType ContentType object.
     */
    AlternateView(ByteStream contentStream, ContentType contentType) {
        super(contentStream, contentType);
    }

    /**
     * Initializes a new instance of AlternateView with specified data stream and ContentType object.
     * @param contentStream stream that contains alternate view body content.
     * @param contentType ContentType object.
     */
    public AlternateView(InputStream contentStream, ContentType contentType) {
        this(ByteStream.fromInputStream(contentStream), contentType);
    }

    /**
     * Default constructor.
     */
    AlternateView() {
    }

    /**
     * Initializes a new instance of AlternateView from ContentPart.
     * @param part ContentPart to create AlternateView from.
     */
    AlternateView(ContentPart part) {
        super(part);
    }

    /**
     * Gets the LinkedResources Collection of this instance.
     */
    public LinkedResourceCollection getLinkedResources() {
        // Any access after dispose throws ObjectDisposedException carrying the type name.
        if (disposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        }


        // The collection is created on first access. A null field means it was never requested,
        // and copy and dispose both test for null.
        if (linkedResources == null) {
            linkedResources = new LinkedResourceCollection();
        }


        return linkedResources;
    }

    private LinkedResourceCollection linkedResources;

    /**
     * Gets the base uniform resource identifier (URI) used to resolve relative URIs in an AlternateView.
     */
    public Uri getBaseUri() {
        // Base URI is stored as the content base URI, so getBaseUri and setBaseUri alias that
        // property.
        return getContentBaseUri();
    }

    /**
     * Sets base the uniform resource identifier.
     * @see #getBaseUri() 
     */
    public void setBaseUri(Uri value) {
        setContentBaseUri(value);
    }

    /**
     * Creates a deep copy of current AlternateView object.
     * @return A copy of Current object.
     */
    AlternateView copy() {
        // Each linked resource is copied through its own copy(), and the content part is copied.
        // The copy's collection stays null when the source has none. The tag field is not copied.
        AlternateView avCopy = new AlternateView();
        if (linkedResources != null) {
            avCopy.linkedResources = new LinkedResourceCollection();
            for (int i = 0; i < linkedResources.size(); i++) {
                avCopy.linkedResources.add(linkedResources.get(i).copy());
            }
        }


        avCopy.contentPart = contentPart.copy();
        return avCopy;
    }

    /**
     * Creates an instance of AlternateView class with either the ASCII media type from string.
     * @param value The string to write to MIME.
     * @return AlternateView instance.
     */
    public static AlternateView createAlternateViewFromString(String value) {
        AlternateView av = new AlternateView();
        // No encoding, an empty media type and transfer encoding 0 are passed, leaving the choice
        // of those to setContentFromString.
        av.setContentFromString(value, null, "", 0);
        return av;
    }

    static AlternateView createAlternateView(String value, CodePage encoding, String mediaType) {
        AlternateView av = new AlternateView();
        av.setContentFromString(value, encoding, mediaType, 0);
        return av;
    }

    /**
     * Creates an instance of AlternateView class with either the ASCII media type from string.
     * @param value The string to write to MIME.
     * @param encoding The Charset encoding to write to MIME.
     * @param mediaType The MIME content type.
     * @return AlternateView instance.
     */
    public static AlternateView createAlternateViewFromString(String value, Charset encoding, String mediaType) {
        // The Charset is converted to a CodePage before delegating.
        return AlternateView.createAlternateView(value, CodePage.fromCharset(encoding), mediaType);
    }

    /**
     * Creates an instance of AlternateView class with either the ASCII media type from string.
     * @param value The string to write to MIME.
     * @param contentType The ContentType.
     * @return AlternateView instance.
     */
    public static AlternateView createAlternateViewFromString(String value, ContentType contentType) {
        AlternateView av = new AlternateView();
        av.setContentFromString(value, contentType, 0);
        return av;
    }

    /**
     * Creates an instance of AlternateView class with either the ASCII media type from string.
     * @param value The string to write to MIME.
     * @param contentType The ContentType.
     * @param transferEncoding The TransferEncoding.
     * @return AlternateView instance.
     */
    public static AlternateView createAlternateViewFromString(String value, ContentType contentType, int transferEncoding) {
        AlternateView av = new AlternateView();
        av.setContentFromString(value, contentType, transferEncoding);
        return av;
    }

    @Override
    protected void dispose(boolean disposing) {
        // A second dispose returns at once.
        if (disposed) {
            return;
        }


        // Linked resources are disposed only when disposing is true. The base dispose runs in both
        // cases.
        if (disposing) {
            if (linkedResources != null) {
                linkedResources.dispose();
            }

        }


        super.dispose(disposing);
    }

    // Members other classes use: the object a calendar view was made from, the view's data stream, and writing the
    // decoded content to a stream.
    Object contentHolder;

    ByteStream getContentData() {
        return getDataStream();
    }

    void writeTo(ByteStream stream) {
        saveTo(stream);
    }

    // Calendar (an AlternateView) fills and saves its content through these: initContent sets the text content as
    // createAlternateView does.
    void initContent(String value, CodePage encoding, String mediaType) {
        setContentFromString(value, encoding, mediaType, 0);
    }

    void saveTo(ByteStream stream) {
        byte[] data = getContentBytes();
        stream.write(data, 0, data.length);
    }

    void save(String fileName) {
        com.aspose.email.ms.System.IO.FileStream file = new com.aspose.email.ms.System.IO.FileStream(fileName, 2);
        try {
            saveTo(file);
        } finally {
            file.close();
        }
    }
}

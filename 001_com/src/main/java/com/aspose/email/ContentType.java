package com.aspose.email;

import com.aspose.email.ms.System.FormatException;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.encoding.CodePage;

import java.util.HashMap;
import java.util.Set;

/**
 * Holds a Content-Type value both as text (rawValue) and as parts (mediaMain, mediaSub,
 * parameters). toString rebuilds the text from the parts whenever they may have changed.
 */
public class ContentType {
    private String rawValue; // String form of the content type
    private boolean parsed; // true if rawValue must be rebuilt
    private String mediaMain; // Left-hand side of mediaType
    private String mediaSub; // Right-hand side of mediaType
    ParameterCollection2 parameters;
    private boolean parametersChanged;

    /**
     * Initializes a new instance of the {@link ContentType} class with a MIME media type.
     */
    public ContentType()
    {
        // This runs the same checks and parsing as the string constructor.
        this("application/octet-stream"); //$NON-NLS-1$
    }

    /**
     * Initializes a new instance of the {@link ContentType} class with the specified string.
     */
    public ContentType(String contentType) {
        if (contentType == null) {
            throw new IllegalArgumentException("contentType");
        }

        if (StringHelper.equalsNullSafe(contentType, "")) //$NON-NLS-1$
        {
            throw new IllegalArgumentException(StringHelper
                    .format("The parameter '{0}' cannot be an empty string.", new Object[] { "contentType" }) //$NON-NLS-1$ //$NON-NLS-2$
                    + "\r\nParameter name: " + "contentType"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // Surrounding spaces and leading tabs are trimmed before parsing, so " text/html " parses
        // as "text/html".
        if (contentType.startsWith(" ") || contentType.endsWith(" ")) //$NON-NLS-1$ //$NON-NLS-2$
            contentType = StringHelper.trimWhitespace(contentType);
        if (contentType.startsWith("\t")) //$NON-NLS-1$
            contentType = StringHelper.trim(contentType, '\t');
        // A content type starting with ';' gets the default text/plain media type.
        if (contentType.startsWith(";")) //$NON-NLS-1$
            contentType = StringHelper.format("text/plain{0}", new Object[] { contentType }); //$NON-NLS-1$

        // Marking the value dirty makes the first toString rebuild rawValue from the parsed parts,
        // in the form "main/sub; key=value".
        parsed = true;
        // A bare "text", in any letter case, is widened to "text/plain" because parse requires a
        // '/'.
        rawValue = StringHelper.isEqual(contentType, "text", StringComparison.InvariantCultureIgnoreCase)
                ? "text/plain"
                : contentType;
        // parse replaces the parameter collection with a fresh one, so nothing set earlier
        // survives.
        parse();
    }

    /**
     * Gets or sets the boundary value for a multipart/* content type.
     */
    public String getBoundary() {
        return (String) getParameters().get("boundary"); //$NON-NLS-1$
    }

    public void setBoundary(String value) {
        // A null or empty value removes the parameter; an empty value is never stored.
        if (value == null || StringHelper.equalsNullSafe(value, "")) {//$NON-NLS-1$
            getParameters().remove("boundary"); //$NON-NLS-1$
        } else
            getParameters().put("boundary", value); //$NON-NLS-1$
    }

    /**
     * Gets or sets the character set for a text/* content type.
     */
    public String getCharSet() {
        return (String) getParameters().get("charset"); //$NON-NLS-1$
    }

    public void setCharSet(String value) {
        // The same null-or-empty rule applies here as in setBoundary.
        if (value == null || StringHelper.equalsNullSafe(value, ""))//$NON-NLS-1$
            getParameters().remove("charset"); //$NON-NLS-1$
        else
            getParameters().put("charset", value); //$NON-NLS-1$
    }

    /**
     * Gets or sets the MIME media type value in the {@link ContentType} class instance.
     */
    public String getMediaType() {
        // This is built from the parts, not from rawValue, so it reflects setMediaType at once.
        return StringHelper.concat(new String[] { mediaMain, "/", mediaSub }); //$NON-NLS-1$
    }

    /**
     * Sets the MIME media type value in the {@link ContentType} class instance.
     */
    public void setMediaType(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value");
        }

        if (StringHelper.equalsNullSafe(value, "")) //$NON-NLS-1$
        {
            throw new IllegalArgumentException("This property cannot be set to an empty string." //$NON-NLS-1$
                    + "\r\nParameter name: value"); //$NON-NLS-1$
        }

        // The value must be exactly token '/' token with nothing after it. "text/html" passes,
        // while "text" and "text/html; a=b" throw FormatException. Parameters are left as they
        // are.
        int[] pos = { 0 };
        mediaMain = AddressParser.parseToken(value, pos, null);
        int len = pos[0];
        // len++ steps past the '/' only when the slash is present; pos is then moved there to read
        // the sub-type.
        if (mediaMain.length() == 0 || len >= value.length() || value.charAt(len++) != '/') //$NON-NLS-1$
            throw new FormatException("The specified media type is invalid."); //$NON-NLS-1$
        pos[0] = len;
        mediaSub = AddressParser.parseToken(value, pos, null);
        len = pos[0];
        if (mediaSub.length() == 0 || len < value.length()) //$NON-NLS-1$
            throw new FormatException("The specified media type is invalid."); //$NON-NLS-1$

        // This forces toString to rebuild rawValue with the new media type.
        parsed = true;
        parametersChanged = false;
    }

    /**
     * Gets or sets the {@code name} parameter associated with a MIME content type header in the {@link ContentType}
     * instance.
     */
    public String getName() {
        // A missing name yields "" rather than null, and encoded-word values are decoded on read.
        String name = getParameters().get("name") != null ? (String) getParameters().get("name") : "";
        if (MimeHeaderCodec.hasEncodedWords(name))
            return MimeHeaderCodec.decodeEncodedWords(name);
        else
            return name;
    }

    public void setName(String value) {
        // Printable ASCII is stored as is. Anything else is stored as UTF-8 encoded words, which
        // getName decodes again.
        if (StringHelper.isNullOrEmpty(value))
            getParameters().remove("name"); //$NON-NLS-1$
        else if (MimeHeaderCodec.isPrintableAscii(value, true))
            getParameters().put("name", value); //$NON-NLS-1$
        else {
            CodePage codePage = CodePage.forName("utf-8"); //$NON-NLS-1$
            getParameters().put("name", MimeHeaderCodec.encodeWords(value, codePage, MimeHeaderCodec.isWideEncoding(codePage))); //$NON-NLS-1$
        }
    }

    /**
     * The collection is created here only when nothing was ever parsed; after construction, parse
     * has always set it. The live map is returned, so edits through it change this instance.
     */
    public HashMap getParameters() {
        if (parameters == null && rawValue == null)
            parameters = new ParameterCollection2();

        return parameters;
    }

    /* package */ boolean hasDirtyParameters() {
        // True when the media type was set or re-parsed, or when a parameter changed through the
        // collection.
        return parsed || (parameters != null && parameters.isModified());
    }

    /**
     * Get a string representation of this object.
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The rebuilt text follows the collection's key order: "main/sub; key=value; ...".
        if (rawValue == null || hasDirtyParameters()) {
            StringBuilder b = new StringBuilder();
            b.append(mediaMain);
            b.append('/');
            b.append(mediaSub);
            Set<String> iterator = getParameters().keySet();
            for (String key : iterator) {
                int start = b.length();
                b.append("; "); //$NON-NLS-1$
                b.append(key);
                b.append('=');
                try {
                    AddressParser.appendQuoted(parameters.getParameter(key), b);
                } catch (FormatException e) {
                    // a parameter whose value cannot be quoted is left out
                    b.setLength(start);
                }
            }

            // Clearing every dirty flag lets later calls return the cached string until something
            // changes.
            rawValue = b.toString();
            parsed = false;
            parameters.setModified(false);
            parametersChanged = false;
        }
        return rawValue;
    }

    /**
     * Validate equality with another object.
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object rparam) {
        if (rparam == null) {
            return false;
        }

        boolean isEqual;

        // Any object is compared through its toString, ignoring case, so "TEXT/PLAIN" equals
        // "text/plain" while differing parameter order does not match. Calling toString here may
        // rebuild rawValue.
        int compareRes = StringHelper.compareWithComparison(this.toString(), rparam.toString(), StringComparison.OrdinalIgnoreCase);

        isEqual = false;
        if (compareRes == 0) {
            isEqual = true;
        }

        return isEqual;
    }

    /**
     * Gets a hash code value for this object.
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Ignores case as equals does, so equal values hash alike.
        return com.aspose.email.ms.System.StringComparerBase.getComparer().getHashCode(this.toString());
    }

    /** The header text of the value (the same as toString), as some callers name it. */
    String toHeaderValue() {
        return toString();
    }

    ContentType copy() {
        // The default constructor supplies a fresh parameter collection, so the clone never holds
        // this instance's collection object. Its other fields are overwritten below.
        ContentType clone = new ContentType();
        clone.mediaMain = this.mediaMain;
        clone.mediaSub = this.mediaSub;
        clone.rawValue = this.rawValue;
        clone.parsed = this.parsed;
        clone.parametersChanged = this.parametersChanged;
        Set<String> iterator = this.parameters.keySet();
        for (String key : iterator) {
            // Entries are put into the clone's own collection object.
            clone.parameters.replaceParameter(key, this.parameters.getParameter(key));
        }

        return clone;
    }

    /**
     * Splits rawValue into media type and parameters. Errors raise FormatException only when
     * DefaultFlags.enabled; otherwise whatever was parsed so far is kept.
     */
    private void parse()
    {
        int pos = 0;
        FormatException pe = null;

        // Parse media main and sub
        parameters = new ParameterCollection2();
        try
        {
            int[] p = new int[]{pos};
            mediaMain = AddressParser.parseToken(rawValue, p , null);
            pos = p[0];
            // A non-empty main token followed by '/' is required, and pos++ moves past the slash.
            if (StringHelper.isNullOrEmpty(mediaMain) || pos >= rawValue.length() ||
                    this.rawValue.charAt(pos++) != '/')
                pe = new FormatException("The specified content type is invalid.");

            if (pe == null)
            {
                // Parse media sub
                p[0] = pos;
                mediaSub = AddressParser.parseToken(rawValue, p, null);
                pos = p[0];
                if (StringHelper.isNullOrEmpty(mediaSub))
                    pe = new FormatException("The specified content type is invalid.");
            }

            if (pe == null)
            {
                // Parameters are read from just after the sub-type, e.g. from "; charset=x" in
                // "text/plain; charset=x".
                parameters.parseParameters(rawValue, pos);
            }

            // Parameters that were just parsed do not count as modified.
            parameters.setModified(false);
        }
        catch (RuntimeException e)
        {
            // Any runtime failure while parsing is reported as the same FormatException, or
            // ignored when the flag is off.
            if (DefaultFlags.enabled)
                throw new FormatException("The specified content type is invalid.");
        }

        if (pe != null && DefaultFlags.enabled)
            throw new FormatException("The specified content type is invalid.");
    }
}

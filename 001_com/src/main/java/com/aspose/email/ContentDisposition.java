package com.aspose.email;

import com.aspose.email.ms.System.FormatException;
import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.private_.encoding.CodePage;

import java.util.Date;
import java.util.HashMap;
import java.util.Set;

/**
 * Represents a MIME header that describes how to present MIME content to the viewer.
 * <p>&nbsp;</p>*/

public class ContentDisposition
{
/**
 * Parameters are copied entry by entry into the new object's own collection, so edits to the copy
 * do not reach this instance.
 */
ContentDisposition copy() {	 ContentDisposition o = new ContentDisposition();  o.dispositionType = this.dispositionType;  o.headerValue = this.headerValue;  o.dirty = this.dirty;  o.parametersDirty = this.parametersDirty;  
 for (String key : this.parameters.keySet()) {	 o.parameters.replaceParameter(key, this.parameters.getParameter(key));
}
return o;}   private String dispositionType;
    private ParameterCollection2 parameters;
    /**
     * dirty marks a type change that headerValue does not yet reflect.
     */
    private boolean dirty, parametersDirty;
    private String headerValue;

    /**
     * Initializes a new instance of the {@link  com.aspose.email.ContentDisposition  ContentDisposition} class as 'attachment'.
     * <p>&nbsp;</p>*/

    public ContentDisposition()
    {
        this.dirty = true;
        this.headerValue = "attachment";
        parse();
    }
    
    /**
     * Initializes a new instance of the {@link  com.aspose.email.ContentDisposition  ContentDisposition} class with the value contained in a string.
     * <p>&nbsp;</p>*/

    public ContentDisposition(String disposition)
    {
        if (disposition == null)
        {
            // Null is rejected here; malformed text makes parse throw FormatException.
            throw new com.aspose.email.ms.System.IllegalArgumentException("disposition");
        }

        this.dirty = true;
        this.headerValue = disposition;
        parse();
    }

    /**
     * Gets or sets the file disposition type for an {@link  com.aspose.email.Attachment  Attachment} associated with an {@link com.aspose.email.MailMessage}.
     * <p>&nbsp;</p>*/

    public String getDispositionType()
    {
        return this.dispositionType;
    }

    /**
     * Gets or sets the file disposition type for an {@link  com.aspose.email.Attachment  Attachment} associated with an {@link com.aspose.email.MailMessage}.
     * <p>&nbsp;</p>*/

    public void setDispositionType(String value)
    {
        if (value == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("value");
        }

        // Only null and empty are rejected; the value is not checked further.
        if (com.aspose.email.ms.System.StringHelper.equalsNullSafe(value, ""))
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("This property cannot be set to an empty string.\r\nParameter name: value");
        }

        this.dirty = true;
        this.dispositionType = value;
    }

    /**
     * Gets the collection of parameters associated with this content disposition.
     *
     * @return the collection of parameters.
     */
    public HashMap getParameters()
    {
        if (this.parameters == null)
        {
            this.parameters = new ParameterCollection2();
        }

        return this.parameters;
    }

    /**
     * Gets or sets a suggested file name for an {@link  com.aspose.email.Attachment  Attachment}.
     * <p>&nbsp;</p>*/

    public String getFileName()
    {
        // The filename may be stored as MIME encoded words and is decoded on read.
        String attFileName = (getParameters().get("filename") != null) ? (String) getParameters().get("filename") : "";
        if (MimeHeaderCodec.hasEncodedWords(attFileName))
        {
            return MimeHeaderCodec.decodeEncodedWords(attFileName);
        }
        else
        {
            return attFileName;
        }
    }

    /**
     * Gets or sets a suggested file name for an {@link  com.aspose.email.Attachment  Attachment}.
     * <p>&nbsp;</p>*/

    public void setFileName(String value)
    {
        // Null or empty removes the parameter rather than storing an empty name.
        if (com.aspose.email.ms.System.StringHelper.isNullOrEmpty(value))
        {
            getParameters().remove("filename");
        }
        else
        {
            // Printable ASCII is stored as is; anything else is stored as UTF-8 encoded words,
            // which getFileName decodes.
            if (com.aspose.email.ms.System.StringHelper.isNullOrEmpty(value) || MimeHeaderCodec.isPrintableAscii(value, true))
            {
                getParameters().put("filename", value);
            }
            else
            {
                CodePage encoding = CodePage.forName("utf-8");
                getParameters().put("filename", MimeHeaderCodec.encodeWords(value, encoding, MimeHeaderCodec.isWideEncoding(encoding)));
            }
        }
    }

    // DateTimeValue
    DateTimeValue getCreationDateTime()
    {
        String prm = (String) getParameters().get("creation-date");
        if (prm == null)
        {
            return DateTimeValue.MIN_VALUE;
        }

        DateTimeValue dt = new DateTimeValue();
        DateTimeValue[] parsedDt = { dt };
        // Surrounding quotes are stripped for tryParse, but the fallback parseDate gets the raw
        // value. If both fail, the result is MIN_VALUE, the same as a missing parameter.
        boolean parsed = DateTimeValue.tryParse(com.aspose.email.ms.System.StringHelper.trim(prm, '"'), parsedDt);

        // tryParse writes its result into the array slot, which is copied back into dt here.
        parsedDt[0].copyTo(dt);

        if (parsed)
        {
			return dt.normalized();
		}
		else
        {
            try
            {
                return AddressParser.parseDate(prm, new int[] { 0 });
            }
            catch (Exception ex)
            {
                return DateTimeValue.MIN_VALUE;
            }
        }
    }

    /**
     * Gets or sets the creation date for a file {@link  com.aspose.email.Attachment  Attachment} associated with an {@link com.aspose.email.MailMessage}.
     * <p>&nbsp;</p>*/

    public Date getCreationDate()
    {
        return getCreationDateTime().toDate();
    }

    // DateTimeValue
    void setCreationDateTime(DateTimeValue value)
    {
        // Stored in AddressParser's date format, which the matching getter reads back through
        // tryParse or parseDate.
        String dateFormatted = AddressParser.formatDate(value.copy(), null);
        getParameters().put("creation-date", dateFormatted);
    }

    /**
     * Gets or sets the creation date for a file {@link  com.aspose.email.Attachment  Attachment} associated with an {@link com.aspose.email.MailMessage}.
     * <p>&nbsp;</p>*/

    public void setCreationDate(Date value)
    {
        setCreationDateTime(DateTimeValue.fromDate(value));
    }

    // DateTimeValue
    DateTimeValue getModificationDateTime()
    {
        String prm = (String) getParameters().get("modification-date");
        if (prm == null)
        {
            return DateTimeValue.MIN_VALUE;
        }

        DateTimeValue dt = new DateTimeValue();
        DateTimeValue[] parsedDt = { dt };

        if (DateTimeValue.tryParse(com.aspose.email.ms.System.StringHelper.trim(prm, '"'), parsedDt))
        {
            parsedDt[0].copyTo(dt);

            return dt.normalized();
        }
        else
        {
            try
            {
                return AddressParser.parseDate(prm, new int[] { 0 });
            }
            catch (Exception ex)
            {
                return DateTimeValue.MIN_VALUE;
            }
        }
    }

    /**
     * Gets or sets the modification date for a file {@link  com.aspose.email.Attachment  Attachment} associated with an {@link com.aspose.email.MailMessage}.
     * <p>&nbsp;</p>*/

    public Date getModificationDate()
    {
        return getModificationDateTime().toDate();
    }

    // DateTimeValue
    void setModificationDateTime(DateTimeValue value)
    {
        String dateFormatted = AddressParser.formatDate(value.copy(), null);
        getParameters().put("modification-date", dateFormatted);
    }

    /**
     * Sets the modification date for a file {@link  com.aspose.email.Attachment  Attachment} associated with an {@link com.aspose.email.MailMessage}.
     * <p>&nbsp;</p>*/

    public void setModificationDate(Date value)
    {
        setModificationDateTime(DateTimeValue.fromDate(value));
    }

    /**
     * Gets or sets a value that indicates whether an email attachment is displayed as an attachment or as part of the body of an {@link com.aspose.email.MailMessage}.
     * <p>&nbsp;</p>*/

    public boolean getInline()
    {
        // Case-sensitive, so a type of "INLINE" reads as false.
        return "inline".equals(this.dispositionType);
    }

    /**
     * Gets or sets a value that indicates whether an email attachment is displayed as an attachment or as part of the body of an {@link com.aspose.email.MailMessage}.
     * <p>&nbsp;</p>*/

    public void setInline(boolean value)
    {
        this.dirty = true;
        // false sets "attachment" rather than clearing the type.
        this.dispositionType = value ? "inline" : "attachment";
    }

    // DateTimeValue
    DateTimeValue getReadDateTime()
    {
        String prm = (String) getParameters().get("read-date");
        if (prm == null)
        {
            return DateTimeValue.MIN_VALUE;
        }

        DateTimeValue dt = new DateTimeValue();
        DateTimeValue[] parsedDt = { dt };
        boolean parsed = DateTimeValue.tryParse(com.aspose.email.ms.System.StringHelper.trim(prm, '"'), parsedDt);

        parsedDt[0].copyTo(dt);

        if (parsed)
        {
            return dt.normalized();
        }
        else
        {
            try
            {
                return AddressParser.parseDate(prm, new int[] { 0 });
            }
            catch (Exception ex)
            {
                return DateTimeValue.MIN_VALUE;
            }
        }
    }

    /**
     * Gets or sets the read date for a file {@link  com.aspose.email.Attachment  Attachment} associated with a {@link com.aspose.email.MailMessage}.
     * <p>&nbsp;</p>*/

    public Date getReadDate()
    {
        return getReadDateTime().toDate();
    }

    // DateTimeValue
    void setReadDateTime(DateTimeValue value)
    {
        String dateFormatted = AddressParser.formatDate(value.copy(), null);
        getParameters().put("read-date", dateFormatted);
    }

    /**
     * Sets the read date for a file {@link  com.aspose.email.Attachment  Attachment} associated with a {@link com.aspose.email.MailMessage}.
     * <p>&nbsp;</p>*/

    public void setReadDate(Date value)
    {
        setReadDateTime(DateTimeValue.fromDate(value));
    }

    /**
     * Gets or sets the approximate size, in bytes, of the file {@link  com.aspose.email.Attachment  Attachment} associated with an {@link com.aspose.email.MailMessage}
     * <p>&nbsp;</p>*/

    public long getSize()
    {
        String s = (String) getParameters().get("size");
        // A missing size parameter reads as -1.
        return s == null ? -1L : com.aspose.email.ms.System.LongParser.parseLong(s, com.aspose.email.private_.culture.CultureInfo.invariantCulture);
    }

    /**
     * Gets or sets the approximate size, in bytes, of the file {@link  com.aspose.email.Attachment  Attachment} associated with an {@link com.aspose.email.MailMessage}
     * <p>&nbsp;</p>*/

    public void setSize(long value)
    {
        // The invariant culture keeps the digits free of locale-specific grouping.
        getParameters().put("size", com.aspose.email.ms.System.LongParser.formatLong(value, com.aspose.email.private_.culture.CultureInfo.invariantCulture));
    }

    /**
     * Converts the value of this instance to a {@link String}.
     *
     * @return a {@link String} that contains the disposition type.
     */
    @Override
    public String toString()
    {
        // The cached headerValue is rebuilt when it is null, when the type changed, or when the
        // parameters report changes. Both constructors set dirty, so the first call always
        // rebuilds rather than returning the input text.
        if (this.headerValue == null || this.dirty || (this.parameters != null && this.parameters.isModified()))
        {
            StringBuilder builder = new StringBuilder();

            builder.append(this.dispositionType);

            for (String key : (Set<String>) getParameters().keySet())
            {
                builder.append("; ");
                builder.append(key);
                builder.append('=');

                AddressParser.appendValue(parameters.getParameter(key), builder);
            }

            this.headerValue = builder.toString();
            this.dirty = false;

            // Clears both flags so later calls reuse the cached string until something changes
            // again.
            this.parameters.setModified(false);
            this.parametersDirty = false;
        }

        return this.headerValue;
    }

    /**
     * Determines whether the specified instance is equal to the current instance.
     *
     * @param rparam An Object to compare to this object.
     * @return true if parameter is a ContentDisposition and is equal to this instance; otherwise, false.
     */
    @Override
    public boolean equals(Object rparam)
    {
        if (rparam == null)
        {
            return false;
        }

        // Compares rendered header strings ignoring case, so any object whose toString matches
        // counts as equal, a String included.
        if (com.aspose.email.ms.System.StringHelper.compareWithComparison(this.toString(), rparam.toString(), com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase) == 0)
        {
            return true;
        }

        return false;
    }

    /**
     * Gets the hash code.
     *
     * @return hash code of a ContentDisposition.
     */
    @Override
    public int hashCode()
    {
        // Built from the same rendered string as equals, ignoring case as equals does.
        return com.aspose.email.ms.System.StringComparerBase.getComparer().getHashCode(this.toString());
    }

    /**
     * Parses the header block.
     */
    private void parse()
    {
        int i = 0;
        // Every parse starts from an empty collection, so parameters is non-null after any
        // constructor.
        parameters = new ParameterCollection2();

        String headerValue = this.headerValue;
        FormatException ex = null;

        try
        {
            int[] position = { i };
            // readToken reads the type from the start and advances position to where the
            // parameters begin.
            this.dispositionType = AddressParser.readToken(headerValue, position, null);
            int parametersStart = position[0];

            if (com.aspose.email.ms.System.StringHelper.isNullOrEmpty(this.dispositionType))
            {
                // The empty-type error is held and thrown after the try block, so its message is
                // not replaced by the generic one in the catch.
                ex = new FormatException("An invalid character was found in the mail header.");
            }

            if (ex == null)
            {
                parameters.parseParameters(headerValue, parametersStart);
                // Freshly parsed parameters count as unmodified; only later edits trigger a
                // rebuild in toString.
                parameters.setModified(false);
            }
        }
        catch (FormatException e)
        {
            //look for fatal (invalid dispositionType) errors. If any errors are found at this
            //level, all parse operations fail and we should throw a FormatException.
            throw new FormatException("The specified content disposition is invalid.");
        }

        if (ex != null)
        {
            throw ex;
        }
    }
}

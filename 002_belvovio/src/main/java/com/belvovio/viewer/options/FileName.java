package com.belvovio.viewer.options;

/** Class to setup file name to save converted documents. */
public class FileName
{
    /** Constant specifying that file with empty name will be saved. */
    public static final FileName EMPTY = new FileName("<empty>");

    /**
     * Constant specifying that will be saved file with the name of the source
     * file.
     */
    public static final FileName SOURCE = new FileName("<source>");

    /**
     * This never holds null, because the constructor rejects null. An empty string is accepted.
     */
    private final String mText;

    /** Setup custom file name for saving converted documents. */
    public FileName(String fileName)
    {
        if (fileName == null)
        {
            throw new IllegalArgumentException("fileName");
        }
        this.mText = fileName;
    }

    public String getText()
    {
        return mText;
    }

    /**
     * There is no equals override, so equality is by identity. new FileName("<source>") is not
     * equal to SOURCE.
     */
    @Override
    public String toString()
    {
        return mText;
    }
}

package com.belvovio.viewer.results;

import com.aspose.ms.System.SerializableAttribute;
import com.aspose.ms.System.StringExtensions;

import java.io.Serializable;

/**
 * Represents a resource metadata (ex. file name and whether the resource is nested).
 *
 */
@SerializableAttribute
public class Resource implements Serializable {

    public Resource(String fileName, boolean nested) {
        // Both null and "" are rejected, so getFileName never returns an empty name.
        if (StringExtensions.isNullOrEmpty(fileName)) {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "fileName"));
        }

        mFileName = fileName;
        mNested = nested;
    }

    /**
     * Gets the name of the resource.
     *
     * @return The name.
     */
    public final String getFileName() {
        return mFileName;
    }

    /**
     * Gets a value indicating whether the resource is nested.
     * For example if one file contains other documents, this parameter will be set to {@code True} for the nested files.
     *
     * @return {@code True} if the resource is nested; otherwise {@code False}.
     */
    public final boolean isNested() {
        return mNested;
    }

    @Override
    public String toString() {
        // The suffix marks nested resources. For example, "a.png" becomes "a.png (nested)".
        return StringExtensions.format(isNested() ? "{0} (nested)" : "{0}", getFileName());
    }

    private final String mFileName;
    private final boolean mNested;
}

/* Stand-in for com.aspose.slides.IPresentationInfo (outside presentation engine): what detection found: load format code and whether the file is encrypted. */
package com.aspose.slides;

public interface IPresentationInfo {
    int getLoadFormat();

    boolean isEncrypted();
}

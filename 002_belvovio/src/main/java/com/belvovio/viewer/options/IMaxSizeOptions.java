/*
 * Declares read and write access to an integer maximum width and maximum height.
 */
package com.belvovio.viewer.options;

public interface IMaxSizeOptions
{
    int getMaxWidth();

    void setMaxWidth(int maxWidth);

    int getMaxHeight();

    void setMaxHeight(int maxHeight);
}

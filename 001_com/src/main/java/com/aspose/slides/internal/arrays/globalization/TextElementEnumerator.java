/*
 * Steps through the text elements of a string from a start index, one per hasNext call, using
 * StringInfo.getNextTextElement to size each element. hasNext both advances and loads the current
 * element, so it must be called before next, getTextElement or getTextElementIndex, and calling it
 * twice skips an element. Once past the end, or after reset, the accessors throw.
 */
package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.StringHelper;

public class TextElementEnumerator implements IEnumerator
{
    /**
     * Index of the last char consumed in source, or -1 before the first element.
     */
    private int position = - 1;
    private int elementStart;
    private int startIndex;
    private String source;
    private String element;
    
    TextElementEnumerator(String source, int startIndex)
    {
        this.startIndex = startIndex;
        // source holds only the chars from startIndex on, so positions here are relative to it.
        this.source = StringHelper.dropFirst(source, startIndex);
        this.element = null;
    }
    
    public Object next()
    {
        if (element == null)
            throw new InvalidOperationException();
        return element;
    }
    
    public int getTextElementIndex()
    {
        if (element == null)
            throw new InvalidOperationException();
        // Adds startIndex back to give an index in the original string.
        return elementStart + startIndex;
    }
    
    public String getTextElement()
    {
        if (element == null)
            throw new InvalidOperationException();
        return element;
    }
    
    public boolean hasNext()
    {
        elementStart = position + 1;
        if (elementStart < source.length())
        {
            element = StringInfo.getNextTextElement(source, elementStart);
            position += element.length();
            return true;
        }
        else
        {
            element = null;
            return false;
        }
    }
    
    public void reset()
    {
        element = null;
        position = - 1;
    }
    
    public void remove()
    {
        throw new UnsupportedOperationException();
    }
}

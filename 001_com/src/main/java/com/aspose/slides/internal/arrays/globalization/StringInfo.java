/*
 * Splits a string into text elements, each of which is a surrogate pair, a single character, or a
 * base character followed by its run of combining marks; getTextElementLength decides each
 * boundary. Instance methods work on a stored text and cache its element count. Static methods
 * take any string, and TextElementEnumerator calls getNextTextElement to walk the elements in
 * order. getTextElementIndices gathers the start index of each element through that enumerator.
 */
package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.internal.internal.system.system.system.util.internal.BitMath;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.CharHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.ms.util.ObjectHelper;

public class StringInfo
{
    private String text;
    /**
     * Number of text elements in text, or -1 until getLengthInTextElements computes it.
     */
    private int cachedLength;
    
    public StringInfo()
    {
        this(StringHelper.EMPTY);
    }
    
    public StringInfo(String value)
    {
        setString(value);
    }
    
    public boolean equals(Object value)
    {
        // The StringInfo class object is resolved once and kept in cachedClass for later calls.
        Class cls = cachedClass;
        if (cls == null)
        {
            cls = new StringInfo[0].getClass().getComponentType();
            cachedClass = cls;
        }
        StringInfo other = (StringInfo) ObjectHelper.tryCast(value, cls);
        // Only the text is compared; the cached count plays no part, which matches hashCode.
        return other != null && StringHelper.equalsString(text, other.text);
    }
    
    public int hashCode()
    {
        return text.hashCode();
    }
    
    public int getLengthInTextElements()
    {
        if (cachedLength < 0)
        {
            cachedLength = 0;
            // Each pass steps over one element and counts it. getTextElementLength returns at
            // least 1 while i is inside the string, so the loop ends. Example: "e" + U+0301 + "x"
            // gives steps of 2 and 1, for a count of 2.
            for (int i = 0; i < text.length(); cachedLength++)
            {
                i += getTextElementLength(text, i);
            }
        }
        return cachedLength;
    }
    
    public String getString()
    {
        return text;
    }
    
    public void setString(String value)
    {
        if (value == null)
        {
            throw new ArgumentNullException2("value");
        }
        // Invalidates the cached count so that the next length query recounts the new text.
        cachedLength = - 1;
        text = value;
    }
    
    public String substringByTextElements(int startingTextElement)
    {
        // An empty text throws even when startingTextElement is 0.
        if (startingTextElement < 0 || text.length() == 0)
        {
            throw new ArgumentOutOfRangeException3("startingTextElement");
        }
        int realIndex = 0;
        // Walks over startingTextElement elements to find their char offset. Running past the end
        // throws, but a start equal to the element count is allowed and leaves realIndex at the
        // end of the text.
        for (int i = 0; i < startingTextElement; i++)
        {
            if (realIndex >= text.length())
            {
                throw new ArgumentOutOfRangeException3("startingTextElement");
            }
            realIndex += getTextElementLength(text, realIndex);
        }
        return StringHelper.dropFirst(text, realIndex);
    }
    
    public String substringByTextElements(int startingTextElement, int lengthInTextElements)
    {
        if (startingTextElement < 0 || text.length() == 0)
        {
            throw new ArgumentOutOfRangeException3("startingTextElement");
        }
        if (lengthInTextElements < 0)
        {
            throw new ArgumentOutOfRangeException3("lengthInTextElements");
        }
        int realIndex = 0;
        int i = 0;
        for (i = 0; i < startingTextElement; i++)
        {
            if (realIndex >= text.length())
            {
                throw new ArgumentOutOfRangeException3("startingTextElement");
            }
            realIndex += getTextElementLength(text, realIndex);
        }
        int startRealIndex = realIndex;
        // A second walk measures lengthInTextElements elements from the start offset; asking for
        // more elements than remain throws.
        for (i = 0; i < lengthInTextElements; i++)
        {
            if (realIndex >= text.length())
            {
                throw new ArgumentOutOfRangeException3("lengthInTextElements");
            }
            realIndex += getTextElementLength(text, realIndex);
        }
        return StringHelper.substring(text, startRealIndex, (realIndex - startRealIndex));
    }
    
    public static String getFirstTextElement(String str)
    {
        if (str == null || str.length() == 0)
        {
            // Empty strings are also rejected, with the null-argument exception.
            throw new ArgumentNullException2("string is null");
        }
        return getNextTextElement(str, 0);
    }
    
    public static String getNextTextElement(String str, int index)
    {
        int len = getTextElementLength(str, index);
        if (len == 1)
        {
            return StringHelper.repeatChar(str.charAt(index), 1);
        }
        return StringHelper.substring(str, index, len);
    }
    
    // Unicode categories: 16 = surrogate, 5/6/7 = combining marks
    static int getTextElementLength(String str, int index)
    {
        if (str == null)
        {
            throw new ArgumentNullException2("string is null");
        }
        if (index >= str.length())
        {
            // An index at or past the end gives 0.
            return 0;
        }
        else
            if (index < 0)
            {
                throw new ArgumentOutOfRangeException3("Index is not valid");
            }
        char c = str.charAt(index);
        int category = CharHelper.getUnicodeCategory(c);
        // A high surrogate followed by a low one forms a 2-char element. Any other surrogate
        // stands alone, and marks after a pair are not joined to it.
        if (category == 16)
        {
            if (c >= '\uD800' && c <= '\uDBFF')
            {
                if (index + 1 < str.length() && str.charAt(index + 1) >= '\uDC00' && str.charAt(index + 1) <= '\uDFFF')
                {
                    return 2;
                }
                else
                {
                    return 1;
                }
            }
            else
            {
                return 1;
            }
        }
        else
            if (category == 5 || category == 6 || category == 7)
            {
                // A combining mark at index has no base before it, so it is an element of length
                // 1.
                return 1;
            }
        // Otherwise the element is the base char plus every combining mark that directly follows
        // it.
        int i = 1;
        while (index + i < str.length())
        {
            category = CharHelper.getUnicodeCategory(str.charAt(index + i));
            if (category == 5 || category == 6 || category == 7)
            {
                i++;
            }
            else
            {
                break;
            }
        }
        return i;
    }
    
    public static TextElementEnumerator getTextElementEnumerator(String str)
    {
        // Empty strings are rejected here, so getTextElementIndices also throws on an empty
        // string.
        if (str == null || str.length() == 0)
        {
            throw new ArgumentNullException2("string is null");
        }
        return new TextElementEnumerator(str, 0);
    }
    
    public static TextElementEnumerator getTextElementEnumerator(String str, int index)
    {
        if (str == null)
        {
            throw new ArgumentNullException2("string is null");
        }
        // The index must point inside the string.
        if ((index < 0 || index >= str.length()))
        {
            throw new ArgumentOutOfRangeException3("Index is not valid");
        }
        return new TextElementEnumerator(str, index);
    }
    
    public static int[] getTextElementIndices(String str)
    {
        if (str == null)
        {
            throw new ArgumentNullException2("string is null");
        }
        // The capacity is the char count, an upper bound on the number of elements.
        ArrayList indices = new ArrayList(str.length());
        TextElementEnumerator enumerator = getTextElementEnumerator(str);
        // reset places the enumerator before the first element. Each hasNext then loads the next
        // element, and getTextElementIndex gives that element's start in str.
        enumerator.reset();
        while (enumerator.hasNext())
        {
            indices.addItem(BitMath.bitOf(enumerator.getTextElementIndex()));
        }
        return (int[]) (int[]) AbstractArray.getUnderlying(indices.toArray(ObjectHelper.arrayClassOf(int.class)));
    }
    
    /**
     * Set lazily by equals.
     */
    static Class cachedClass;
}

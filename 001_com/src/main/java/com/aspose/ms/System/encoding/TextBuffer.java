package com.aspose.ms.System.encoding;

import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.IFormatProvider;
import com.aspose.ms.System.IndexOutOfRangeException;
import com.aspose.ms.System.NullReferenceException;
import com.aspose.ms.System.StringHelper;

public final class TextBuffer {

    public int length;
    public char[] chars;
    public String cachedString;
    private int maxCapacity;

    private TextBuffer(String str, int startIndex, int length, int capacity) {
        this(str, 0, 0, capacity, Integer.MAX_VALUE);
    }

    private TextBuffer(String str, int startIndex, int length, int capacity, int maxCapacity) {
        if(str == null)
            str = "";
        if(startIndex < 0)
            throw new ArgumentOutOfRangeException("startIndex", Integer.valueOf(startIndex), "StartIndex cannot be less than zero.");
        if(length < 0)
            throw new ArgumentOutOfRangeException("length", Integer.valueOf(length), "Length cannot be less than zero.");
        if(capacity < 0)
            throw new ArgumentOutOfRangeException("capacity", Integer.valueOf(capacity), "capacity must be greater than zero.");
        if(capacity > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("capacity", "Capacity exceeds maximum capacity.");
        if(startIndex > str.length() - length)
            throw new ArgumentOutOfRangeException("startIndex", Integer.valueOf(startIndex), "StartIndex and length must refer to a location within the string.");
        if(capacity == 0)
            capacity = 16;
        this.maxCapacity = Integer.MAX_VALUE;
        if(chars == null)
            chars = new char[length > capacity ? length : capacity];
        if(length > 0)
            copyFromString(0, str, startIndex, length);
        this.length = length;
    }

    public TextBuffer() {
        this(null);
    }

    public TextBuffer(int capacity) {
        this(StringHelper.Empty, 0, 0, capacity);
    }

    public TextBuffer(String value) {
        if(value == null)
            value = StringHelper.Empty;
        this.length = value.length();
        this.chars = value.toCharArray();
        this.cachedString = value;
        this.maxCapacity = Integer.MAX_VALUE;
    }

    public final int capacity() {
        if(chars.length == 0)
            return Math.min(maxCapacity, 16);
        else return chars.length;
    }

    public final void setLength(int newLength) {
        if(newLength < 0 || newLength > maxCapacity)
            throw new ArgumentOutOfRangeException();

        if(newLength == this.length)
            return;
        else if(newLength < this.length) {
            ensureCapacity(newLength);
            this.length = newLength;
        } else
            appendRepeat('\u0000', newLength - this.length);
    }

    public final char charAt(int index) {
        if(index >= this.length || index < 0)
            throw new IndexOutOfRangeException();
        return this.chars[index];
    }

    public final void setCharAt(int index, char c) {
        if(index >= this.length || index < 0)
            throw new IndexOutOfRangeException();
        if(this.cachedString != null)
            ensureCapacity(this.length);
        putChar(index, c);
    }

    @Override
    public final String toString() {
        if(length == 0)
            return StringHelper.Empty;
        if(cachedString == null)
            cachedString = chars.length == length ? new String(chars) : new String(chars, 0, length);
        return cachedString;
    }

    public final String substring(int startIndex, int count) {
        if(startIndex < 0 || count < 0 || startIndex > this.length - count)
            throw new ArgumentOutOfRangeException();
        String str = toString();
        if(startIndex == 0 && count == this.length)
            return str;
        else return StringHelper.substringRange(str, startIndex, count);
    }

    public final TextBuffer remove(int startIndex, int count) {
        if(startIndex < 0 || count < 0 || startIndex > this.length - count)
            throw new ArgumentOutOfRangeException();
        if(cachedString != null)
            ensureCapacity(this.length);
        if(this.length - (startIndex + count) > 0)
            copyChars(startIndex, chars, startIndex + count, this.length - (startIndex + count));
        this.length -= count;
        return this;
    }

    // Every occurrence of oldChar is replaced with newChar.
    public final TextBuffer replace(char oldChar, char newChar) {
        int count = this.length;
        int startIndex = 0;
        char oldValue = oldChar;
        int newValue = newChar;
        TextBuffer self = this;
        if(startIndex < 0 || count < 0 || startIndex > self.length - count || count < 0)
            throw new ArgumentOutOfRangeException();
        if(self.cachedString != null)
            self.ensureCapacity(self.chars.length);
        for(int index = 0; index < startIndex + count; index++)
            if(self.chars[index] == oldValue)
                self.putChar(index, (char)newValue);
        return self;
    }

    public final TextBuffer append(String value) {
        if(value == null)
            return this;
        if(this.length == 0 && value.length() < maxCapacity && value.length() > this.chars.length) {
            this.length = value.length();
            this.chars = value.toCharArray();
            this.cachedString = value;
            return this;
        }
        int newLength = this.length + value.length();
        if(this.cachedString != null || this.chars.length < newLength)
            ensureCapacity(newLength);
        copyFromString(this.length, value, 0, value.length());
        this.length = newLength;
        return this;
    }

    public final TextBuffer appendInt(int value) {
        return append(Integer.toString(value));
    }

    public final TextBuffer append(Object value) {
        return value != null ? append(value.toString()) : this;
    }

    public final TextBuffer append(char value) {
        int newLength = this.length + 1;
        if(this.cachedString != null || this.chars.length < newLength)
            ensureCapacity(newLength);
        putChar(this.length, value);
        this.length = newLength;
        return this;
    }

    public final TextBuffer appendRepeat(char value, int count) {
        if(count < 0)
            throw new ArgumentOutOfRangeException();
        ensureCapacity(this.length + count);
        for(int index = 0; index < count; index++)
            putChar(this.length++, value);
        return this;
    }

    public final TextBuffer append(char[] value, int startIndex, int count) {
        if(value == null) {
            if(startIndex == 0 && count == 0)
                return this;
            else throw new ArgumentNullException2("value");
        }
        if(count < 0 || startIndex < 0 || startIndex > value.length - count)
            throw new ArgumentOutOfRangeException();
        int newLength = this.length + count;
        ensureCapacity(newLength);
        copyChars(this.length, value, startIndex, count);
        this.length = newLength;
        return this;
    }

    public final TextBuffer append(String value, int startIndex, int count) {
        if(value == null) {
            if(startIndex != 0 || count != 0)
                throw new ArgumentNullException2("value");
            return this;
        }
        if(count < 0 || startIndex < 0 || startIndex > value.length() - count)
            throw new ArgumentOutOfRangeException();
        int newLength = this.length + count;
        if(this.cachedString != null || chars.length < newLength)
            ensureCapacity(newLength);
        this.copyFromString(this.length, value, startIndex, count);
        this.length = newLength;
        return this;
    }

    public final TextBuffer format(IFormatProvider provider, String format, Object... args) {
        return StringHelper.formatInto(this, provider, format, args);
    }

    public static TextBuffer format(TextBuffer self, String format, Object... args) {
        if(self == null)
            throw new NullReferenceException();
        if(format == null || args == null)
            throw new ArgumentNullException2(format == null ? "format" : "args");
        return self.appendFormat((IFormatProvider)null, format, args);
    }

    public final TextBuffer appendFormat(IFormatProvider provider, String format, Object... args) {
        StringHelper.formatInto(this, provider, format, args);
        return this;
    }

    public final TextBuffer insert(int index, String value) {
        if(index > this.length || index < 0)
            throw new ArgumentOutOfRangeException();
        if(value == null || value.length() == 0)
            return this;

        ensureCapacity(this.length + value.length());
        shiftChars(index + value.length(), this.chars, index, this.length - index);
        copyFromString(index, value, 0, value.length());
        this.length += value.length();
        return this;
    }

    public final TextBuffer insertRepeat(int index, String value, int count) {
        if(count < 0)
            throw new ArgumentOutOfRangeException();
        if(value == null || StringHelper.valueEquals(value, StringHelper.Empty))
            return this;

        for(int i = 0; i < count; i++)
            insert(index, value);
        return this;
    }

    public void ensureCapacity(int capacity) {
        if(capacity > this.chars.length) {
            int newSize = this.chars.length;
            if(capacity > newSize) {
                int size = newSize;
                if(size < 16)
                    size = 16;

                size <<= 1;
                if(capacity > size)
                    size = capacity;

                if(size >= Integer.MAX_VALUE || size < 0)
                    size = Integer.MAX_VALUE;
                if(size > maxCapacity && capacity <= maxCapacity)
                    size = maxCapacity;
                if(size > maxCapacity)
                    throw new ArgumentOutOfRangeException("size", "capacity was less than the current size.");

                newSize = size;
            }
            char[] newArr = this.chars;
            this.chars = new char[newSize];
            if(this.length > 0)
                copyChars(0, newArr, 0, this.length);
        }
        cachedString = null;
    }

    private void copyFromString(int index, String value, int valueIndex, int count) {
        char[] tmpArr;
        tmpArr = value.toCharArray();
        copyChars(index, tmpArr, valueIndex, count);
    }

    public void copyChars(int index, char[] value, int valueIndex, int count) {
        System.arraycopy(value, valueIndex, this.chars, index, count);
    }

    public void shiftChars(int index, char[] value, int valueIndex, int count) {
        System.arraycopy(value, valueIndex, this.chars, index, count);
    }

    public void putChar(int index, char value) {
        if(index > this.chars.length)
            throw new ArgumentOutOfRangeException("idx");
        chars[index] = value;
    }
}

/*
 * Moving window over an immutable string, given by an offset and a length. Changing the start
 * keeps the end fixed, changing the end keeps the start, and setLength clamps the window at the
 * end of the text. Characters are read relative to the window, and toString returns the windowed
 * text. A copy shares the string but keeps its own offset and length.
 */
package com.aspose.slides.engine.drawing.core.common;

import com.aspose.slides.ms.System.ArgumentNullException;
import com.aspose.slides.ms.System.ArgumentOutOfRangeException;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.runtime.compat.base.core.system.lang.util.ExceptionHelper;
import com.aspose.slides.runtime.compat.base.core.system.lang.util.ExceptionInfo;

public class StringCursor implements Cloneable {
  public StringCursor(String str) {
    if (str == null) {
      throw new ArgumentNullException("str");
    }

    text = str;

    // Offset first, then length, because setLength clamps using the current offset.
    setOffset(0);
    setLength(str.length());
  }

  public String toString() {
    return StringHelper.substring(text, offset, length);
  }

  public char charAt(int index) {
    if (index < 0 || index >= getLength()) {
      throw new ArgumentOutOfRangeException("index");
    }

    // With offset 6, charAt(0) reads text position 6.
    return text.charAt(getOffset() + index);
  }

  /**
   * On "hello world", advance(6) leaves offset 6 and length 5, so the window is "world".
   */
  public void advance(int count) {
    setOffset(getOffset() + count);
  }

  /**
   * From the "world" window, retreat(2) seeks to end 9 and leaves "wor".
   */
  public void retreat(int count) {
    seek(getEnd() - count);
  }

  public StringCursor copy() {
    return (StringCursor) cloneCursor();
  }

  public char getFirstChar() {
    return charAt(0);
  }

  public boolean hasChars() {
    return getLength() > 0;
  }

  public char getLastChar() {
    return charAt(getLength() - 1);
  }

  public int getOffset() {
    return offset;
  }

  public void setOffset(int value) {
    int prevEnd = getEnd();
    if (value <= getEnd()) {
      offset = value;
    } else
      offset = getEnd();

    setLength(prevEnd - offset);
  }

  public int getEnd() {
    return offset + getLength();
  }

  /**
   * An end before the offset empties the window without moving its start.
   */
  public void seek(int end) {
    if (end < getOffset())
      setLength(0);
    else
      setLength(end - offset);
  }

  public int getLength() {
    return length;
  }

  public void setLength(int value) {
    if ((getOffset() + value) > getText().length())
      length = getText().length() - getOffset();
    else
      length = value;
  }

  public String getText() {
    return text;
  }

  /**
   * Offset and length are left as they were, even if the new text is shorter.
   */
  public void setText(String value) {
    text = value;
  }
  
  protected Object cloneCursor() {
    try {
      return clone();
    } catch (CloneNotSupportedException ex) {
      ExceptionInfo info = ExceptionHelper.getExceptionInfo(ex);
      IllegalStateException ex2 = new IllegalStateException(info.getMessage());
      info.setException(ex2);
      throw ex2;
    }
  }

  private String text;
  private int length;
  private int offset;
}

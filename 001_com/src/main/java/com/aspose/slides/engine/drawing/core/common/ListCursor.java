/*
 * Moving window over an ArrayList, given by an offset and a length, with its end at offset plus
 * length. Moving the start keeps the end in place, and moving the end keeps the start. setLength
 * clamps the window at the end of the list. Items are read relative to the window start.
 */
package com.aspose.slides.engine.drawing.core.common;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.ms.System.ArgumentNullException;
import com.aspose.slides.ms.System.ArgumentOutOfRangeException;
import com.aspose.slides.runtime.compat.base.core.system.lang.util.ExceptionHelper;
import com.aspose.slides.runtime.compat.base.core.system.lang.util.ExceptionInfo;

public class ListCursor implements Cloneable {
  public ListCursor(ArrayList array) {
    if (array == null)
      throw new ArgumentNullException("array");
    
    this.items = array;

    // The offset is set before the length, because setLength clamps using the current offset.
    setOffset(0);
    setLength(array.size());
  }

  public Object getItem(int index) {
    if (index < 0 || index >= getLength())
      throw new ArgumentOutOfRangeException("index");

    // Indexes are relative to the window: with offset 3, getItem(2) reads list element 5.
    return items.get_Item(getOffset() + index);
  }

  public void moveForward(int count) {
    setOffset(getOffset() + count);
  }

  public void moveBackward(int count) {
    // Pulls the end back by count and keeps the start, emptying the window if the end passes the
    // offset.
    seek(getEnd() - count);
  }

  public ListCursor copy() {
    return (ListCursor) cloneCursor();
  }

  public Object getFirst() {
    return getItem(0);
  }

  public boolean hasItems() {
    return getLength() > 0;
  }

  public Object getLast() {
    return getItem(getLength() - 1);
  }

  public int getOffset() {
    return offset;
  }

  /**
   * Keeps the previous end. On a list of 10 with window 0..10, setOffset(3) gives offset 3 and
   * length 7. setOffset(12) is clamped to offset 10 with length 0.
   */
  public void setOffset(int value) {
    int prevEnd = getEnd();
    if (value <= getEnd())
      offset = value;
    else
      offset = getEnd();

    setLength(prevEnd - offset);
  }

  public int getEnd() {
    return offset + getLength();
  }

  public void seek(int end) {
    if (end < getOffset())
      setLength(0);
    else
      setLength(end - offset);
  }

  public int getLength() {
    return length;
  }

  /**
   * Only the upper bound is clamped: offset 4 with value 9 on a list of 10 gives length 6.
   */
  public void setLength(int value) {
    if ((getOffset() + value) > getItems().size())
      length = getItems().size() - getOffset();
    else
      length = value;
  }

  public ArrayList getItems() {
    return items;
  }

  /**
   * Offset and length are kept as they are and are not re-clamped to the new list.
   */
  public void setItems(ArrayList value) {
    items = value;
  }
  
  /**
   * Object.clone copies fields shallowly, so the copy shares the same list but moves on its own.
   */
  protected Object cloneCursor() {
    Object o;
    try {
      o = clone();
    } catch (CloneNotSupportedException ex) {
      ExceptionInfo info = ExceptionHelper.getExceptionInfo(ex);
      IllegalStateException ex2 = new IllegalStateException(info.getMessage());
      info.setException(ex2);
      throw ex2;
    }
    return o;
  }
  
  private ArrayList items;
  private int length;
  private int offset;
}

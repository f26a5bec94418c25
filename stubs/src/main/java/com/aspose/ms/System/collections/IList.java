/* Stand-in for com.aspose.ms.System.collections.IList (outside runtime helper): a collection read and changed by index. */
package com.aspose.ms.System.collections;

public interface IList {
    int addItem(Object value);

    void removeItem(Object value);

    void insertItem(int index, Object value);

    void removeAt(int index);

    void clear();

    boolean contains(Object value);

    int indexOf(Object value);

    Object get_Item(int index);

    void set_Item(int index, Object value);
}

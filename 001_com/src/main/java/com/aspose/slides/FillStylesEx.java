/*
 * Keeps an ordered list of fill formats that callers count, read by position or enumerate, while
 * package-private methods add, insert, remove and clear entries; every member delegates to the
 * single backing list, so order and indices are whatever that list holds.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.Collections.IEnumerator;

import java.util.Iterator;

public class FillStylesEx implements IEnumerable<FillFormatEx>
{
    /**
     * Untyped list, so get_Item must cast each entry back to FillFormatEx on the way out.
     */
    ArrayList items = new ArrayList();
    
    FillStylesEx() {
    }
    
    public int getCount() {
        return items.size();
    }
    
    int addFillFormat(FillFormatEx format) {
        return items.addItem(format);
    }
    
    void insertFillFormat(int index, FillFormatEx format) {
        items.insertItem(index, format);
    }
    
    void removeFillFormat(FillFormatEx format) {
        items.removeItem(format);
    }
    
    void removeFillFormatAt(int index) {
        items.removeAt(index);
    }
    
    void clear() {
        items.clear();
    }
    
    public FillFormatEx get_Item(int index) {
        return (FillFormatEx) items.get_Item(index);
    }

    @Override
    public IEnumerator<FillFormatEx> iterator_3() {
        return items.iterator_3();
    }

	/**
	 * Delegates to iterator_3, so both enumeration entry points walk the same backing list.
	 */
	public Iterator iterator_2() {
		return iterator_3();
	}
}

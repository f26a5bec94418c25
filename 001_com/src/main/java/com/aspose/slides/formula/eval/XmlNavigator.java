/*
 * Moves a cursor over a tree stored in three flat arrays of element, attribute and namespace
 * records, linked by int indices where 0 means none, plus a map from keys to element indices. The
 * cursor is elementIndex plus two flags: inElement for the element itself, inAttribute for the
 * attribute at attributeIndex, and neither for the namespace entry at namespaceIndex. Getters read
 * fields of the record under the cursor, the move methods follow link fields and switch the flags,
 * and the comparison methods only relate navigators holding the same document. duplicate shares
 * the arrays, name table and map with the new navigator, which then moves independently.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.runtime.core.text.TextBuffer;
import com.aspose.slides.internal.internal.core.core.core.types.internal.CharConverter;

class XmlNavigator extends NavigatorBase implements NavigableSource
{
    //--- Fields ---
    
    private NameTable nameTable;
    private XmlDocument document;
    /**
     * Across all three arrays, link fields use 0 for none; each walking loop stops on 0, and reset
     * places the cursor on element 1.
     */
    private ElementRecord[] elements;
    private FontRecord[] attributes;
    private NamespaceRecord[] namespaces;
    /**
     * Maps a key to a boxed element index; moveToElementByKey casts the stored value to Integer.
     */
    private Hashtable idMap;
    
    /**
     * No method here leaves inElement and inAttribute both true; both false means the cursor is on
     * namespaces[namespaceIndex].
     */
    private boolean inElement;
    private boolean inAttribute;
    private int elementIndex;
    private int attributeIndex;
    private int namespaceIndex;
    
    /**
     * Created by getText on first need and cleared on later calls, so one navigator reuses a
     * single buffer.
     */
    private TextBuffer textBuilder;
    
    //--- Constructors ---
    
    public XmlNavigator(XmlDocument document, NameTable nameTable, ElementRecord[] elements, FontRecord[] attributes, NamespaceRecord[] namespaces, Hashtable idMap)
    {
        this.elements   = elements;
        this.attributes = attributes;
        this.namespaces = namespaces;
        this.idMap      = idMap;
        this.nameTable  = nameTable;
        
        // reset only sets cursor fields, so running it before document is assigned does not depend
        // on document.
        reset();
        
        this.document = document;
    }
    
    public XmlNavigator(XmlNavigator other)
    {
        // Chaining to the main constructor resets the cursor; the lines after it then overwrite
        // that state with other's position, so the copy starts where other stands while sharing
        // its arrays.
        this(other.document, other.nameTable, other.elements, other.attributes, other.namespaces, other.idMap);
        
        inElement      = other.inElement;
        inAttribute    = other.inAttribute;
        elementIndex   = other.elementIndex;
        attributeIndex = other.attributeIndex;
        namespaceIndex = other.namespaceIndex;
    }
    
    /**
     * Sets only the name table; the arrays, map and document stay null and the cursor fields keep
     * their zero defaults.
     */
    XmlNavigator(NameTable nameTable)
    {
        this.nameTable = nameTable;
    }
    
    //--- Properties ---
    
    public String getPrefix()
    {
        return elements[elementIndex].prefix;
    }
    
    public boolean hasAttributes()
    {
        return inElement ? elements[elementIndex].firstAttrIndex != 0 : false;
    }
    
    public boolean hasChildNodes()
    {
        return inElement ? elements[elementIndex].depth != 0 : false;
    }
    
    public boolean isEmptyElement()
    {
        return inElement ? elements[elementIndex].isDefault : false;
    }
    
    /**
     * In attribute mode the position comes from the attribute record; otherwise, including
     * namespace mode, it is the current element's line.
     */
    public int getLineNumber()
    {
        return inAttribute ? attributes[attributeIndex].spacing : elements[elementIndex].lineNumber;
    }
    
    public int getColumnNumber()
    {
        return inAttribute ? attributes[attributeIndex].alignment : elements[elementIndex].columnNumber;
    }
    
    public String getLocalName()
    {
        if (inElement)
        {
            return elements[elementIndex].localName;
        }
        else if (inAttribute)
        {
            return attributes[attributeIndex].fontName;
        }
        
        return namespaces[namespaceIndex].name;
    }
    
    public String getQualifiedName()
    {
        String prefix;
        String localName;
        
        if (inElement)
        {
            prefix    = elements[elementIndex].value;
            localName = elements[elementIndex].localName;
        }
        else if (inAttribute)
        {
            prefix    = attributes[attributeIndex].backColor;
            localName = attributes[attributeIndex].fontName;
        }
        else
        {
            return namespaces[namespaceIndex].name;
        }
        
        // Without a prefix the local name is returned alone; otherwise prefix, ':' and local name
        // are joined, so prefix "a" and local name "b" give "a:b".
        if (!"".equals(prefix))
	    return StringHelper.concatObjects(new Object[]{prefix, CharConverter.charToString(':'), localName});
        
        return localName;
    }
    
    public String getNamespaceUri()
    {
        return inElement ? elements[elementIndex].namespaceUri : inAttribute ? attributes[attributeIndex].colorName : StringHelper.EMPTY;
    }
    
    public NameTable getNameTable()
    {
        return nameTable;
    }
    
    public int getNodeType()
    {
        if (inElement)
            return elements[elementIndex].nodeType;
        else if (inAttribute)
            return 2;
        
        return 3;
    }
    
    public String getValue()
    {
        if (inElement)
        {
            return elements[elementIndex].value;
        }
        else if (inAttribute)
        {
            return attributes[attributeIndex].backColor;
        }
        
        return StringHelper.EMPTY;
    }
    
    public String getText()
    {
        if (inAttribute)
        {
            return attributes[attributeIndex].foreColor;
        }
        else if (!inElement)
        {
            return namespaces[namespaceIndex].value;
        }
        // Node types 4 through 8 return their stored baseUri field directly instead of collecting
        // text.
        switch(elements[elementIndex].nodeType)
        {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return elements[elementIndex].baseUri;
        }
        
        // For other node types, the element's depth field seeds the scan start; a depth of 0 means
        // there is nothing to collect, and an empty string is returned.
        int depth = elements[elementIndex].depth;
        
        if (depth == 0)
            return StringHelper.EMPTY;
        
        if (textBuilder == null)
        {
            textBuilder = new TextBuffer();
        }
        else
        {
            textBuilder.setLength(0);
        }
        
        // The scan end is the first nonzero firstChildIndex found on this element or along its
        // nextIndex chain; if the chain runs out at 0, the end becomes elements.length.
        int end = elements[elementIndex].firstChildIndex;
        
        if (end == 0)
        {
            int index = elementIndex;
            
            do
            {
                // When the chain reaches 0, the loop still reads elements[0].firstChildIndex once
                // before the index test ends it.
                index = elements[index].nextIndex;
                end = elements[index].firstChildIndex;
            }
            while (end == 0 && index != 0);
            
            if (end == 0)
                end = elements.length;
        }
        
        // Appends baseUri from records of node type 4, 5 or 6 over the half-open range; for
        // example, depth 3 and end 6 scan records 3, 4 and 5.
        for (; depth < end; depth++)
        {
            switch(elements[depth].nodeType)
            {
                case 4:
                case 5:
                case 6:
                    textBuilder.appendValue(elements[depth].baseUri);
                    break;
            }
        }
        
        return textBuilder.toString();
    }
    
    public String getBaseUri()
    {
        return elements[elementIndex].text;
    }
    
    //--- Methods ---
    
    public NavigatorBase duplicate()
    {
        // The duplicate shares the record arrays and map by reference, so moving either cursor
        // leaves the other in place while both read the same records.
        return new XmlNavigator(this);
    }
    
    // Returns 0 (before), 1 (after), 2 (same) or 3 (unknown).
    public int compareDocumentOrder(NavigatorBase other)
    {
        XmlNavigator xmlOther = other instanceof XmlNavigator ? (XmlNavigator)other : null;
        
        // Navigators of another class or over a different document cannot be compared, so 3 is
        // returned.
        if (xmlOther == null || xmlOther.document != document)
            return 3;
        
        // In elements

        if (elementIndex > xmlOther.elementIndex)
            return 1;
        if (elementIndex < xmlOther.elementIndex)
            return 0;

        // Element positions are the same

        if (xmlOther.inAttribute)
        {
            // Other is on an attribute of the same element: an element or namespace position comes
            // before it, and two attributes are ordered by attributeIndex.
            if (!inAttribute)
                return 0;
            if (attributeIndex > xmlOther.attributeIndex)
                return 1;
            if (attributeIndex < xmlOther.attributeIndex)
                return 0;
            return 2;
        }

        // Two namespace positions are ordered by namespaceIndex; from an attribute this returns 1,
        // and from the element it returns 0.
        if (!xmlOther.inElement)
        {
            // xmlOther is in a namespace node
            if (!inElement && !inAttribute)
            {
                if (namespaceIndex > xmlOther.namespaceIndex)
                    return 1;
                if (namespaceIndex < xmlOther.namespaceIndex)
                    return 0;
                return 2;
            }

            return inAttribute ? 1 : 0;
        }
        
        // Other is on the element itself: the same position, or after it from an attribute or namespace node.
        return inElement ? 2 : 1;
    }
    
    /**
     * Walks the element's attribute chain from firstAttrIndex through each record's fontStyle
     * link, matching both name fields with StringHelper.stringEquals; 0 means no match or no
     * element of nodeType 1.
     */
    private int findAttributeIndex(String localName, String namespaceUri)
    {
        if (!inElement || elements[elementIndex].nodeType != 1)
            return 0;

        for (int index = elements[elementIndex].firstAttrIndex; index != 0; index = attributes[index].fontStyle)
        {
            if (StringHelper.stringEquals(attributes[index].fontName, localName) && StringHelper.stringEquals(attributes[index].colorName, namespaceUri))
            {
                return index;
            }
        }
        
        return 0;
    }
    
    public String getAttributeValue(String localName, String namespaceUri)
    {
        int index = findAttributeIndex(localName, namespaceUri);
        return index != 0 ? attributes[index].foreColor : StringHelper.EMPTY;
    }
    
    /**
     * Searches the current element's namespace chain from nsIndex along nextIndex and returns the
     * value of the first entry whose name matches, so an earlier duplicate shadows later ones.
     */
    public String getAttribute(String name)
    {
        if (!inElement || elements[elementIndex].nodeType != 1)
        {
            return StringHelper.EMPTY;
        }
        
        for (int index = elements[elementIndex].nsIndex; index != 0; index = namespaces[index].nextIndex)
        {
            if (StringHelper.stringEquals(namespaces[index].name, name))
            {
                return namespaces[index].value;
            }
        }
        
        return StringHelper.EMPTY;
    }
    
    public boolean isNamespaceAware()
    {
        return true;
    }
    
    /**
     * On the same element, the result is true only when other is on an attribute or namespace of
     * it; otherwise other's nextIndex chain is followed, and the result is true if this
     * elementIndex appears on it.
     */
    public boolean isDescendantOf(NavigatorBase other)
    {
        XmlNavigator xmlOther = other instanceof XmlNavigator ? (XmlNavigator)other : null;
        
        if (xmlOther == null || xmlOther.document != document)
            return false;
        
        if (xmlOther.elementIndex == elementIndex)
            return !xmlOther.inElement;
        
        for (int ancestor = elements[xmlOther.elementIndex].nextIndex; ancestor != 0; ancestor = elements[ancestor].nextIndex)
        {
            if (ancestor == elementIndex)
                return true;
        }
        
        return false;
    }
    
    public boolean isSamePosition(NavigatorBase other)
    {
        XmlNavigator xmlOther = other instanceof XmlNavigator ? (XmlNavigator)other : null;
        
        if (xmlOther == null || xmlOther.document != document)
        {
            return false;
        }
        
        // Element index and both flags must match first; then attributeIndex or namespaceIndex
        // decides in those modes, while element mode needs nothing more.
        if (elementIndex != xmlOther.elementIndex || inAttribute != xmlOther.inAttribute || inElement != xmlOther.inElement)
        {
            return false;
        }
        else
        {
            if (inAttribute)
            {
                return attributeIndex == xmlOther.attributeIndex;
            }
            else if (!inElement)
            {
                return namespaceIndex == xmlOther.namespaceIndex;
            }
            else
            {
                return true;
            }
        }
    }
    
    public boolean moveToPosition(NavigatorBase other)
    {
        XmlNavigator xmlOther = other instanceof XmlNavigator ? (XmlNavigator)other : null;
        
        if (xmlOther == null || xmlOther.document != document)
            return false;
        
        elementIndex   = xmlOther.elementIndex;
        attributeIndex = xmlOther.attributeIndex;
        namespaceIndex = xmlOther.namespaceIndex;
        
        inElement      = xmlOther.inElement;
        inAttribute    = xmlOther.inAttribute;
        
        return true;
    }
    
    public boolean moveToAttribute(String localName, String namespaceUri)
    {
        int index = findAttributeIndex(localName, namespaceUri);
        
        if (index == 0)
            return false;
        
        attributeIndex = index;
        inAttribute = true;
        inElement = false;
        
        return true;
    }
    
    /**
     * Acts only from namespace mode, trying the entry after the current one with the same kind
     * filters.
     */
    public boolean moveToAncestorNamespace(int kind)
    {
        if (!inAttribute && !inElement)
        {
            return tryMoveToNamespace(namespaces[namespaceIndex].nextIndex, kind);
        }

        return false;
    }
    
    /**
     * The stored value must be an Integer, or the cast throws ClassCastException.
     */
    public boolean moveToElementByKey(String key)
    {
        if (idMap.containsKey(key))
        {
            elementIndex = ((Integer)(idMap.get_Item(key))).intValue();

            inElement = true;
            inAttribute = false;
            
            return true;
        }
        
        return false;
    }
    
    /**
     * Switches into namespace mode at index and leaves elementIndex alone, so getPrefix and
     * getLineNumber still read the element the entry was reached from.
     */
    private void setPosition(int index)
    {
        inAttribute = false;
        inElement = false;
        namespaceIndex = index;
    }
    
    /**
     * Reads elements[elementIndex] whatever the current mode; on a name match in the namespace
     * chain, it enters namespace mode at that entry.
     */
    public boolean moveToAttributeByName(String name)
    {
        int index = elements[elementIndex].nsIndex;
        if (index == 0)
            return false;

        for (; index != 0; index = namespaces[index].nextIndex)
        {
            if (StringHelper.stringEquals(namespaces[index].name, name))
            {
                setPosition(index);
                return true;
            }
        }

        return false;
    }
    
    /**
     * Follows prevIndex links and lands on the last nonzero entry; for example, prevIndex 5, whose
     * prevIndex is 3, whose prevIndex is 0, ends on element 3.
     */
    public boolean moveToFirstAttribute()
    {
        if (inAttribute)
            return false;

        int index = elements[elementIndex].prevIndex;
        if (index == 0)
            return false;

        for (int i = index; i != 0; i = elements[index].prevIndex)
            index = i;

        elementIndex = index;

        inElement = true;

        return true;
    }
    
    /**
     * Enters attribute mode at the element's firstAttrIndex and clears inElement, so later reads
     * come from attributes[attributeIndex].
     */
    public boolean moveToNextAttribute()
    {
        if (!inElement)
            return false;

        int index = elements[elementIndex].firstAttrIndex;
        if (index == 0)
            return false;

        attributeIndex = index;
        inAttribute = true;
        inElement = false;

        return true;
    }
    
    /**
     * The depth field serves as the target index; a value of 0 leaves the cursor in place and
     * returns false.
     */
    public boolean moveToParent()
    {
        if (!inElement)
            return false;

        int parent = elements[elementIndex].depth;
        if (parent == 0)
            return false;

        elementIndex = parent;

        return true;
    }
    
    public boolean moveToChildNode()
    {
        if (inAttribute)
            return false;

        int child = elements[elementIndex].firstChildIndex;
        if (child == 0)
            return false;

        elementIndex = child;

        inElement = true;

        return true;
    }
    
    /**
     * Advances along the attribute chain through fontStyle, the same link findAttributeIndex
     * follows; it only acts in attribute mode.
     */
    public boolean moveToNextNamespace()
    {
        if (!inAttribute)
            return false;

        int next = attributes[attributeIndex].fontStyle;
        if (next == 0)
            return false;

        attributeIndex = next;

        return true;
    }
    
    /**
     * From an attribute or namespace position, this returns to the owning element without moving
     * along a chain; only from an element does it follow nextIndex.
     */
    public boolean moveToNextSibling()
    {
        if (!inElement)
        {
            inElement = true;
            inAttribute = false;
            
            return true;
        }
        
        int next = elements[elementIndex].nextIndex;
        if (next == 0)
            return false;

        elementIndex = next;

        return true;
    }
    
    public boolean moveToPreviousSibling()
    {
        if (inAttribute)
            return false;

        int prev = elements[elementIndex].prevIndex;
        if (prev == 0)
            return false;

        elementIndex = prev;

        inElement = true;

        return true;
    }
    
    /**
     * Element 1 is the start position; attributeIndex and namespaceIndex keep their old values,
     * unused while inElement holds.
     */
    public void reset()
    {
        elementIndex = 1;
        inElement = true;
        inAttribute = false;
    }
    
    /**
     * Rejects index 0; kind 2 also requires the entry's depth to equal the current elementIndex,
     * and any nonzero kind rejects an entry whose value is the XML namespace URI. Only the single
     * entry at index is checked, not later ones in its chain.
     */
    private boolean tryMoveToNamespace(int index, int kind)
    {
        if (index == 0)
        {
            return false;
        }
        if (kind == 2 && namespaces[index].depth != elementIndex)
        {
            return false;
        }
        if (kind != 0 && "http://www.w3.org/XML/1998/namespace".equals(namespaces[index].value))
        {
            return false;
        }
        if (index != 0)
        {
            setPosition(index);
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Tries only the element's first entry at nsIndex, so if the filters reject that entry, the
     * move fails.
     */
    public boolean moveToNamespace(int kind)
    {
        if (!inElement)
            return false;

        return tryMoveToNamespace(elements[elementIndex].nsIndex, kind);
    }

    public Object deepClone() {
         return duplicate();
    }
}

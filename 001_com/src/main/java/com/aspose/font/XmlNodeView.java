/*
 * Deprecated read-only view of one XML node that exposes its kind, names, schema type, position in
 * the document, value and owner. Every method is abstract and no state is held.
 */
package com.aspose.font;

import com.aspose.ms.System.Xml.XmlNameEntry;
import com.aspose.ms.System.Xml.XmlTypeInfo;

@Deprecated
public abstract interface XmlNodeView
{
    public abstract boolean isEmptyElement();

    public abstract boolean isAttribute();

    public abstract int getNodeType();

    public abstract XmlNameEntry getNamespaceUri();

    public abstract XmlNameEntry getLocalName();

    public abstract XmlTypeInfo getSchemaType();

    public abstract int[] getLineNumbers();

    public abstract int getDepth();

    public abstract Object getValue();

    public abstract Object getOwner();
}

/*
 * Holds the optional data parts found inside a "cat" child of an owner XML element. parseChildren
 * creates and reads a part only if its element is present in that container, and writeChildren
 * writes the non-null parts into a container that is found or created. getText and getCount then
 * read from whichever parts were loaded.
 */
package com.aspose.slides;

class ElementHolder
{
    MultiLevelStringRef paragraphs;
    YValueData runs;
    ValueData fields;
    BubbleSizeData hyperlinks;
    StrRef cellRef;

    static String containerName = "cat";

    void parseChildren(XmlElement owner)
    {
        // The cat child must exist, since findChild's result is used without a null check.
        XmlElement container = owner.findChild(containerName, owner.getNamespaceURI());

        if (container.findChild(MultiLevelStringRef.elementName, container.getNamespaceURI()) != null)
        {
            paragraphs = new MultiLevelStringRef();
            paragraphs.readXml(container);
        }

        if (container.findChild(YValueData.ELEMENT_NAME, container.getNamespaceURI()) != null)
        {
            runs = new YValueData();
            runs.readXml(container);
        }

        if (container.findChild(ValueData.ELEMENT_NAME, container.getNamespaceURI()) != null)
        {
            fields = new ValueData();
            fields.readXml(container);
        }

        if (container.findChild(BubbleSizeData.ELEMENT_NAME, container.getNamespaceURI()) != null)
        {
            hyperlinks = new BubbleSizeData();
            hyperlinks.readXml(container);
        }

        if (container.findChild(StrRef.ELEMENT_NAME, container.getNamespaceURI()) != null)
        {
            cellRef = new StrRef();
            cellRef.read(container);
        }
    }

    void writeChildren(XmlElement owner)
    {
        // The writing order is paragraphs, fields, runs, cellRef, hyperlinks, which differs from
        // the reading order.
        XmlElement dest = owner.getOrCreateChild(containerName, owner.getNamespaceURI());

        if (paragraphs != null)
            paragraphs.writeXml(dest);
        if (fields != null)
            fields.writeXml(dest);
        if (runs != null)
            runs.writeXml(dest);
        if (cellRef != null)
            cellRef.write(dest);
        if (hyperlinks != null)
            hyperlinks.writeXml(dest);
    }

    String getText()
    {
        // Priority is cellRef, then fields, then paragraphs; with none of them loaded the text is
        // empty.
        String s = "";
        if (cellRef != null)
        {
            s = cellRef.f.getInnerText();
        }
        else if (fields != null)
            s = fields.value.getInnerText();
        else if (paragraphs != null)
            s = paragraphs.formula.getInnerText();
        return s;
    }

    int getCount()
    {
        // Uses the point count of the multi-level cache when it exists; otherwise one item is
        // counted.
        if (paragraphs != null && paragraphs.multiLevelCache != null)
            return paragraphs.multiLevelCache.points.size();
        return 1;
    }
}

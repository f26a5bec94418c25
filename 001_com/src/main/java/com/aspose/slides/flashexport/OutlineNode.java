/*
 * One node of the outline tree. It keeps its level, title, URL, a child list and a back link to
 * its parent. It writes itself and its descendants depth first, so each node's element encloses
 * the elements of its children.
 */
package com.aspose.slides.flashexport;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.core.XmpWriter;

public class OutlineNode
{
	private ArrayList children;
	private int level;
	private String title;
	private String url;
	private OutlineNode parent;

	public OutlineNode(int level, String title, String url)
	{
		this.level = level;
		this.title = title;
		this.url = url;
		this.children = new ArrayList();
	}

	public void addChild(OutlineNode child)
	{
		// Setting parent here keeps the back link that OutlineBuilder climbs in step with the
		// child list.
		child.setParent(this);
		this.children.addItem(child);
	}

	public void writeChildren(XmpWriter xmp)
	{
		for (int index = 0; index < this.children.size(); index++)
		{
			((OutlineNode)this.children.get_Item(index)).writeNode(xmp);
		}
	}

	private void writeNode(XmpWriter xmp)
	{
		xmp.startNamedElement("outline");
		xmp.writeAttribute("title", this.title);
		xmp.writeAttribute("url", this.url);

		writeChildren(xmp);

		xmp.endElement();
	}

	public int getLevel()
	{
		return level;
	}

	public String getTitle()
	{
		return title;
	}

	public String getUrl()
	{
		return url;
	}

	public OutlineNode getParent()
	{
		return parent;
	}
	public void setParent(OutlineNode value)
	{
		parent = value;
	}
}

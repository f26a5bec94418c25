/*
 * Builds a tree of outline entries from a flat sequence of (level, title, reference) calls and
 * writes it as nested outline elements. Placement is relative to last, the node added most
 * recently. The root has level -1, which is below any accepted level, so it stops every upward
 * walk.
 */
package com.aspose.slides.flashexport;

import com.aspose.slides.encoding.CommonUtil;
import com.aspose.slides.core.XmpWriter;
import com.aspose.slides.arrays.NumberParser;

public class OutlineBuilder
{
	private OutlineNode root = new OutlineNode(-1, "root", "");
	private OutlineNode last = root;
	private int expandedLevels;

	public OutlineBuilder(int expandedLevels)
	{
		this.expandedLevels = expandedLevels;
	}

	public void addOutline(int level, String title, String reference)
	{
		if (level < 0)
		{
			return;
		}

		if(!CommonUtil.isNotNullOrEmpty(title))
		{
			return;
		}

		if(!CommonUtil.isNotNullOrEmpty(reference))
		{
			return;
		}

		OutlineNode node = new OutlineNode(level, title, reference);

		if (node.getLevel() > last.getLevel())
		{
			last.addChild(node);
		}
		else if (node.getLevel() < last.getLevel())
		{
			// Levels 0,1,1,0 trace like this: the first goes under root, the second under the
			// first, the third beside the second, and the fourth climbs back to root.
			while (last.getLevel() >= node.getLevel())
			{
				last = last.getParent();
			}
			last.addChild(node);
		}
		else
		{
			last.getParent().addChild(node);
		}

		last = node;
	}

	public void writeOutlines(XmpWriter xmp)
	{
		xmp.startNamedElement("outlines");
		xmp.writeAttribute("expandedOutlineLevels", NumberParser.formatInt(expandedLevels));

		root.writeChildren(xmp);

		xmp.endElement();
	}
}

/*
 * Abstract base that gives subclasses buildPath, which walks a Node2 chain through getParent up to
 * the root.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.runtime.util.ClassUtil;

abstract class PathBuilder2
{

	/**
		Builds a slash-separated path of node type names, from the root down to the given node.
	*/
	public String buildPath(Node2 token)
	{
		StringBuffer buf = new StringBuffer();
		Node2 node = token;			
		while (true)
		{
			String info = "";
			Node2 current = node;			
			Class itemType = Type1Parser[].class.getComponentType();
			{
				// Type1Parser nodes get their token text in brackets after the type name, for
				// example Type1Parser[FontName]; other nodes get no suffix.
				Type1Parser parser = (Type1Parser)ClassUtil.castOrNull(current, itemType);				
				if (parser != null)
				{
					info = StringHelper.format("[{0}]", new Object[] {parser.getToken().getText()});
				}
			}
			// Each segment is inserted at the front, so the root comes first and every segment,
			// including the last, ends with '/'.
			buf.insert(0, StringHelper.format("{0}{1}/", new Object[] {ObjectHelper.getType(node).getShortName(), info}));
			node = node.getParent();
			if (!(node != null))
				break;
		}
		return buf.toString();
	}
}

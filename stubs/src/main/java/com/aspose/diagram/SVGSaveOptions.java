/* Stand-in for com.aspose.diagram.SVGSaveOptions (outside diagram engine, not in the first commit): saving one page as SVG. */
package com.aspose.diagram;

public class SVGSaveOptions extends SaveOptions {
}

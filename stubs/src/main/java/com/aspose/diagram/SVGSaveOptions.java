/* Stand-in for com.aspose.diagram.SVGSaveOptions (outside diagram engine): saving one page as SVG. */
package com.aspose.diagram;

public class SVGSaveOptions extends SaveOptions {
}

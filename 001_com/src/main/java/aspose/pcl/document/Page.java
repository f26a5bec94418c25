/*
 * Declares an abstract Element2 subtype with no members of its own. It serves as the element type
 * in the ElementBlock and GraphicsPath lists.
 */
package aspose.pcl.document;

public abstract class Page extends Element2 {
}

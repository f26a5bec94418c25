/*
 * Contract for path children that produce a segment node for path copying.
 */
package com.aspose.drawing.path;

public interface ISegmentSource {
	Node2 getSegment();
}

/*
 * Empty type; Segment's constructor takes one as a parameter and ignores it.
 */
package com.aspose.font2;

class SegmentTag
{

}

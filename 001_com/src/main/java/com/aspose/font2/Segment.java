/*
 * A mutable view of a slice of a byte array: the array, a start offset and a length.
 */
package com.aspose.font2;

class Segment
{
	public byte[] data;
	public int offset;
	public int length;
        
        private Segment() {
        }

        /**
         * The SegmentTag argument is ignored.
         */
        Segment(SegmentTag segmentTag) {
            this();
        }
}

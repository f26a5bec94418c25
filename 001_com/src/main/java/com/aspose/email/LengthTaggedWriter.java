/*
 * Blob node that parses a header record by advancing the index 7 bytes, bounded by the blob's
 * length.
 */
package com.aspose.email;

class LengthTaggedWriter extends MessageBlobNode {

	@Override
	public void parseHeaderRecord(MapiPropertyHolder parser, byte[] blob, int[] index) {
		advanceOrThrow(index, 7, blob.length);
	}

	@Override
	public MapiNode getParent() {
		return new LengthTaggedWriter();
	}

	@Override
	public long getId() {
		return 9223372036854774803L;
	}

}

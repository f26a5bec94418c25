package com.aspose.font2;

/**
 * Marker type used to select a constructor.
 */
class VdmxGroupMarker {
    /**
     * Constructs <code>VdmxGroupMarker</code> object.
     */
	VdmxGroupMarker() {
	}
}

/*
 * Line cap styles, each carrying a code plus start and end offsets.
 */
package aspose.pcl.drawing;

public enum LineCap {
	BUTT(1, 0, 0), SQUARE(2, 2, 2), TRIANGLE(3, 1, 3), ROUND(4, 1, 1);
	
	public static LineCap[] allValues() {
	        // Returns a fresh array on every call.
	        return values().clone();
	    }
	
	private int code;

	private int startOffset;

	private int endOffset;

	private LineCap(int code, int startOffset, int endOffset) {
		this.code = code;
		this.startOffset = startOffset;
		this.endOffset = endOffset;
	}

	public final int getCode() {
		return code;
	}

	public final int getStartOffset() {
		return startOffset;
	}

	public final int getEndOffset() {
		return endOffset;
	}
}

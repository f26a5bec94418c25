/*
 * Copies raw bytes between primitive-backed arrays and measures their size in bytes. copy
 * validates its arguments, wraps the underlying Java array of each AbstractArray in an
 * ArrayByteView and moves count bytes from the source cursor to the destination cursor.
 * getElementSize delegates to computeElementSize, which inspects the innermost component type and
 * rejects arrays of objects.
 */
package com.aspose.slides.arrays;

import com.aspose.slides.internal.util.util.util.ArrayByteView;
import com.aspose.slides.bytes.PrimitiveType;
import java.nio.ByteBuffer;

public class ArrayHelper
{
	public static void copy(AbstractArray src, int srcOffset, AbstractArray dst, int dstOffset, int count)
	{
		if (src == null)
			throw new ArgumentNullException("src");
		if (dst == null)
			throw new ArgumentNullException("dst");
		if (srcOffset < 0)
			throw new ArgumentOutOfRangeException("srcOffset", "Non-negative number required.");
		if (dstOffset < 0)
			throw new ArgumentOutOfRangeException("dstOffset", "Non-negative number required.");
		if (count < 0)
			throw new ArgumentOutOfRangeException("count", "Non-negative number required.");

		// Copy byte by byte through byte views of both arrays, then write the destination back
		ArrayByteView srcss = ArrayByteView.wrap(AbstractArray.getUnderlying((src)), srcOffset, count);
		ArrayByteView dstss = ArrayByteView.wrap(AbstractArray.getUnderlying((dst)), dstOffset, count);
		ByteBuffer srcBB = srcss.getBuffer();
		ByteBuffer dstBB = dstss.getBuffer();

		// The view may begin before the requested offset, so subtracting the view's own offset
		// puts the cursor on the requested position inside the view's buffer.
		dstBB.position(dstOffset - dstss.getOffset());
		srcBB.position(srcOffset - srcss.getOffset());

		for (int i = 0; i < count; i++)
			dstBB.put(srcBB.get());

		dstss.flush();
	}

	public static int getElementSize(AbstractArray array)
	{
		if (array == null)
			throw new ArgumentNullException("array");

		int elemSize = computeElementSize(array);
		if (elemSize < 0)
			throw new ArgumentException("Object must be an array of primitives.");

		return elemSize;
	}

	private static int computeElementSize(AbstractArray array)
	{
		// Walks nested array classes down to the innermost component, so an int[][] is classified
		// by int. The result is getLength times the primitive size, e.g. a length of 10 with a
		// size of 4 gives 40, and -1 marks object arrays.
		Class type = AbstractArray.getUnderlying((array)).getClass();
		while (type.isArray())
		{
			type = type.getComponentType();
		}

		PrimitiveType pt = ArrayByteView.getPrimitiveType(type);
		if (pt == PrimitiveType.OBJECT)
			return -1;
		else
			return array.getLength() * ArrayByteView.getSize(pt);
	}
}

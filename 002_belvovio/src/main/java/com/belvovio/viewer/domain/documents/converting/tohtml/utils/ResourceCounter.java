/*
 * Hands out zero-based indexes per file extension by counting how many resources of each extension
 * it has seen; close clears the counts once.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.utils;

import com.aspose.ms.System.Collections.Generic.Dictionary;
import com.aspose.ms.System.IDisposable;

import java.io.Closeable;

public final class ResourceCounter implements Closeable, IDisposable
{
	private final Dictionary<String, Integer> _resources;
	private boolean _disposed;

	public ResourceCounter()
	{
		_resources = new Dictionary<>();
	}

	/**
	 * Returns the count from before this call: the first '.png' gets 0, the second 1, the third 2.
	 */
	public final int add(String extension)
	{
		if (_resources.containsKey(extension))
		{
			final Integer index = _resources.get_Item(extension);
			_resources.set_Item(extension, index + 1);
			return index;
		}

		_resources.addItem(extension, 1);
		return 0;
	}

	@Override
	public void dispose()
	{
		close();
	}

	@Override
	public void close()
	{
		if (!_disposed)
		{
			_disposed = true;
			_resources.clear();
		}
	}
}

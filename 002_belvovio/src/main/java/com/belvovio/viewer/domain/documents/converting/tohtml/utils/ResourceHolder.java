/*
 * Gathers the output streams opened while one page is saved, each with its page number and
 * Resource. When the holder is closed, it passes every entry to the ReleaseResourceStream
 * callback. WordsToFixedHtmlSaver adds entries during and right after the save and closes the
 * holder in try-with-resources. If a release fails, the error is logged and the loop moves on to
 * the next entry.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.utils;

import com.aspose.ms.System.IDisposable;
import com.belvovio.viewer.interfaces.ReleaseResourceStream;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.results.Resource;

import java.io.Closeable;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class ResourceHolder implements Closeable, IDisposable
{
	private final ReleaseResourceStream _releaseResourceStream;
	/**
	 * Created on first use by getResources; if setResources stores null, the next getResources
	 * call replaces it with an empty list.
	 */
	private List<ResourceWithStream> _resources;
	private boolean _disposed;

	public ResourceHolder(ReleaseResourceStream releaseResourceStream)
	{
		_releaseResourceStream = releaseResourceStream;
	}

	public final void add(int pageNumber, Resource resource, OutputStream stream)
	{
		getResources().add(new ResourceWithStream(pageNumber, resource, stream));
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
			// Set before releasing, so a repeated close or dispose never releases a stream twice.
			_disposed = true;

			for (ResourceWithStream resource : getResources())
			{
				OutputStream stream = resource.getStream();
				try
				{
					_releaseResourceStream.invoke(resource.getPageNumber(), resource.getResource(), stream);
				}
				catch (Exception e)
				{
					ViewerLogger.warning(e, "932883f76ba3 - {}", e.getMessage());
				}
			}

			getResources().clear();
		}
	}

	public List<ResourceWithStream> getResources()
	{
		if (_resources == null)
		{
			_resources = new ArrayList<>();
		}
		return _resources;
	}

	public void setResources(List<ResourceWithStream> value)
	{
		_resources = value;
	}

	private static class ResourceWithStream
	{
		private final int mPageNumber;
		private final Resource mResource;
		private final OutputStream mStream;

		public ResourceWithStream(int pageNumber, Resource resource, OutputStream stream)
		{
			mPageNumber = pageNumber;
			mResource = resource;
			mStream = stream;
		}

		public final int getPageNumber()
		{
			return mPageNumber;
		}

		public final Resource getResource()
		{
			return mResource;
		}

		public final OutputStream getStream()
		{
			return mStream;
		}
	}
}

/*
 * Carries the view result for DWG and DXF drawings. The file type and pages go to the ViewInfoImpl
 * base, and the layer and layout lists are stored next to them for the two getters.
 */
package com.belvovio.viewer.results;

import com.aspose.ms.System.SerializableAttribute;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.caching.Cacheable;

import java.io.Serializable;
import java.util.List;

@Deprecated
@SerializableAttribute
public class CadViewInfoImpl extends ViewInfoImpl implements Cacheable, CadViewInfo, Serializable
{
	private static final long serialVersionUID = 1L;

	private final List<Layer> mLayers;
	private final List<Layout> mLayouts;

	public CadViewInfoImpl(FileType fileType, List<Page> pages, List<Layer> layers, List<Layout> layouts)
	{
		super(fileType, pages);
		// Null lists are rejected, layers before layouts; empty lists are accepted, and both are
		// kept by reference rather than copied.
		if (layers == null)
		{
			throw new IllegalArgumentException("layers");
		}
		if (layouts == null)
		{
			throw new IllegalArgumentException("layouts");
		}
		mLayers = layers;
		mLayouts = layouts;
	}

	@Override
	public final List<Layer> getLayers()
	{
		return mLayers;
	}

	@Override
	public final List<Layout> getLayouts()
	{
		return mLayouts;
	}
}

package com.belvovio.viewer.results;

import java.util.List;

/**
 * Defines view information for dxf and dwg files.
 */
public interface CadViewInfo extends ViewInfo
{
	/**
	 * Gets structural information about the layers in the DWG or DXF document.
	 * 
	 * @return Information about the layers in the DWG or DXF document
	 */
	List<Layer> getLayers();
	
	/**
	 * Gets structural information about the layouts in the DWG or DXF document.
	 * 
	 * @return Information about the layouts in the DWG or DXF document
	 */
	List<Layout> getLayouts();
}

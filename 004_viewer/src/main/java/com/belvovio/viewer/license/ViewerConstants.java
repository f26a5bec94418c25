/*
 * Supplies the fixed product-name, platform, description, release and version strings for the
 * AssemblyConstants that License.setLicense installs through AssemblyConstants.setInstance.
 */
package com.belvovio.viewer.license;

import com.belvovio.viewer.license.aspose.AssemblyConstants;

/**
 * Each override returns one private constant, so an instance holds no state and any instance gives
 * the same values.
 */
public class ViewerConstants extends AssemblyConstants
{

    private static final String FAMILY = "BelvoVio.Viewer";
    private static final String PLATFORM = "Java";
    private static final String PRODUCT = "BelvoVio.Viewer for Java";
    private static final String DESCRIPTION = "BelvoVio.Viewer for Java";
    private static final String RELEASE_DATE = "2014.10.21";
    private static final String ASSEMBLY_VERSION = "2.5.0.0";

    @Override
    public String getFamily()
    {
        return FAMILY;
    }

    @Override
    public String getPlatform()
    {
        return PLATFORM;
    }

    @Override
    public String getProduct()
    {
        return PRODUCT;
    }

    @Override
    public String getDescription()
    {
        return DESCRIPTION;
    }

    @Override
    public String getReleaseDate()
    {
        return RELEASE_DATE;
    }

    @Override
    public String getAssemblyVersion()
    {
        return ASSEMBLY_VERSION;
    }
}

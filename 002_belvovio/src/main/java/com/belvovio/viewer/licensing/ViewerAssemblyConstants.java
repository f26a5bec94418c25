/*
 * Supplies the viewer's product identity (family, platform, combined product name, release date
 * and version) to the licensing foundation as a lazily created singleton. A static initializer
 * sets a licensing flag and a logging prefix when the class loads, before any instance exists. The
 * version is read from a bundled properties resource on each call.
 */
package com.belvovio.viewer.licensing;

import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.license.AssemblyConstants;
import com.belvovio.foundation.license.aspose.AsposeProductsSet;
import com.belvovio.foundation.utils.LogUtils;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ViewerAssemblyConstants extends AssemblyConstants {
    static {
        AsposeProductsSet.ASPOSE_LICENSE_APPLY_FLAG = -1L;

        LogUtils.setProjectPrefix(new byte[]{56, 53, 49, 56, 55, 56, 51, 52, 45});
    }
    private static final String RELEASE_DATE = "2023.10.31";
    private static final String PLATFORM = "Node.Js via Java";
    private static final String FAMILY = "BelvoVio.Viewer";

    private ViewerAssemblyConstants() {
    }

    /**
     * Holder class: the instance is built on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class AssemblyConstantsInitializer {
        public static final ViewerAssemblyConstants _instance = new ViewerAssemblyConstants();
    }

    public static ViewerAssemblyConstants getInstance() {
        return AssemblyConstantsInitializer._instance;
    }

    @Override
    public String getReleaseDate() {
        return RELEASE_DATE;
    }

    @Override
    public String getProduct() {
        // Produces "BelvoVio.Viewer for Node.Js via Java".
        return StringExtensions.format("{0} for {1}", new Object[]{FAMILY, PLATFORM});
    }

    @Override
    public String getPlatform() {
        return PLATFORM;
    }

    @Override
    public String getFamily() {
        return FAMILY;
    }

    public String getVersion() {
        // The properties file is loaded on every call and nothing is cached; if the
        // project.version key is absent, getProperty returns null.
        Properties prop = new Properties();
        try (InputStream stream = ViewerAssemblyConstants.class.getClassLoader().getResourceAsStream("com/belvovio/viewer/project.properties")) {
            prop.load(stream);
        } catch (IOException e) {
            ViewerLogger.error(e, "e101e5d3b3ed - {}", e.getMessage());
            throw new BelvoVioException(e);
        }

        return prop.getProperty("project.version");
    }
}

/*
 * Writes page resources to local files and builds matching URLs. Both come from format strings
 * that take the page number as {0} and the resource file name as {1}. The path format decides
 * where the bytes land. The URL format, normalized once in the constructor, decides what the
 * rendered page refers to. Parent folders are created before each file is opened, and closing only
 * closes the stream.
 */
package com.belvovio.viewer.domain.streamfactories;

import com.aspose.ms.System.IO.Path;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.Text.RegularExpressions.Regex;
import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.interfaces.ResourceStreamFactory;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.results.Resource;
import com.belvovio.viewer.utils.PathUtils;

import java.io.File;
import java.io.OutputStream;

public class LocalResourceStreamFactory implements ResourceStreamFactory {
    private final String _resourcePathFormat;
    private final String _resourceUrlFormat;

    public LocalResourceStreamFactory(String resourcePathFormat, String resourceUrlFormat) {
        _resourcePathFormat = resourcePathFormat;
        // Runs of forward or back slashes collapse to a single forward slash, except directly after
        // a colon, so a scheme's "//" is kept. For example, "res\\{0}//{1}" becomes "res/{0}/{1}".
        _resourceUrlFormat = Regex.replace(resourceUrlFormat, "(?<!:)[/\\\\]+", "/");
    }

    @Override
    public final OutputStream createResourceStream(int pageNumber, Resource resource) {
        // For example, the path format "res/p{0}/{1}" with page 2 and resource "img.png" gives
        // "res/p2/img.png".
        String filePath = StringExtensions.format(_resourcePathFormat, new Object[]{pageNumber, resource.getFileName()});
        String folderPath = Path.getDirectoryName(filePath);
        if (!StringExtensions.isNullOrEmpty(folderPath)) {
            PathUtils.createDirectoryIfNotExists(folderPath);
        }

        // A second check on the absolute parent folder. If that folder is still missing and mkdirs
        // fails, the problem is logged and raised here rather than surfacing later as a file
        // creation error.
        File file = new File(filePath).getAbsoluteFile().getParentFile();
        if (!file.exists()) {
            if (!file.mkdirs()) {
                ViewerLogger.error("0e067ca174a6 - Can't create dir '" + file.getAbsolutePath() + "'");
                throw new BelvoVioViewerException("Can't create dir '" + file.getAbsolutePath() + "'");
            }
        }

        return com.aspose.ms.System.IO.File.create(filePath).toOutputStream();
    }

    @Override
    public final String createResourceUrl(int pageNumber, Resource resource) {
        // Uses the normalized format, so with "res\\{0}//{1}", page 2 and "img.png" the URL is
        // "res/2/img.png".
        return StringExtensions.format(_resourceUrlFormat, new Object[]{pageNumber, resource.getFileName()});
    }

    @Override
    public void closeResourceStream(int pageNumber, Resource resource, OutputStream resourceStream) {
        Utils.closeStream(resourceStream);
    }
}

/*
 * Lets the slide HTML export store embedded objects as external resources. When the exporter asks
 * where to store an object, its id is mapped to a Resource obtained from the callback for its
 * extension. Later, getUrl returns that resource's path and saveExternal writes the object's bytes
 * into the resource's stream. The mResources map is the state shared between these steps, so an id
 * must pass through getObjectStoringLocation before getUrl or saveExternal can find its Resource.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.utils.slidesresourcecontrollers;

import com.aspose.ms.System.StringExtensions;
import com.aspose.slides.ILinkEmbedController;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.utils.GetResourceCallback;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.utils.GetResourcePathCallback;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.utils.GetResourceStreamCallback;
import com.belvovio.viewer.results.Resource;
import com.belvovio.viewer.utils.StreamUtils;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class ExternalResourcesController implements ILinkEmbedController {

    private final GetResourceCallback _getResource;
    private final GetResourceStreamCallback _getResourceStream;
    private final GetResourcePathCallback _getResourcePath;
    /**
     * Keyed by the exporter's object id. A repeated id replaces the earlier Resource.
     */
    protected final Map<Integer, Resource> mResources = new HashMap<>();

    public ExternalResourcesController(GetResourceCallback getResource, GetResourcePathCallback getResourcePath, GetResourceStreamCallback getResourceStream) {
        _getResource = getResource;
        _getResourceStream = getResourceStream;
        _getResourcePath = getResourcePath;
    }

    @Override
    public int getObjectStoringLocation(int id, byte[] entityData, String semanticName, String contentType, String recomendedExtension) {
        addResource(id, recomendedExtension);
        // The same decision value is returned for every object, whatever its type or content.
        return 0;
    }

    @Override
    public String getUrl(int id, int referrer) {
        return getResourceUrl(id);
    }

    @Override
    public void saveExternal(int id, byte[] entityData) {
        OutputStream stream = getResourceStream(id);
        // The bytes go to the stream the callback gave for the Resource registered under this id.
        StreamUtils.write(stream, entityData);
    }

    protected String getFileExtension(String extension) {
        // ".png" stays as it is, while "png" becomes ".png". A null extension throws.
        return ((extension.startsWith(".")))
                ? extension
                : StringExtensions.format(".{0}", new Object[]{extension});
    }

    protected boolean isNestedResource(String extension) {
        // The comparison ignores case, so ".CSS" and ".svg" are not nested. Anything else, such as
        // ".png", is nested.
        return !".css".equalsIgnoreCase(extension) && !".svg".equalsIgnoreCase(extension);
    }

    protected void addResource(int id, String extension) {
        String fileExtension = getFileExtension(extension);
        // Nesting is judged on the dot-prefixed form, so "css" from the exporter is still
        // recognised.
        boolean isNested = isNestedResource(fileExtension);

        Resource resource = _getResource.getResource(fileExtension, isNested);
        mResources.put(id, resource);
    }

    protected String getResourceUrl(int id) {
        // An unknown id yields StringExtensions.Empty instead of calling the path callback.
        if (mResources.containsKey(id)) {
            return _getResourcePath.getResourcePath(mResources.get(id));
        } else {
            return StringExtensions.Empty;
        }
    }

    protected OutputStream getResourceStream(int id) {
        // An unregistered id gives null here, and that null is passed straight to the stream
        // callback.
        Resource resource = mResources.get(id);

        return _getResourceStream.getResourceStream(resource);
    }
}

/* Stand-in for com.aspose.words.ResourceLoadingArgs (outside word-processing engine): one linked resource being loaded. */
package com.aspose.words;

public class ResourceLoadingArgs {
    private final String uri;
    private final String originalUri;
    private byte[] data;

    public ResourceLoadingArgs(String uri, String originalUri) {
        this.uri = uri;
        this.originalUri = originalUri;
    }

    public String getUri() {
        return uri;
    }

    public String getOriginalUri() {
        return originalUri;
    }

    /**
     * Data given here is stored but never read back.
     */
    public void setData(byte[] data) {
        this.data = data;
    }
}

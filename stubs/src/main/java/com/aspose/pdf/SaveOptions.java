/* Stand-in for com.aspose.pdf.SaveOptions (outside pdf engine): base of the save options, with the
 * resource (image) handed to a custom saving strategy while HTML is written. */
package com.aspose.pdf;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public abstract class SaveOptions {

    /** Bytes of a resource or style sheet, readable as many times as wanted. */
    public static class ContentStream {
        private final byte[] data;

        ContentStream(byte[] data) {
            this.data = data;
        }

        public InputStream toInputStream() {
            return new ByteArrayInputStream(data);
        }
    }

    /** A resource of the HTML being written: type 0 is an image, 1 a resource used from the style sheet. */
    public static class ResourceSavingInfo {
        public ContentStream ContentStream;
        public String SupposedFileName;
        public boolean CustomProcessingCancelled;
        private final int resourceType;

        ResourceSavingInfo(String supposedFileName, byte[] data, int resourceType) {
            this.SupposedFileName = supposedFileName;
            this.ContentStream = new ContentStream(data);
            this.resourceType = resourceType;
        }

        public String getSupposedFileName() {
            return SupposedFileName;
        }

        public InputStream getContentStream() {
            return ContentStream.toInputStream();
        }

        public int getResourceType() {
            return resourceType;
        }
    }
}

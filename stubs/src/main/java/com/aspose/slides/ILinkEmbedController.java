/* Stand-in for com.aspose.slides.ILinkEmbedController (outside presentation engine): decides where pictures of an HTML save go; 0 from getObjectStoringLocation means an outside file at getUrl, written through saveExternal. */
package com.aspose.slides;

public interface ILinkEmbedController {
    int getObjectStoringLocation(int id, byte[] entityData, String semanticName, String contentType, String recomendedExtension);

    String getUrl(int id, int referrer);

    void saveExternal(int id, byte[] entityData);
}

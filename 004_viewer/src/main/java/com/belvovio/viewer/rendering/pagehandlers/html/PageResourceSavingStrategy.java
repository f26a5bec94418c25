/*
 * Handles each resource the PDF library emits while saving one page. Images and resources of type
 * 1 are copied into the page resources folder and referenced through a GetHtmlResources URL; all
 * others are marked as cancelled for custom processing. The page number is fixed at construction,
 * and the PDF provider installs a new instance for each saved page.
 */
package com.belvovio.viewer.rendering.pagehandlers.html;

import com.aspose.pdf.HtmlSaveOptions;
import com.aspose.pdf.SaveOptions;
import com.belvovio.viewer.helper.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;

/**
 * Resource saving strategy
 * 
 */
public class PageResourceSavingStrategy extends HtmlSaveOptions.ResourceSavingStrategy {

    private final FileHelper htmlHelper;
    private final int pageNumber;

    public PageResourceSavingStrategy(FileHelper htmlHelper, int pageNumber) {
        this.htmlHelper = htmlHelper;
        this.pageNumber = pageNumber;
    }

    @Override
    public String invoke(SaveOptions.ResourceSavingInfo resourceSavingInfo) {
        InputStream resourceInputStream = null;
        OutputStream resourceOutputStream = null;

        try {
            final File dir = new File(htmlHelper.getPageResourcesPath(pageNumber));
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Resources that are neither image info nor type 1 take the else branch.
            if (resourceSavingInfo instanceof HtmlSaveOptions.HtmlImageSavingInfo
                    || resourceSavingInfo.getResourceType() == 1) {
                // The file keeps the library's suggested name, so a later resource with the same
                // name replaces the earlier file.
                final File file = new File(htmlHelper.getPageResourcesPath(pageNumber) + resourceSavingInfo.SupposedFileName);
                resourceInputStream = resourceSavingInfo.ContentStream.toInputStream();
                resourceOutputStream = new FileOutputStream(file);
                IOUtils.copy(resourceInputStream, resourceOutputStream);

                // The returned string is the link for this resource. Application path /app/,
                // folder /data/p3/ and name img1.png give
                // /app/GetHtmlResources?filePath=/data/p3/img1.png.
                StringBuilder sb = new StringBuilder();
                sb.append(htmlHelper.getServiceConfiguration().getApplicationPath());
                sb.append("GetHtmlResources?filePath=");
                sb.append(htmlHelper.getPageResourcesPath(pageNumber));
                sb.append(resourceSavingInfo.SupposedFileName);

                return sb.toString();
            } else {
                // Marks custom processing as cancelled for this resource and returns an empty
                // string instead of a link.
                resourceSavingInfo.CustomProcessingCancelled = true;
                return "";
            }
        } catch (IOException ex) {
            Logger.getLogger(PageResourceSavingStrategy.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                if (resourceInputStream != null) {
                    resourceInputStream.close();
                }
                if (resourceOutputStream != null) {
                    resourceOutputStream.close();
                }

            } catch (IOException ex) {
                Logger.getLogger(PageResourceSavingStrategy.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Reached only after an IOException has been logged, so null is returned in place of a
        // link.
        return null;
    }
}

/*
 * Writes the CSS produced during the PDF library's HTML save to a file named style.css in one
 * page's resources folder, creating the folder when it is missing. The page number is fixed in the
 * constructor, and the PDF provider installs a new instance before each page is saved.
 */
package com.belvovio.viewer.rendering.pagehandlers.html;

import com.aspose.pdf.HtmlSaveOptions;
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
 * Class for saving Css files to file.
 * 
 */
public class CssFileSavingStrategy extends HtmlSaveOptions.CssSavingStrategy {

    private final FileHelper htmlHelper;
    private final int pageNumber;

    public CssFileSavingStrategy(FileHelper htmlHelper, int pageNumber) {
        this.htmlHelper = htmlHelper;
        this.pageNumber = pageNumber;
    }

    @Override
    public void invoke(HtmlSaveOptions.CssSavingInfo cssSavingInfo) {
        InputStream resourceInputStream = null;
        OutputStream resourceOutputStream = null;

        try {
            // mkdirs also creates missing parent folders; its result is not checked, so a failure
            // surfaces as an IOException when the file is opened and is logged below.
            final File dir = new File(htmlHelper.getPageResourcesPath(pageNumber));
            if (!dir.exists()) {
                dir.mkdirs();
            }

            if (cssSavingInfo instanceof HtmlSaveOptions.CssSavingInfo) {
                // The name is fixed, so each call for this page replaces the same file, because
                // FileOutputStream truncates it when opening.
                final File file = new File(htmlHelper.getPageResourcesPath(pageNumber) + "style.css");
                resourceInputStream = cssSavingInfo.ContentStream.toInputStream();
                resourceOutputStream = new FileOutputStream(file);
                IOUtils.copy(resourceInputStream, resourceOutputStream);
            }

        } catch (IOException ex) {
            Logger.getLogger(PageResourceSavingStrategy.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Closing in finally releases both streams whether or not the copy succeeded.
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
    }
}

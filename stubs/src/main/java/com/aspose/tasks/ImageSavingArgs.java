/*
 * Stand-in for com.aspose.tasks.ImageSavingArgs (outside tasks engine): what
 * the image-saving callback is told and answers.
 */
package com.aspose.tasks;

public class ImageSavingArgs extends ResourceSavingArgs {
    public ImageSavingArgs(String fileName) {
        super(fileName);
    }
}

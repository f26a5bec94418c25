/*
 * Stand-in for com.aspose.note.ImageSavingArgs (outside note engine): what
 * the image-saving callback is told and answers.
 */
package com.aspose.note;

public class ImageSavingArgs extends ResourceSavingArgs {
    public ImageSavingArgs(String fileName) {
        super(fileName);
    }
}

/*
 * Stand-in for com.aspose.note.FontSavingArgs (outside note engine): what the
 * font-saving callback is told and answers.
 */
package com.aspose.note;

public class FontSavingArgs extends ResourceSavingArgs {
    public FontSavingArgs(String fileName) {
        super(fileName);
    }
}

/*
 * Stand-in for com.aspose.tasks.FontSavingArgs (outside tasks engine): what
 * the font-saving callback is told and answers.
 */
package com.aspose.tasks;

public class FontSavingArgs extends ResourceSavingArgs {
    public FontSavingArgs(String fileName) {
        super(fileName);
    }
}

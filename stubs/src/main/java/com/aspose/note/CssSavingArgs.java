/*
 * Stand-in for com.aspose.note.CssSavingArgs (outside note engine): what the
 * css-saving callback is told and answers.
 */
package com.aspose.note;

public class CssSavingArgs extends ResourceSavingArgs {
    public CssSavingArgs(String fileName) {
        super(fileName);
    }
}

/*
 * Stand-in for com.aspose.tasks.CssSavingArgs (outside tasks engine): what
 * the css-saving callback is told and answers.
 */
package com.aspose.tasks;

public class CssSavingArgs extends ResourceSavingArgs {
    public CssSavingArgs(String fileName) {
        super(fileName);
    }
}

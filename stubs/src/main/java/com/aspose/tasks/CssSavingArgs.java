/*
 * Stand-in for com.aspose.tasks.CssSavingArgs (outside tasks engine, not in the first commit): what
 * the css-saving callback is told and answers.
 */
package com.aspose.tasks;

public class CssSavingArgs extends ResourceSavingArgs {
    public CssSavingArgs(String fileName) {
        super(fileName);
    }
}

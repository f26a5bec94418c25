/*
 * Stand-in for com.aspose.tasks.ProjectFileInfo (outside tasks engine): what
 * a project file is: its format and whether a password protects it.
 */
package com.aspose.tasks;

public class ProjectFileInfo {
    private final int projectFileFormat;
    private final boolean passwordProtected;

    ProjectFileInfo(int projectFileFormat, boolean passwordProtected) {
        this.projectFileFormat = projectFileFormat;
        this.passwordProtected = passwordProtected;
    }

    public int getProjectFileFormat() {
        return projectFileFormat;
    }

    public boolean isPasswordProtected() {
        return passwordProtected;
    }
}

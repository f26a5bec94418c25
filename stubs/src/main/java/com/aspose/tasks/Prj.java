/*
 * Stand-in for com.aspose.tasks.Prj (outside tasks engine): the project
 * properties the viewer reads (start and finish date).
 */
package com.aspose.tasks;

public final class Prj {
    public static final Prj START_DATE = new Prj("StartDate");
    public static final Prj FINISH_DATE = new Prj("FinishDate");

    private final String name;

    private Prj(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

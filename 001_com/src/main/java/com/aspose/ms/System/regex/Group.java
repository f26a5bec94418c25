package com.aspose.ms.System.regex;

public final class Group {
    /**
     * Shared result for groups that did not capture, for out-of-range indexes and for failed
     * matches; isSuccess is false.
     */
    static Group EMPTY = new Group("", false);

    private boolean success;
    private String value;

    public Group(String value, boolean success) {
        this.value = value;
        this.success = success;
    }

    /**
     * Gets value determining whether grouping constraints was met during execution of regular expression.
     */
    public final boolean isSuccess() {
        return this.success;
    }

    /**
     * Gets actual contents of group result.
     *
     * @return Actual contents of group result.
     */
    public final String getValue() {
        return this.value;
    }
}

package com.aspose.ms.System.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Represents class that provides results from single regular expression match.
 */
public final class Match {
    public Matcher matcher;
    public boolean success;

    private Groups groups;

    Match(Pattern pattern, String input) {
        matcher = pattern.matcher(input);
        // Groups read this matcher only while success is true.
        success = matcher.find();
    }

    Match(Pattern pattern, String input, int start) {
        matcher = pattern.matcher(input);
        // Matcher.find(int) resets the matcher and throws IndexOutOfBoundsException if start is
        // negative or past the input length.
        success = matcher.find(start);
    }

    /**
     * Gets a collection which consists of group `matches' which are results of grouping
     * constructs of regular expressions.
     *
     * @return Collection which consists of group `matches' which are results of grouping
     * constructs of regular expressions.
     */
    public final Groups getGroups() {
        // Created once and reused, so every call returns the same Groups instance.
        if (groups == null) {
            groups = new Groups(this);
        }

        return groups;
    }
}

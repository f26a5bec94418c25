package com.belvovio.foundation.extra.match;

import java.util.regex.Pattern;

/**
 * A compiled regular expression giving {@link Match} and {@link MatchCollection} results.
 */
public class Regex {
    private final Pattern mPattern;
    private final int mOptions;

    public Regex(String pattern) {
        this(pattern, 0);
    }

    /**
     * @param flags flags of {@link Pattern#compile(String, int)}
     */
    public Regex(String pattern, int flags) {
        mPattern = Pattern.compile(pattern, flags);
        mOptions = flags;
    }

    /**
     * @return the flags the expression was compiled with
     */
    public int getOptions() {
        return mOptions;
    }

    /**
     * @return the first match in the input; its getSuccess() is false when there is none
     */
    public Match match(String input) {
        return new Match(mPattern, input);
    }

    public boolean isMatch(String input) {
        return mPattern.matcher(input).find();
    }

    /**
     * @return every non-overlapping match in the input, in order
     */
    public MatchCollection matches(String input) {
        MatchCollection result = new MatchCollection();
        int start = 0;
        while (start <= input.length()) {
            Match match = new Match(mPattern, input, start);
            if (!match.getSuccess()) {
                break;
            }
            result.add(match);
            int end = match.getIndex() + match.getLength();
            // An empty match moves on by one character, so the search always advances.
            start = match.getLength() == 0 ? end + 1 : end;
        }
        return result;
    }

    /**
     * Replaces every match; "$n" in the replacement stands for group n.
     */
    public String replace(String input, String replacement) {
        return mPattern.matcher(input).replaceAll(replacement);
    }

    /**
     * Replaces the first count matches (every match when count is negative); "$n" in the
     * replacement stands for group n.
     */
    public String replace(String input, String replacement, int count) {
        if (count < 0) {
            return replace(input, replacement);
        }
        java.util.regex.Matcher matcher = mPattern.matcher(input);
        StringBuffer result = new StringBuffer();
        int replaced = 0;
        while (replaced < count && matcher.find()) {
            matcher.appendReplacement(result, replacement);
            replaced++;
        }
        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * Replaces every match of the pattern in the input; "$n" in the replacement stands for group n.
     */
    public static String replace(String input, String pattern, String replacement) {
        return new Regex(pattern).replace(input, replacement);
    }

    @Override
    public String toString() {
        return mPattern.pattern();
    }
}

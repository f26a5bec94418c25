/*
 * Wraps a java.util.regex Matcher. The constructors run the first find, either from the start or
 * from a given index, and position, length and value are read from the Matcher's current state.
 * nextMatch wraps the same Matcher after one more find, so a Match and the one after it share
 * state, and the earlier one then reports the later position. getGroups splits the pattern into
 * top-level capturing sub-patterns and hands them to a lazily built GroupCollection, and result
 * expands $n references in a replacement string.
 */
package com.belvovio.foundation.extra.match;

import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.logging.BelvovioLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Match extends Group {
    private final Matcher mMatcher;
    private final boolean mSuccess;
    private GroupCollection mGroups;

    Match(Pattern pattern, String input) {
        // The inherited value is the full input here, while getValue reads the Matcher. The stored
        // pattern text is what createSubGroups later splits.
        super(input, pattern.pattern(), false);
        this.mMatcher = pattern.matcher(input);
        this.mSuccess = mMatcher.find();
    }

    Match(Pattern pattern, String input, int startat) {
        super(input, pattern.pattern(), false);
        this.mMatcher = pattern.matcher(input);
        this.mSuccess = mMatcher.find(startat);
    }

    private Match(Matcher javaMatcher) {
        // The Matcher must hold a current match, because group() is read before the next find. The
        // stored sub-pattern is left empty.
        super(javaMatcher.group(), false);
        this.mMatcher = javaMatcher;
        mSuccess = mMatcher.find();
    }

    public static Matcher toJava(Match match) {
        return match == null ? null : match.mMatcher;
    }

    public static Match fromJava(Matcher javaMatcher) {
        return javaMatcher == null ? null : new Match(javaMatcher);
    }

    public GroupCollection getGroups() {
        if (mGroups == null) {
            // Built once; later calls return the same GroupCollection.
            List<String> subGroupsList = createSubGroups();
            mGroups = new GroupCollection(this, subGroupsList);
        }
        return mGroups;
    }

    /**
     * Returns the whole pattern followed by the text inside each top-level capturing group.
     * Example "a(b)(c(d))": '(' at 1 records start 2 and ')' at 3 closes it, giving "b". '(' at 4
     * records start 5, the nested "(d)" only moves the level, and ')' at 9 gives "c(d)", so the
     * result is the pattern, "b", "c(d)".
     */
    private List<String> createSubGroups() {
        String patternExpression = this.groupRegexp;
        List<String> subPatterns = new ArrayList<String>();
        int bracesLevel = 0;
        int currInd = 0;
        List<BracePair> bracePairs = new ArrayList<BracePair>();
        BracePair bracePair = new BracePair();
        int characterClassesLevel = 0;
        while (currInd < patternExpression.length()) {
            // Unescaped brackets track character-class depth, so parentheses inside a class are
            // not counted.
            if (patternExpression.charAt(currInd) == '[' && !isTreatedAsOrdinaryChar(patternExpression, currInd)) {
                characterClassesLevel++;
            } else if (patternExpression.charAt(currInd) == ']' && !isTreatedAsOrdinaryChar(patternExpression, currInd)) {
                characterClassesLevel--;
            } else if (characterClassesLevel <=0) {
                if (patternExpression.charAt(currInd) == '(') {
                    ++bracesLevel;
                    // Only a depth-1 '(' that has no backslash before it and no '?' after it
                    // records a start; the empty branch leaves the pair unchanged.
                    if (bracesLevel > 1
                            || currInd > 0 && patternExpression.charAt(currInd - 1) == '\\'
                            || patternExpression.charAt(currInd + 1) == '?'
                            || currInd > 0 && patternExpression.charAt(currInd - 1) == '\\' && currInd > 1 && patternExpression.charAt(currInd - 2) != '\\')
                        ;
                    else
                        bracePair.openBrace = currInd + 1;
                } else if (patternExpression.charAt(currInd) == ')') {
                    bracesLevel--;
                    if (bracesLevel <= 0 &&
                            (patternExpression.charAt(currInd - 1) != '\\' || currInd > 1 && patternExpression.charAt(currInd - 2) == '\\')){
                        // A pair whose start was never set, such as a "(?:...)" group, is dropped
                        // here.
                        if (bracePair.openBrace >= 0) {
                            bracePair.closeBrace = currInd;
                            bracePairs.add(bracePair);
                            bracePair = new BracePair();
                        }
                    }
                }
            }
            currInd++;
        }
        subPatterns.add(patternExpression);
        for (BracePair bp: bracePairs) {
            subPatterns.add(patternExpression.substring(bp.openBrace, bp.closeBrace));
        }
        return subPatterns;
    }

    /**
     * Counts the backslashes right before the index, and an odd count means the character is
     * escaped. For example, one backslash before '[' makes it literal, while two do not.
     */
    private boolean isTreatedAsOrdinaryChar(String text, int currInd) {
        boolean isOddNumberOfBackSlashes = false;
        while (--currInd >= 0 && text.charAt(currInd) == '\\')
            isOddNumberOfBackSlashes = !isOddNumberOfBackSlashes;

        return isOddNumberOfBackSlashes;
    }

    public boolean getSuccess() {
        return mSuccess;
    }

    @Override
    public int getIndex() {
        // Reads the shared Matcher, so after a failed find this throws IllegalStateException.
        return mMatcher.start();
    }

    public int getLength() {
        return mMatcher.end() - mMatcher.start();
    }

    public String getValue() {
        return mMatcher.group();
    }

    public String toString() {
        return getValue();
    }

    public Match nextMatch() {
        return new Match(mMatcher);
    }

    public String result(String replacement) {
        // A null replacement is rejected with a BelvoVioException whose message is "replacement".
        if (replacement == null)
            throw new BelvoVioException("replacement");

        // Each "$n" for n from the group count down to 1 is replaced by group n's text, so "$1"
        // never takes the start of "$10"; a group that did not match gives "". "$0" is left as
        // is. Example: group 1 "x", "[$1]" gives "[x]".
        int count = mMatcher.groupCount();
        for (int n = count; n >= 1; n--) {
            // The escaped '$' makes the search pattern match the literal text "$n".
            String source = "\\$" + n;
            String target = mMatcher.group(n);
            // group text is inserted literally, '$' and '\' in it are not replacement syntax
            replacement = replacement.replaceAll(source, target == null ? "" : Matcher.quoteReplacement(target));
        }

        BelvovioLogger.trace("8022dbba1b2f - Some RegExs are used here...");
        return replacement;
    }

    private static class BracePair {
        private int openBrace = -1;
        private int closeBrace = -1;

        private BracePair() {
        }

        private BracePair(int openBrace, int closeBrace) {
            this.openBrace = openBrace;
            this.closeBrace = closeBrace;
        }
    }
}

/*
 * Compiles each pattern after RegexEscaper.quote rewrites it, always with DOTALL so that '.' also
 * matches line breaks. Offers search, find-all, split, replace and match helpers. The static
 * helpers compile a new Pattern on every call, while an instance keeps its compiled pattern for
 * repeated use.
 */
package com.aspose.email.private_.regex;

import com.aspose.email.private_.regexsyntax.RegexEscaper;

import java.util.regex.Pattern;

public class Regex
{
    // Regex-syntax category of ASCII characters: 2 whitespace, 3 comment start, 4 metacharacter, 5 quantifier
    private static final int[] CHAR_CLASSES;

    private Pattern pattern;

    static
    {
        int[] classes = new int[128];
        classes['\t'] = 2;
        classes['\n'] = 2;
        classes['\f'] = 2;
        classes['\r'] = 2;
        classes[' '] = 2;
        classes['#'] = 3;
        classes['$'] = 4;
        classes['('] = 4;
        classes[')'] = 4;
        classes['*'] = 5;
        classes['+'] = 5;
        classes['.'] = 4;
        classes['?'] = 5;
        classes['['] = 4;
        classes['\\'] = 4;
        classes['^'] = 4;
        classes['{'] = 5;
        classes['|'] = 4;
        CHAR_CLASSES = classes;
    }

    public Regex(String pattern)
    {
        this.pattern = Pattern.compile(RegexEscaper.quote(pattern), Pattern.DOTALL);
    }
    
    /**
     * Extra java.util.regex flags are OR'ed with DOTALL, so DOTALL cannot be turned off.
     */
    public Regex(String pattern, int options)
    {
        this.pattern = Pattern.compile(RegexEscaper.quote(pattern), Pattern.DOTALL | options);
    }

    @Override
    public String toString()
    {
        return pattern.toString();
    }

    /**
     * Pattern.split drops trailing empty strings.
     */
    public String[] split(String input)
    {
        return pattern.split(input);
    }

    public static String[] splitWith(String input, String pattern)
    {
        return new Regex(pattern).split(input);
    }

    public MatchResult search(String input)
    {
        return new MatchResult(pattern, input);
    }

    public static MatchResult searchWith(String input, String pattern)
    {
        Regex Regex = new Regex(pattern);
        return Regex.search(input);
    }
    
    public static Matches findAll(String input, String pattern)
    {
        return findAllIn(new Regex(pattern), input);
    }
    
    public static Matches findAllWithFlags(String input, String pattern, int options)
    {
        return findAllIn(new Regex(pattern, options), input);
    }

    /**
     * Each new find starts at the end of the previous match, so matches do not overlap. For
     * example, "a" on "aXa" matches at index 0 (end 1), then at index 2 (end 3), and the loop
     * stops because 3 is the length. Empty input gives no matches because the loop never runs.
     */
    private static Matches findAllIn(Regex regex, String input)
    {
        Matches matches = new Matches();
        int start = 0;
        int length = input.length();

        while (start < length) {
            MatchResult result = new MatchResult(regex.getPattern(), input, start);
                     
            if (result.isFound())
                matches.add(result);
            else
                break; // no more matches

            start = result.getMatcher().end();
            
            // if the regex matched the empty string, break immediately
            if (start == result.getStart())
                break;
        }

        return matches;
    }

    /**
     * The replacement goes through Matcher.replaceAll, so a dollar sign or backslash in it is read
     * as a group reference or escape.
     */
    public static String replaceAll(String input, String pattern, String replacement)
    {
        Regex regex = new Regex(pattern);
        return regex.getPattern().matcher(input).replaceAll(replacement);
    }

    public static boolean matchesWithFlags(String input, String pattern, int flags)
    {
        Regex regex = new Regex(pattern, flags);
        return regex.matchesInput(input);
    }

    public static boolean matches(String input, String pattern)
    {
        return matchesWithFlags(input, pattern, 0);
    }

    /**
     * Uses find, so a match anywhere in the input counts and the whole input need not match.
     */
    public boolean matchesInput(String input)
    {
        return pattern.matcher(input).find();
    }

    public Pattern getPattern()
    {
        return pattern;
    }


}

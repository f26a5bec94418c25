/* Stand-in for com.aspose.ms.System.Text.RegularExpressions.Regex (outside runtime helper): regular
   expressions by java.util.regex. The options are java.util.regex.Pattern flags, as in the viewer's own
   foundation.extra.match.Regex (66 = CASE_INSENSITIVE | UNICODE_CASE); match gives the first match. */
package com.aspose.ms.System.Text.RegularExpressions;

import com.aspose.ms.System.ArgumentNullException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Regex {
    private final Pattern pattern;

    public Regex(String pattern) {
        this(pattern, 0);
    }

    public Regex(String pattern, int options) {
        if (pattern == null) {
            throw new ArgumentNullException("pattern");
        }
        // The pattern is parsed in Java's regex syntax, and a malformed one throws
        // java.util.regex.PatternSyntaxException, where .NET throws an ArgumentException.
        this.pattern = Pattern.compile(pattern, options);
    }

    public static boolean isMatch(String input, String pattern) {
        return isMatch(input, pattern, 0);
    }

    public static boolean isMatch(String input, String pattern, int options) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        return new Regex(pattern, options).pattern.matcher(input).find();
    }

    public static MatchCollection matches(String input, String pattern) {
        return new Regex(pattern).matches(input);
    }

    public static String replace(String input, String pattern, String replacement) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        Regex r = new Regex(pattern);
        Matcher m = r.pattern.matcher(input);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(expand(replacement, m)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Substitutes $n, ${n}, $$ and $0 in a replacement pattern. */
    private static String expand(String replacement, Matcher m) {
        // Only $$, $n and ${n} are substituted; $&, $`, $', $+, $_ and ${name} are copied as
        // literal text, whereas .NET's Regex.Replace expands them.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < replacement.length(); i++) {
            char c = replacement.charAt(i);
            if (c == '$' && i + 1 < replacement.length()) {
                char d = replacement.charAt(i + 1);
                if (d == '$') {
                    sb.append('$');
                    i++;
                    continue;
                }
                int j = i + 1;
                boolean braced = d == '{';
                if (braced) {
                    j++;
                }
                int k = j;
                while (k < replacement.length() && Character.isDigit(replacement.charAt(k))) {
                    k++;
                }
                if (k > j && (!braced || (k < replacement.length() && replacement.charAt(k) == '}'))) {
                    int g = Integer.parseInt(replacement.substring(j, k));
                    if (g <= m.groupCount()) {
                        String v = m.group(g);
                        sb.append(v == null ? "" : v);
                        i = braced ? k : k - 1;
                        continue;
                    }
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    public Match match(String input) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        Matcher m = pattern.matcher(input);
        return m.find() ? new Match(m) : Match.EMPTY;
    }

    public MatchCollection matches(String input) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        List<Match> list = new ArrayList<Match>();
        Matcher m = pattern.matcher(input);
        while (m.find()) {
            list.add(new Match(m));
        }
        return new MatchCollection(list);
    }
}

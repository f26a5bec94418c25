/*
 * Describes a rule with its own regex and regex flags plus an ordered list of nested child rules,
 * optionally tied to a group index of a parent regex. The other constructors all funnel into the
 * four-argument one, which fills the child list from the varargs.
 */
package com.belvovio.viewer.codehighlighter.rule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class GroupRule extends LanguageRule {
    private final String _oneGroupRegex;
    private final int _oneGroupRegexFlags;

    private List<LanguageRule> _childRules;

    public GroupRule(String oneGroupRegex, LanguageRule... rules) {
        // Without explicit flags the regex gets DOTALL and MULTILINE, so '.' also matches line
        // breaks and ^ and $ match at each line.
        this(oneGroupRegex, Pattern.DOTALL | Pattern.MULTILINE, rules);
    }

    public GroupRule(String oneGroupRegex, int oneGroupRegexFlags, LanguageRule... rules) {
        // Constructors that take no parent group index use 0.
        this(0, oneGroupRegex, oneGroupRegexFlags, rules);
    }

    public GroupRule(int groupIndexInParentRegex, String oneGroupRegex, LanguageRule... rules) {
        this(groupIndexInParentRegex, oneGroupRegex, Pattern.DOTALL | Pattern.MULTILINE, rules);
    }

    public GroupRule(int groupIndexInParentRegex, String oneGroupRegex, int oneGroupRegexFlags, LanguageRule... rules) {
        super(groupIndexInParentRegex);
        _oneGroupRegex = oneGroupRegex;
        _oneGroupRegexFlags = oneGroupRegexFlags;
        // getChildRules creates the list on first use; the list it returns is live, so callers can
        // add child rules after construction.
        getChildRules().addAll(Arrays.asList(rules));
    }

    public String getOneGroupRegex() {
        return _oneGroupRegex;
    }

    public int getOneGroupRegexFlags() {
        return _oneGroupRegexFlags;
    }

    public List<LanguageRule> getChildRules() {
        if (_childRules == null)
            _childRules = new ArrayList<>();
        return _childRules;
    }
}

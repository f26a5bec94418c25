package com.belvovio.viewer.codehighlighter.compile;

import com.belvovio.viewer.codehighlighter.rule.LanguageRule;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A group rule with its regular expression compiled. Its child rules are added after it is
 * created.
 */
public class CompiledGroupRule extends LanguageRule {
    private final Pattern _compiledPattern;
    private final List<LanguageRule> _childRules = new ArrayList<>();

    public CompiledGroupRule(int groupIndexInParentRegex, Pattern compiledPattern) {
        super(groupIndexInParentRegex);
        _compiledPattern = compiledPattern;
    }

    public Pattern getCompiledPattern() {
        return _compiledPattern;
    }

    public List<LanguageRule> getChildRules() {
        return _childRules;
    }
}

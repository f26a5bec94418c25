package com.belvovio.viewer.codehighlighter.compile;

import com.belvovio.viewer.codehighlighter.rule.GroupRule;

import java.util.regex.Pattern;

/**
 * Compiles a group rule's expression with the rule's flags; the child rules are left to the
 * caller.
 */
public class LanguageCompilerImpl implements LanguageCompiler {
    @Override
    public CompiledGroupRule compileRule(GroupRule rule) {
        Pattern pattern = Pattern.compile(rule.getOneGroupRegex(), rule.getOneGroupRegexFlags());
        return new CompiledGroupRule(rule.getGroupIndexInParentRegex(), pattern);
    }
}

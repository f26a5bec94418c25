package com.belvovio.viewer.codehighlighter.compile;

import com.belvovio.viewer.codehighlighter.rule.GroupRule;

/**
 * Compiles the regular expression of a group rule.
 */
public interface LanguageCompiler {
    CompiledGroupRule compileRule(GroupRule rule);
}

/*
 * Contract that turns source text plus highlighting rules into scoped text ranges.
 */
package com.belvovio.viewer.codehighlighter.parser;

import com.belvovio.viewer.codehighlighter.rule.LanguageRule;

import java.util.List;

public interface LanguageParser {
    List<LanguageEntity> parse(String sourceCode, List<LanguageRule> rules);
}

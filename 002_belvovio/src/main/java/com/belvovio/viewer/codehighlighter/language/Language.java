package com.belvovio.viewer.codehighlighter.language;

import com.belvovio.viewer.codehighlighter.rule.LanguageRule;

import java.util.List;

/**
 * A language the code highlighter knows: its id, names and the rules that find its scopes.
 */
public interface Language {
    String getId();

    String getFriendlyName();

    /**
     * @return the part added to the CSS class prefix when language-specific prefixes are asked for
     */
    String getLanguageSpecificCssClassPrefix();

    /**
     * @return the root rules, applied in order; each root rule is a group
     */
    List<LanguageRule> getRules();

    /**
     * @return true when the given name is another name of this language
     */
    boolean hasAlias(String lang);
}

package com.belvovio.viewer.codehighlighter.language.impl;

import com.belvovio.viewer.codehighlighter.Scope;
import com.belvovio.viewer.codehighlighter.language.Language;
import com.belvovio.viewer.codehighlighter.rule.EntryRule;
import com.belvovio.viewer.codehighlighter.rule.GroupRule;
import com.belvovio.viewer.codehighlighter.rule.LanguageRule;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class Html implements Language {

    @Override
    public String getId() {
        return "html";
    }

    @Override
    public String getFriendlyName() {
        return "HTML";
    }

    @Override
    public String getLanguageSpecificCssClassPrefix() {
        return "html";
    }

    @Override
    public List<LanguageRule> getRules() {
        // Rules run in list order and the first one to claim a span keeps it, so comments and
        // strings come before keywords.
        return Arrays.asList(
                // comments
                new GroupRule("(<!--.*?-->)",
                        new EntryRule(1, Scope.HTML_COMMENT)),

                // doctype
                new GroupRule("(<!)(doctype)([^>]*)(>)", Pattern.CASE_INSENSITIVE,
                        new EntryRule(1, Scope.HTML_TAG_DELIMITER),
                        new EntryRule(2, Scope.HTML_ELEMENT_NAME),
                        new EntryRule(3, Scope.HTML_ATTRIBUTE_NAME),
                        new EntryRule(4, Scope.HTML_TAG_DELIMITER)),

                // tags with their attributes
                new GroupRule("(</?)([a-zA-Z][\\w:-]*)((?:\\s+[^\\s=>/]+(?:\\s*=\\s*(?:\"[^\"]*\"|'[^']*'|[^\\s>]+))?)*)\\s*(/?>)",
                        new EntryRule(1, Scope.HTML_TAG_DELIMITER),
                        new EntryRule(2, Scope.HTML_ELEMENT_NAME),
                        new GroupRule(3, "([^\\s=]+)(?:\\s*(=)\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+))?",
                                new EntryRule(1, Scope.HTML_ATTRIBUTE_NAME),
                                new EntryRule(2, Scope.HTML_OPERATOR),
                                new EntryRule(3, Scope.HTML_ATTRIBUTE_VALUE)),
                        new EntryRule(4, Scope.HTML_TAG_DELIMITER)),

                // entities
                new GroupRule("(&#?[a-zA-Z0-9]+;)",
                        new EntryRule(1, Scope.HTML_ENTITY))
        );
    }

    @Override
    public boolean hasAlias(String lang) {
        switch (lang.toLowerCase()) {
            case "htm":
            case "xhtml":
                return true;
        }
        return false;
    }

    public String toString() {
        return getFriendlyName();
    }
}

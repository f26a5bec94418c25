package com.belvovio.viewer.codehighlighter.language.impl;

import com.belvovio.viewer.codehighlighter.Scope;
import com.belvovio.viewer.codehighlighter.language.Language;
import com.belvovio.viewer.codehighlighter.rule.EntryRule;
import com.belvovio.viewer.codehighlighter.rule.GroupRule;
import com.belvovio.viewer.codehighlighter.rule.LanguageRule;

import java.util.Arrays;
import java.util.List;

public class Css implements Language {

    @Override
    public String getId() {
        return "css";
    }

    @Override
    public String getFriendlyName() {
        return "CSS";
    }

    @Override
    public String getLanguageSpecificCssClassPrefix() {
        return "css";
    }

    @Override
    public List<LanguageRule> getRules() {
        // Rules run in list order and the first one to claim a span keeps it, so comments and
        // strings come before keywords.
        return Arrays.asList(
                // comments
                new GroupRule("(/\\*.*?\\*/)",
                        new EntryRule(1, Scope.COMMENT)),

                // rule blocks: selector, property names and values
                new GroupRule("([^{}]+?)\\s*(\\{)([^}]*)(\\})",
                        new EntryRule(1, Scope.CSS_SELECTOR),
                        new EntryRule(2, Scope.DELIMITER),
                        new GroupRule(3, "([\\w-]+)\\s*:\\s*([^;]*)",
                                new EntryRule(1, Scope.CSS_PROPERTY_NAME),
                                new EntryRule(2, Scope.CSS_PROPERTY_VALUE)),
                        new EntryRule(4, Scope.DELIMITER))
        );
    }

    @Override
    public boolean hasAlias(String lang) {
        switch (lang.toLowerCase()) {
            case "css":
                return true;
        }
        return false;
    }

    public String toString() {
        return getFriendlyName();
    }
}

package com.belvovio.viewer.codehighlighter.language.impl;

import com.belvovio.viewer.codehighlighter.Scope;
import com.belvovio.viewer.codehighlighter.language.Language;
import com.belvovio.viewer.codehighlighter.rule.EntryRule;
import com.belvovio.viewer.codehighlighter.rule.GroupRule;
import com.belvovio.viewer.codehighlighter.rule.LanguageRule;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class Sql implements Language {

    @Override
    public String getId() {
        return "sql";
    }

    @Override
    public String getFriendlyName() {
        return "SQL";
    }

    @Override
    public String getLanguageSpecificCssClassPrefix() {
        return "sql";
    }

    /**
     * A string escapes a quote by doubling it: in 'it''s' the '' branch consumes the inner pair,
     * so the match runs on to the last quote. The optional N also takes in N'abc'. The string
     * pattern has no line-break exclusion, so a string may span lines. nullif is not split into
     * the keyword null, because \b after null fails before the i.
     */
    @Override
    public List<LanguageRule> getRules() {
        // Rules run in list order and the first one to claim a span keeps it, so comments and
        // strings come before keywords.
        return Arrays.asList(
                // block comments
                new GroupRule("(/\\*.*?\\*/)",
                        new EntryRule(1, Scope.COMMENT)),

                // line comments
                new GroupRule("(--[^\\r\\n]*)",
                        new EntryRule(1, Scope.COMMENT)),

                // strings
                new GroupRule("(N?'(?:[^']|'')*')",
                        new EntryRule(1, Scope.STRING)),

                // system functions
                new GroupRule("\\b(avg|count|max|min|sum|coalesce|isnull|nullif|cast|convert|getdate|len|lower|upper|substring|trim|ltrim|rtrim|round|abs)\\b", Pattern.CASE_INSENSITIVE | Pattern.DOTALL | Pattern.MULTILINE,
                        new EntryRule(1, Scope.SQL_SYSTEM_FUNCTION)),

                // keywords
                new GroupRule("\\b(add|all|alter|and|any|as|asc|begin|between|by|case|check|column|commit|constraint|create|database|declare|default|delete|desc|distinct|drop|else|end|exec|execute|exists|foreign|from|full|function|go|grant|group|having|if|in|index|inner|insert|into|is|join|key|left|like|not|null|on|or|order|outer|primary|procedure|references|return|right|rollback|select|set|table|then|top|transaction|trigger|truncate|union|unique|update|values|view|when|where|while|with)\\b", Pattern.CASE_INSENSITIVE | Pattern.DOTALL | Pattern.MULTILINE,
                        new EntryRule(1, Scope.KEYWORD)),

                // numbers
                new GroupRule("\\b(0[xX][0-9a-fA-F]+|\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?)[fFdDlLuUmM]*\\b",
                        new EntryRule(1, Scope.NUMBER))
        );
    }

    @Override
    public boolean hasAlias(String lang) {
        // Input is lower-cased first, so "SQL" matches too; a null lang throws
        // NullPointerException.
        switch (lang.toLowerCase()) {
            case "sql":
                return true;
        }
        return false;
    }

    public String toString() {
        return getFriendlyName();
    }
}

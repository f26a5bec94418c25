package com.belvovio.viewer.codehighlighter.language.impl;

import com.belvovio.viewer.codehighlighter.Scope;
import com.belvovio.viewer.codehighlighter.language.Language;
import com.belvovio.viewer.codehighlighter.rule.EntryRule;
import com.belvovio.viewer.codehighlighter.rule.GroupRule;
import com.belvovio.viewer.codehighlighter.rule.LanguageRule;

import java.util.Arrays;
import java.util.List;

public class Java implements Language {

    @Override
    public String getId() {
        return "java";
    }

    @Override
    public String getFriendlyName() {
        return "Java";
    }

    @Override
    public String getLanguageSpecificCssClassPrefix() {
        return "java";
    }

    @Override
    public List<LanguageRule> getRules() {
        // Rules run in list order and the first one to claim a span keeps it, so comments and
        // strings come before keywords.
        return Arrays.asList(
                // block comments
                new GroupRule("(/\\*.*?\\*/)",
                        new EntryRule(1, Scope.COMMENT)),

                // line comments
                new GroupRule("(//[^\\r\\n]*)",
                        new EntryRule(1, Scope.COMMENT)),

                // strings
                new GroupRule("(\"(?:[^\"\\\\\\r\\n]|\\\\.)*\")",
                        new EntryRule(1, Scope.STRING)),

                // characters
                new GroupRule("('(?:[^'\\\\\\r\\n]|\\\\.)*')",
                        new EntryRule(1, Scope.STRING)),

                // annotations
                new GroupRule("(@[A-Za-z_][\\w.]*)",
                        new EntryRule(1, Scope.ANNOTATION)),

                // keywords
                new GroupRule("\\b(abstract|assert|boolean|break|byte|case|catch|char|class|const|continue|default|do|double|else|enum|extends|final|finally|float|for|goto|if|implements|import|instanceof|int|interface|long|native|new|package|private|protected|public|return|short|static|strictfp|super|switch|synchronized|this|throw|throws|transient|try|var|void|volatile|while|true|false|null|record|yield)\\b",
                        new EntryRule(1, Scope.KEYWORD)),

                // numbers
                new GroupRule("\\b(0[xX][0-9a-fA-F]+|\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?)[fFdDlLuUmM]*\\b",
                        new EntryRule(1, Scope.NUMBER))
        );
    }

    @Override
    public boolean hasAlias(String lang) {
        switch (lang.toLowerCase()) {
            case "jav":
                return true;
        }
        return false;
    }

    public String toString() {
        return getFriendlyName();
    }
}

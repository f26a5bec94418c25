package com.belvovio.viewer.codehighlighter.language.impl;

import com.belvovio.viewer.codehighlighter.Scope;
import com.belvovio.viewer.codehighlighter.language.Language;
import com.belvovio.viewer.codehighlighter.rule.EntryRule;
import com.belvovio.viewer.codehighlighter.rule.GroupRule;
import com.belvovio.viewer.codehighlighter.rule.LanguageRule;

import java.util.Arrays;
import java.util.List;

public class Cpp implements Language {

    @Override
    public String getId() {
        return "cpp";
    }

    @Override
    public String getFriendlyName() {
        return "C++";
    }

    @Override
    public String getLanguageSpecificCssClassPrefix() {
        return "cpp";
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

                // preprocessor directives
                new GroupRule("^\\s*(#\\s*\\w+)",
                        new EntryRule(1, Scope.PREPROCESSOR_KEYWORD)),

                // keywords
                new GroupRule("\\b(alignas|alignof|asm|auto|bool|break|case|catch|char|char16_t|char32_t|class|const|constexpr|const_cast|continue|decltype|default|delete|do|double|dynamic_cast|else|enum|explicit|export|extern|false|float|for|friend|goto|if|inline|int|long|mutable|namespace|new|noexcept|nullptr|operator|private|protected|public|register|reinterpret_cast|return|short|signed|sizeof|static|static_assert|static_cast|struct|switch|template|this|thread_local|throw|true|try|typedef|typeid|typename|union|unsigned|using|virtual|void|volatile|wchar_t|while|NULL)\\b",
                        new EntryRule(1, Scope.KEYWORD)),

                // numbers
                new GroupRule("\\b(0[xX][0-9a-fA-F]+|\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?)[fFdDlLuUmM]*\\b",
                        new EntryRule(1, Scope.NUMBER))
        );
    }

    @Override
    public boolean hasAlias(String lang) {
        switch (lang.toLowerCase()) {
            case "c++":
            case "cxx":
            case "cc":
            case "c":
            case "h":
            case "hpp":
                return true;
        }
        return false;
    }

    public String toString() {
        return getFriendlyName();
    }
}

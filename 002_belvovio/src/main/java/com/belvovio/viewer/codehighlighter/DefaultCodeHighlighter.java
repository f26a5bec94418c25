/*
 * Turns source text into styled HTML with a fixed pipeline on each call. The repository resolves
 * the language id, and the language's rules are compiled into a new list. The parser matches those
 * rules against the code to produce entities, the splitter cuts the code into parts along them,
 * and a styler renders the parts with a theme built from the CSS class prefix. No compiled rules
 * are kept between calls, so every call compiles the language again.
 */
package com.belvovio.viewer.codehighlighter;

import com.belvovio.viewer.codehighlighter.compile.CompiledGroupRule;
import com.belvovio.viewer.codehighlighter.compile.LanguageCompiler;
import com.belvovio.viewer.codehighlighter.compile.LanguageCompilerImpl;
import com.belvovio.viewer.codehighlighter.config.HtmlConfig;
import com.belvovio.viewer.codehighlighter.language.Language;
import com.belvovio.viewer.codehighlighter.parser.LanguageEntity;
import com.belvovio.viewer.codehighlighter.parser.LanguageParser;
import com.belvovio.viewer.codehighlighter.parser.LanguageParserImpl;
import com.belvovio.viewer.codehighlighter.repository.LanguageRepository;
import com.belvovio.viewer.codehighlighter.repository.PredefinedLanguageRepositoryImpl;
import com.belvovio.viewer.codehighlighter.rule.EntryRule;
import com.belvovio.viewer.codehighlighter.rule.GroupRule;
import com.belvovio.viewer.codehighlighter.rule.LanguageRule;
import com.belvovio.viewer.codehighlighter.splitter.CodePart;
import com.belvovio.viewer.codehighlighter.splitter.CodeSplitter;
import com.belvovio.viewer.codehighlighter.splitter.CodeSplitterImpl;
import com.belvovio.viewer.codehighlighter.style.DefaultHtmlStyler;
import com.belvovio.viewer.codehighlighter.style.MinimalHtmlStyler;
import com.belvovio.viewer.codehighlighter.style.Styler;
import com.belvovio.viewer.codehighlighter.theme.DefaultTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * The default implementation of {@link CodeHighlighter} interface.
 */
public class DefaultCodeHighlighter implements CodeHighlighter<HtmlConfig> {

    /**
     * The constructor stores these without null checks, so a null collaborator fails only when
     * highlight reaches its stage.
     */
    private final LanguageRepository _repository;
    private final LanguageCompiler _compiler;
    private final LanguageParser _parser;
    private final CodeSplitter _splitter;

    public DefaultCodeHighlighter(final LanguageRepository repository, final LanguageCompiler compiler,
                                  final LanguageParser parser, final CodeSplitter splitter) {

        _repository = repository;
        _compiler = compiler;
        _parser = parser;
        _splitter = splitter;
    }

    /**
     * Initializes a new instance of {@link DefaultCodeHighlighter} class.
     */
    public DefaultCodeHighlighter() {
        this(new PredefinedLanguageRepositoryImpl(), new LanguageCompilerImpl(), new LanguageParserImpl(),
                new CodeSplitterImpl());
    }

    @Override
    public String highlight(final String code, final String languageId, final HtmlConfig config) {

        Language language = _repository.findById(languageId);
        // A fresh list on each call, holding one compiled rule per top-level rule in the
        // language's own order, which the parser receives unchanged.
        List<LanguageRule> compiledRules = new ArrayList<LanguageRule>();
        for (LanguageRule rule : language.getRules()) {
            compileRecursive(rule, compiledRules);
        }

        List<LanguageEntity> languageEntities = _parser.parse(code, compiledRules);
        List<CodePart> codeParts = _splitter.splitCode(code, languageEntities);

        // With the language-specific option on, the config prefix and the language prefix are
        // joined by a hyphen, so a config prefix of hl and a language prefix of java give hl-java;
        // otherwise the config prefix is used alone.
        String normalizedCssClassPrefix;
        if (config.isUseLanguageSpecificCssClassPrefix()) {
            normalizedCssClassPrefix  = config.getCssClassPrefix() + "-" + language.getLanguageSpecificCssClassPrefix();
        } else {
            normalizedCssClassPrefix = config.getCssClassPrefix();
        }

        String pageTitle = config.getPageTitle();
        DefaultTheme langTheme = new DefaultTheme(normalizedCssClassPrefix);
        Styler<String, HtmlConfig> htmlStyler;
        // Minimal output gets only the theme; the full styler also receives the page title and the
        // prefix.
        if (config.isGenerateMinimalHtml()) {
            htmlStyler = new MinimalHtmlStyler(langTheme);
        } else {
            htmlStyler = new DefaultHtmlStyler(langTheme, pageTitle, normalizedCssClassPrefix);
        }

        String html = htmlStyler.applyStyle(codeParts, config);
        return html;
    }

    /**
     * Recursively compiles the specified rule and all its children.
     *
     * @param source        source language rule
     * @param compiledRules destination collection of compiled rules
     */
    private void compileRecursive(final LanguageRule source, final List<LanguageRule> compiledRules) {

        // The group is compiled first, then each child is compiled recursively into the compiled
        // group's own child list, which keeps the nesting; the group joins the destination only
        // after its children are filled in.
        if (source instanceof GroupRule) {
            GroupRule groupRule = (GroupRule) source;
            CompiledGroupRule compiledRule = _compiler.compileRule(groupRule);

            for (LanguageRule rule : groupRule.getChildRules()) {
                compileRecursive(rule, compiledRule.getChildRules());
            }
            compiledRules.add(compiledRule);
        } else {
            // Anything that is not a GroupRule is cast here, so any other LanguageRule type would
            // throw ClassCastException; the destination gets a new EntryRule built from the source
            // instead of the language's own object.
            EntryRule entryRule = (EntryRule) source;
            compiledRules.add(new EntryRule(entryRule));
        }
    }
}

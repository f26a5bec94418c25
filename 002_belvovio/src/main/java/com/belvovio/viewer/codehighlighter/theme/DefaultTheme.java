/*
 * Builds, once in the constructor, a style for each listed Scope and serves the styles by scope
 * through getByKey. Each style gets a CSS class name made from the prefix, the scope name and its
 * ordinal, plus a foreground color, no background, and italic or bold flags. MARKDOWN_EMPH is the
 * only italic entry, and TYPE_VARIABLE, MARKDOWN_HEADER, MARKDOWN_LIST_ITEM and MARKDOWN_BOLD are
 * the bold ones. Only the constructor fills the map, and nothing changes it afterwards.
 */
package com.belvovio.viewer.codehighlighter.theme;

import com.belvovio.viewer.codehighlighter.Scope;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * Default colors of the code highlighter. Class names are the prefix followed by the scope's
 * name in lower case and its number, for example "gdv-css-keyword-13". Plain text has no style.
 */
public class DefaultTheme implements Theme<Scope, DefaultStyle> {
    /**
     * A scope never passed to add has no entry, so getByKey returns null for it, which under the
     * Theme rule means the scope is shown unstyled.
     */
    private final Map<Scope, DefaultStyle> _styles = new EnumMap<>(Scope.class);
    private final String _prefix;

    /**
     * _prefix must be assigned before the add calls, because add reads it to build every class
     * name; a null prefix would appear as the text "null" in each name.
     */
    public DefaultTheme(String cssClassPrefix) {
        _prefix = cssClassPrefix;

        add(Scope.COMMENT, DefaultColors.GREEN, false, false);
        add(Scope.HTML_COMMENT, DefaultColors.GREEN, false, false);
        add(Scope.XML_COMMENT, DefaultColors.GREEN, false, false);
        add(Scope.XML_DOC_COMMENT, DefaultColors.GREEN, false, false);
        add(Scope.XML_DOC_TAG, DefaultColors.GRAY, false, false);

        add(Scope.KEYWORD, DefaultColors.BLUE, false, false);
        add(Scope.CONTROL_KEYWORD, DefaultColors.BLUE, false, false);
        add(Scope.PSEUDO_KEYWORD, DefaultColors.BLUE, false, false);
        add(Scope.PREPROCESSOR_KEYWORD, DefaultColors.BLUE, false, false);
        add(Scope.SQL_SYSTEM_FUNCTION, DefaultColors.PURPLE, false, false);
        add(Scope.BUILTIN_FUNCTION, DefaultColors.PURPLE, false, false);
        add(Scope.BUILTIN_VALUE, DefaultColors.DARK_BLUE, false, false);
        add(Scope.INTRINSIC, DefaultColors.PURPLE, false, false);

        add(Scope.STRING, DefaultColors.BROWN, false, false);
        add(Scope.STRING_C_SHARP_VERBATIM, DefaultColors.BROWN, false, false);
        add(Scope.STRING_ESCAPE, DefaultColors.DARK_RED, false, false);
        add(Scope.NUMBER, DefaultColors.DARK_CYAN, false, false);

        add(Scope.CLASS_NAME, DefaultColors.TEAL, false, false);
        add(Scope.TYPE, DefaultColors.TEAL, false, false);
        // Type variables, for example PHP $name variables, are the only scope outside Markdown
        // that is drawn bold.
        add(Scope.TYPE_VARIABLE, DefaultColors.TEAL, false, true);
        add(Scope.NAME_SPACE, DefaultColors.TEAL, false, false);
        add(Scope.CONSTRUCTOR, DefaultColors.TEAL, false, false);
        add(Scope.PREDEFINED, DefaultColors.DARK_BLUE, false, false);
        add(Scope.ANNOTATION, DefaultColors.OLIVE, false, false);
        add(Scope.ATTRIBUTE, DefaultColors.OLIVE, false, false);
        add(Scope.OPERATOR, DefaultColors.BLACK, false, false);
        add(Scope.DELIMITER, DefaultColors.BLACK, false, false);
        add(Scope.BRACKETS, DefaultColors.BLACK, false, false);
        add(Scope.CONTINUATION, DefaultColors.GRAY, false, false);
        add(Scope.SPECIAL_CHARACTER, DefaultColors.DARK_RED, false, false);

        add(Scope.CSS_SELECTOR, DefaultColors.MAROON, false, false);
        add(Scope.CSS_PROPERTY_NAME, DefaultColors.RED, false, false);
        add(Scope.CSS_PROPERTY_VALUE, DefaultColors.BLUE, false, false);

        add(Scope.HTML_ATTRIBUTE_NAME, DefaultColors.RED, false, false);
        add(Scope.HTML_ATTRIBUTE_VALUE, DefaultColors.BLUE, false, false);
        add(Scope.HTML_ELEMENT_NAME, DefaultColors.MAROON, false, false);
        add(Scope.HTML_ENTITY, DefaultColors.RED, false, false);
        add(Scope.HTML_OPERATOR, DefaultColors.BLUE, false, false);
        add(Scope.HTML_SERVER_SIDE_SCRIPT, DefaultColors.BLACK, false, false);
        add(Scope.HTML_TAG_DELIMITER, DefaultColors.BLUE, false, false);
        add(Scope.EMBEDDED_LANGUAGE, DefaultColors.BLACK, false, false);

        add(Scope.XML_ATTRIBUTE, DefaultColors.RED, false, false);
        add(Scope.XML_ATTRIBUTE_QUOTES, DefaultColors.BLACK, false, false);
        add(Scope.XML_ATTRIBUTE_VALUE, DefaultColors.BLUE, false, false);
        add(Scope.XML_C_DATA_SECTION, DefaultColors.GRAY, false, false);
        add(Scope.XML_DELIMITER, DefaultColors.BLUE, false, false);
        add(Scope.XML_NAME, DefaultColors.BROWN, false, false);

        add(Scope.POWER_SHELL_ATTRIBUTE, DefaultColors.TEAL, false, false);
        add(Scope.POWER_SHELL_OPERATOR, DefaultColors.GRAY, false, false);
        add(Scope.POWER_SHELL_TYPE, DefaultColors.TEAL, false, false);
        add(Scope.POWER_SHELL_VARIABLE, DefaultColors.DARK_RED, false, false);

        add(Scope.MARKDOWN_HEADER, DefaultColors.BLUE, false, true);
        add(Scope.MARKDOWN_CODE, DefaultColors.TEAL, false, false);
        add(Scope.MARKDOWN_LIST_ITEM, DefaultColors.BLACK, false, true);
        add(Scope.MARKDOWN_EMPH, DefaultColors.BLACK, true, false);
        add(Scope.MARKDOWN_BOLD, DefaultColors.BLACK, false, true);
    }

    private void add(Scope scope, DefaultColors foreground, boolean italic, boolean bold) {
        // The scope's number ends the name, so no class name is the start of another one.
        String referenceName = _prefix + "-" + scope.name().toLowerCase(Locale.ROOT).replace('_', '-') + "-" + scope.ordinal();
        // The background is always null here, so styles differ only in foreground color and font
        // flags.
        _styles.put(scope, new DefaultStyle(referenceName, foreground, null, italic, bold));
    }

    @Override
    public DefaultStyle getByKey(Scope key) {
        // This is an EnumMap lookup, so a null key gives null rather than an exception.
        return _styles.get(key);
    }
}

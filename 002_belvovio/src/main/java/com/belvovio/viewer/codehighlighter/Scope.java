/*
 * Fixed set of named scopes, each paired with a human-readable display name held in a public final
 * field.
 */
package com.belvovio.viewer.codehighlighter;

/**
 * Represents predefined scope names.
 */
public enum Scope {

    /**
     * Declaration order sets ordinal() and the natural compareTo order, so inserting a constant
     * shifts the ordinals of every constant after it.
     */
    CLASS_NAME("Class Name"),
    COMMENT("Comment"),
    CSS_PROPERTY_NAME("CSS Property Name"),
    CSS_PROPERTY_VALUE("CSS Property Value"),
    CSS_SELECTOR("CSS Selector"),
    HTML_ATTRIBUTE_NAME("HTML Attribute ScopeName"),
    HTML_ATTRIBUTE_VALUE("HTML Attribute Value"),
    HTML_COMMENT("HTML Comment"),
    HTML_ELEMENT_NAME("HTML Element ScopeName"),
    HTML_ENTITY("HTML Entity"),
    HTML_OPERATOR("HTML Operator"),
    HTML_SERVER_SIDE_SCRIPT("HTML Server-Side Script"),
    HTML_TAG_DELIMITER("Html Tag Delimiter"),
    KEYWORD("Keyword"),
    EMBEDDED_LANGUAGE("Embedded Language"),
    PLAIN_TEXT("Plain Text"),
    POWER_SHELL_ATTRIBUTE("PowerShell PowerShellAttribute"),
    POWER_SHELL_OPERATOR("PowerShell Operator"),
    POWER_SHELL_TYPE("PowerShell Type"),
    POWER_SHELL_VARIABLE("PowerShell Variable"),
    PREPROCESSOR_KEYWORD("Preprocessor Keyword"),
    SQL_SYSTEM_FUNCTION("SQL System Function"),
    STRING("String"),
    STRING_C_SHARP_VERBATIM("String (C# @ Verbatim)"),
    XML_ATTRIBUTE("XML Attribute"),
    XML_ATTRIBUTE_QUOTES("XML Attribute Quotes"),
    XML_ATTRIBUTE_VALUE("XML Attribute Value"),
    XML_C_DATA_SECTION("XML CData Section"),
    XML_COMMENT("XML Comment"),
    XML_DELIMITER("XML Delimiter"),
    XML_DOC_COMMENT("XML Doc Comment"),
    XML_DOC_TAG("XML Doc Tag"),
    XML_NAME("XML Name"),
    TYPE("Type"),
    TYPE_VARIABLE("Type Variable"),
    NAME_SPACE("Name Space"),
    CONSTRUCTOR("Constructor"),
    PREDEFINED("Predefined"),
    PSEUDO_KEYWORD("Pseudo Keyword"),
    STRING_ESCAPE("String Escape"),
    CONTROL_KEYWORD("Control Keyword"),
    NUMBER("Number"),
    OPERATOR("Operator"),
    DELIMITER("Delimiter"),
    MARKDOWN_HEADER("Markdown Header"),
    MARKDOWN_CODE("Markdown Code"),
    MARKDOWN_LIST_ITEM("Markdown List Item"),
    MARKDOWN_EMPH("Markdown Emphasized"),
    MARKDOWN_BOLD("Markdown Bold"),
    BUILTIN_FUNCTION("Built In Function"),
    BUILTIN_VALUE("Built In Value"),
    ATTRIBUTE("Attribute"),
    SPECIAL_CHARACTER("Special Character"),
    INTRINSIC("Intrinsic"),
    BRACKETS("Brackets"),
    CONTINUATION("Continuation"),
    /**
     * The semicolon ends the constant list; it is required because a field and a constructor
     * follow.
     */
    ANNOTATION("Annotation");

    /**
     * Display name of the scope.
     */
    public final String _scopeName;

    /**
     * Enum constructors are implicitly private, and each constant passes its display name here.
     * Enum.valueOf and name() work with the identifier, such as STRING_C_SHARP_VERBATIM, not this
     * string, so a lookup by display name has to compare against _scopeName.
     */
    Scope(final String scopeName) {
        _scopeName = scopeName;
    }
}

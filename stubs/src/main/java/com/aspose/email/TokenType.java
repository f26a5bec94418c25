/* Stand-in for com.aspose.email.TokenType (outside email-engine internal): the named
   tokens (HTML tags, attributes and keywords) of the email code's markup reader, each with its own code. The markup
   writer treats codes below CustomTag as comment-like markup and those above as named tags, so the markup kinds are
   numbered first, then CustomTag, then the rest in name order. */
package com.aspose.email;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TokenType {
    private static final Map<Integer, TokenType> BY_CODE = new LinkedHashMap<>();

    private final String name;
    private final int code;

    /** An empty token (code 0), the value a new record starts with; it is not one of the named tokens. */
    public TokenType() {
        this.name = "";
        this.code = 0;
    }

    private TokenType(String name, int code) {
        this.name = name;
        this.code = code;
        BY_CODE.put(code, this);
    }

    public static final TokenType AspBlock = new TokenType("AspBlock", 1);
    public static final TokenType Comment = new TokenType("Comment", 2);
    public static final TokenType ConditionalComment = new TokenType("ConditionalComment", 3);
    public static final TokenType ProcessingInstruction = new TokenType("ProcessingInstruction", 4);
    public static final TokenType ASP = new TokenType("ASP", 5);
    public static final TokenType COMMENT = new TokenType("COMMENT", 6);
    public static final TokenType CONDITIONAL_COMMENT = new TokenType("CONDITIONAL_COMMENT", 7);
    public static final TokenType DECLARATION = new TokenType("DECLARATION", 8);
    public static final TokenType PROCESSING_INSTRUCTION = new TokenType("PROCESSING_INSTRUCTION", 9);
    public static final TokenType CustomTag = new TokenType("CustomTag", 10);
    public static final TokenType A = new TokenType("A", 11);
    public static final TokenType B = new TokenType("B", 12);
    public static final TokenType BODY = new TokenType("BODY", 13);
    public static final TokenType BR = new TokenType("BR", 14);
    public static final TokenType CAPTION = new TokenType("CAPTION", 15);
    public static final TokenType CHARSET = new TokenType("CHARSET", 16);
    public static final TokenType CLASS = new TokenType("CLASS", 17);
    public static final TokenType COL = new TokenType("COL", 18);
    public static final TokenType COLOR = new TokenType("COLOR", 19);
    public static final TokenType COLSPAN = new TokenType("COLSPAN", 20);
    public static final TokenType CONTENT = new TokenType("CONTENT", 21);
    public static final TokenType Charset = new TokenType("Charset", 22);
    public static final TokenType Code0 = new TokenType("Code0", 23);
    public static final TokenType Code113 = new TokenType("Code113", 24);
    public static final TokenType Code118 = new TokenType("Code118", 25);
    public static final TokenType Code132 = new TokenType("Code132", 26);
    public static final TokenType Code139 = new TokenType("Code139", 27);
    public static final TokenType Code157 = new TokenType("Code157", 28);
    public static final TokenType Code160 = new TokenType("Code160", 29);
    public static final TokenType Code168 = new TokenType("Code168", 30);
    public static final TokenType Code169 = new TokenType("Code169", 31);
    public static final TokenType Code170 = new TokenType("Code170", 32);
    public static final TokenType Code190 = new TokenType("Code190", 33);
    public static final TokenType Code192 = new TokenType("Code192", 34);
    public static final TokenType Code199 = new TokenType("Code199", 35);
    public static final TokenType Code201 = new TokenType("Code201", 36);
    public static final TokenType Code224 = new TokenType("Code224", 37);
    public static final TokenType Code26 = new TokenType("Code26", 38);
    public static final TokenType Code37 = new TokenType("Code37", 39);
    public static final TokenType Code43 = new TokenType("Code43", 40);
    public static final TokenType Code47 = new TokenType("Code47", 41);
    public static final TokenType Code50 = new TokenType("Code50", 42);
    public static final TokenType Code52 = new TokenType("Code52", 43);
    public static final TokenType Code54 = new TokenType("Code54", 44);
    public static final TokenType Code55 = new TokenType("Code55", 45);
    public static final TokenType Code57 = new TokenType("Code57", 46);
    public static final TokenType Code6 = new TokenType("Code6", 47);
    public static final TokenType Code65 = new TokenType("Code65", 48);
    public static final TokenType Code85 = new TokenType("Code85", 49);
    public static final TokenType DIR = new TokenType("DIR", 50);
    public static final TokenType DIV = new TokenType("DIV", 51);
    public static final TokenType Disabled = new TokenType("Disabled", 52);
    public static final TokenType Enabled = new TokenType("Enabled", 53);
    public static final TokenType FACE = new TokenType("FACE", 54);
    public static final TokenType FONT = new TokenType("FONT", 55);
    public static final TokenType HEAD = new TokenType("HEAD", 56);
    public static final TokenType HEIGHT = new TokenType("HEIGHT", 57);
    public static final TokenType HR = new TokenType("HR", 58);
    public static final TokenType HREF = new TokenType("HREF", 59);
    public static final TokenType HTML = new TokenType("HTML", 60);
    public static final TokenType HTTP_EQUIV = new TokenType("HTTP_EQUIV", 61);
    public static final TokenType I = new TokenType("I", 62);
    public static final TokenType IMG = new TokenType("IMG", 63);
    public static final TokenType ImageUrl = new TokenType("ImageUrl", 64);
    public static final TokenType Initial = new TokenType("Initial", 65);
    public static final TokenType LI = new TokenType("LI", 66);
    public static final TokenType LeftIndent = new TokenType("LeftIndent", 67);
    public static final TokenType LinkUrl = new TokenType("LinkUrl", 68);
    public static final TokenType META = new TokenType("META", 69);
    public static final TokenType NAME = new TokenType("NAME", 70);
    public static final TokenType NONE = new TokenType("NONE", 71);
    public static final TokenType NoBreakTag = new TokenType("NoBreakTag", 72);
    public static final TokenType None = new TokenType("None", 73);
    public static final TokenType NotFound = new TokenType("NotFound", 74);
    public static final TokenType OL = new TokenType("OL", 75);
    public static final TokenType PLAINTEXT = new TokenType("PLAINTEXT", 76);
    public static final TokenType PRE = new TokenType("PRE", 77);
    public static final TokenType ROWSPAN = new TokenType("ROWSPAN", 78);
    public static final TokenType RightIndent = new TokenType("RightIndent", 79);
    public static final TokenType SIZE = new TokenType("SIZE", 80);
    public static final TokenType SPAN = new TokenType("SPAN", 81);
    public static final TokenType SRC = new TokenType("SRC", 82);
    public static final TokenType START = new TokenType("START", 83);
    public static final TokenType STRIKE = new TokenType("STRIKE", 84);
    public static final TokenType STYLE = new TokenType("STYLE", 85);
    public static final TokenType SUB = new TokenType("SUB", 86);
    public static final TokenType SUP = new TokenType("SUP", 87);
    public static final TokenType StyleClass = new TokenType("StyleClass", 88);
    public static final TokenType TABLE = new TokenType("TABLE", 89);
    public static final TokenType TAG = new TokenType("TAG", 90);
    public static final TokenType TD = new TokenType("TD", 91);
    public static final TokenType TR = new TokenType("TR", 92);
    public static final TokenType TYPE = new TokenType("TYPE", 93);
    public static final TokenType TextDirection = new TokenType("TextDirection", 94);
    public static final TokenType Type = new TokenType("Type", 95);
    public static final TokenType U = new TokenType("U", 96);
    public static final TokenType UL = new TokenType("UL", 97);
    public static final TokenType UnknownTag = new TokenType("UnknownTag", 98);
    public static final TokenType WIDTH = new TokenType("WIDTH", 99);
    public static final TokenType P = new TokenType("P", 100);
    public static final TokenType SCRIPT = new TokenType("SCRIPT", 101);
    public static final TokenType TITLE = new TokenType("TITLE", 102);

    /** The token with the code, or null for an unknown code. */
    public static TokenType fromValue(short code, Class<TokenType> type) {
        return BY_CODE.get((int) code);
    }

    public int getCode() {
        return code;
    }

    public int getValue() {
        return code;
    }

    public int index() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}

/*
 * Splits a string into maximal runs of characters of one kind: blanks (space, tab), newlines (\n,
 * \r) and all other characters as text. setText resets the position. Each advance call takes the
 * next run and keeps its text and kind for getToken and getTokenKind until the following advance.
 */
package com.aspose.slides.engine.drawing.core.textformat.impl;

import com.aspose.slides.ms.System.StringHelper;

public class WordTokenizer implements Tokenizer
{
    private String text;
    private int position;
    private int tokenStart;
    private int tokenKind;
    private String token;
    public void setText(String text)
    {
        // Null becomes empty, so the first advance returns false. setText must run before advance,
        // because text starts out null.
        if (text == null)
            text = StringHelper.EMPTY;
        // The previous token and kind are not cleared here and stay readable until the next
        // advance.
        this.text = text;
        this.position = 0;
        this.tokenStart = 0;
    }

    public boolean advance()
    {
        if (position >= text.length())
            return false;
        beginToken();
        scanToken();
        return true;
    }

    public String toString()
    {
        return getToken();
    }

    private static boolean isNewline(char c)
    {
        return c == '\n' || c == '\r';
    }

    private static boolean isBlank(char c)
    {
        return c == ' ' || c == '\t';
    }

    private static int classifyChar(char ch)
    {
        if (isBlank(ch))
            return TokenKind.Blank;
        if (isNewline(ch))
            return TokenKind.Newline;
        return TokenKind.Text;
    }

    // consumes characters of the same kind as the token's first one
    private void scanToken()
    {
        // Example: "ab  c\r\n" yields "ab" as text, "  " as blank, "c" as text, and "\r\n" as a
        // single newline token, because consecutive newline characters are not split apart.
        int len = text.length();
        while (position < len)
        {
            char ch = text.charAt(position);
            if (classifyChar(ch) != getTokenKind())
            {
                emitToken();
                return;
            }
            position++;
        }
        emitToken();
    }

    private void emitToken()
    {
        token = StringHelper.substring(text, tokenStart, position - tokenStart);
    }

    private void beginToken()
    {
        tokenStart = position;
        tokenKind = classifyChar(text.charAt(position));
    }

    @Override
    public String getToken()
    {
        return token;
    }

    @Override
    public int getTokenKind()
    {
        return tokenKind;
    }
}

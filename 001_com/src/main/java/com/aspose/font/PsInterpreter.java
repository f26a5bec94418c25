/*
 * Line-oriented parser that ends lines at CRLF, CR or LF and passes each line to one NameToken
 * child and two TextLineParser children. visit records their results in graphicsState: a name
 * token's text becomes the entry name, and a text line's text becomes its value with index rewound
 * to 0. reset must run before visit, because graphicsState and operandStack are created only
 * there.
 */
package com.aspose.font;

import com.aspose.ms.System.text.CodePageEncoding;
import java.util.Stack;

class PsInterpreter extends WrappingParser implements StackSource {
    private KeyValueEntry graphicsState;
    private Stack operandStack;

    public final KeyValueEntry getGraphicsState() {
        return graphicsState;
    }

    @Override
    public final Stack getStack() {
        return operandStack;
    }

    public PsInterpreter(ShapeContext shapeContext, WrappingParser container) {
        super(shapeContext, container);

        // There are no start tokens; matchPrefix supplies an empty one instead.
        startTokens = new byte[0][];
        stopTokens = new byte[][]
                {
                        CodePageEncoding.getASCII().getBytes("\r\n"),
                        CodePageEncoding.getASCII().getBytes("\r"),
                        CodePageEncoding.getASCII().getBytes("\n")
                };

        // reset casts children[0] to NameToken, so the NameToken must stay first.
        super.setChildren(new ParserNode[]
                {
                        new NameToken(this, shapeContext.settings),
                        new TextLineParser(shapeContext, this),
                        new TextLineParser(shapeContext, this)
                });
    }

    @Override
    public final void reset() {
        // Each reset creates a fresh state and stack, so nothing carries over between runs.
        graphicsState = new KeyValueEntry();
        operandStack = new Stack();
        ((NameToken) children[0]).enabled = true;
        super.reset();
    }

    // Always matches, with an empty token at the given position
    @Override
    protected final boolean matchPrefix(int start, byte[][] token, int[] tokenStart) {
        // The empty token consumes no bytes, so parsing begins exactly at start.
        tokenStart[0] = start;
        token[0] = new byte[0];
        return true;
    }

    @Override
    protected final void onAdvance(int length) {
        super.onAdvance(length);
    }

    @Override
    public final void visit(Object token) {
        NameToken nameToken = (NameToken) ((token instanceof NameToken) ? token : null);
        if (nameToken != null) {
            graphicsState.name = nameToken.getText();
        } else {
            TextLineParser textLine = (TextLineParser) ((token instanceof TextLineParser) ? token : null);
            if (textLine != null) {
                graphicsState.value = textLine.getText();
                graphicsState.index = 0;
            }
        }

        super.visit(token);
    }
}

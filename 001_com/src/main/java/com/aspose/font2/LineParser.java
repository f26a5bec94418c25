/*
 * Sets up a FontFileParser that splits text at "\r\n", "\r" or "\n", with one WordParser and two
 * TextLineReaders as children. When a child reports through accept, a WordParser's text goes into
 * the shared Token's text. A TextLineReader's text goes into its value, with kind 0, before the
 * base class handles the value. initialize must run before any accept, since state is null until
 * then.
 */
package com.aspose.font2;

import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.system.text.RoundingMode;

import java.util.Stack;

class LineParser extends FontFileParser implements ParserCallback
{
	public LineParser(StreamState stream, FontFileParser parent) {
            super(stream, parent);
            byte[][] weakArrayOfArray1 = new byte[ 0 ][];
            emptyTokens = weakArrayOfArray1;
            delimiters = new byte[][] { RoundingMode.getEncoding().getBytes("\r\n"), RoundingMode.getEncoding().getBytes("\r"), RoundingMode.getEncoding().getBytes("\n") };
            // Index 0 must stay the WordParser, because initialize casts children[0] to that type.
            super.setChildren(new Node2[] {new WordParser(this, stream.getData()), new TextLineReader(stream, this), new TextLineReader(stream, this)});
        }

	private Token state;
	private Stack stack;
        static Class lineReaderClass;
        static Class wordParserClass;

	public Token getState() {
            return this.state;
	}

	public void setState(Token value) {
            this.state = value;
	}

        public Stack getStack() {
            return this.stack;
	}

	public void setStack(Stack value) {
            this.stack = value;
	}
        public void initialize() {
            this.state = new Token();
            this.stack = new Stack();
            ((WordParser)super.getChildren()[0]).setEnabled(true);
            super.initialize();
	}

        protected boolean emitEmpty(int offset, byte[][] token, int[] newOffset) {
            // Yields a zero-length token and leaves the offset where it was, so no input is
            // consumed.
            newOffset[0] = offset;
            byte[] weakArray2 = new byte[0];
            token[0] = weakArray2;
            return true;
	}

        protected void advance(int activeChild) {
            super.advance(activeChild);
	}

        public void accept(Object value) {
            TextLineReader t;
            WordParser w;
            // The Class objects are cached in static fields on first use; the array's component
            // type is simply WordParser's class.
            Class wordParserClass1 = LineParser.wordParserClass;
            if (wordParserClass1 == null) {
                wordParserClass1 = new WordParser[ 0 ].getClass().getComponentType();
                LineParser.wordParserClass = wordParserClass1;
            }
            if ((w = (WordParser) ClassUtil.cast(value, wordParserClass1)) != null) {
                this.state.setText(w.getText());
            } else {
                Class lineReaderClass1 = LineParser.lineReaderClass;
                if (lineReaderClass1 == null) {
                    lineReaderClass1 = new TextLineReader[ 0 ].getClass().getComponentType();
                    LineParser.lineReaderClass = lineReaderClass1;
                }
                if ((t = (TextLineReader) ClassUtil.cast(value, lineReaderClass1)) != null) {
                    this.state.setValue(t.getText());
                    this.state.setKind(0);
                }
            }
            // Every value reaches the base class, including values of neither child type.
            super.accept(value);
        }
}

/*
 * Lightweight view of the current token of a TextStreamDecoder. Every accessor reads the decoder
 * at call time, so a span reflects the token the decoder holds now, not the one it held when the
 * span was made. Copies and clones share the same decoder reference, and equality compares only
 * that reference through ObjectHelper.areEqual.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;

class TextSpan extends Struct {
	private TextStreamDecoder source;

	/**
	 * Leaves source null, so a decoder must be supplied through copyTo before any accessor is
	 * used.
	 */
	public TextSpan() {
	}

	TextSpan(TextStreamDecoder source) {
		this.source = source;
	}

	long longValue() {
		return source.getTokenFlags();
	}

	char[] chars() {
		return source.getBuffer();
	}

	int offset() {
		return source.getTokenStart();
	}

	int length() {
		return source.getTokenLength();
	}

	int size() {
		return length();
	}

	public void copyTo(TextSpan other) {
		other.source = source;
	}

	public TextSpan duplicate() {
		TextSpan copy = new TextSpan();
		copyTo(copy);
		return copy;
	}

	@Override
	public Object clone() {
		return duplicate();
	}

	@Override
	public void CloneTo(Object obj) {
		copyTo((TextSpan) obj);
	}

	private boolean sameSource(TextSpan other) {
		return com.aspose.email.ms.System.ObjectHelper.areEqual(other.source, source);
	}

	@Override
	public boolean equals(Object obj) {
		if (com.aspose.email.ms.System.ObjectHelper.referenceEquals(null, obj)) {
			return false;
		} else if (com.aspose.email.ms.System.ObjectHelper.referenceEquals(this, obj)) {
			return true;
		} else {
			return !(obj instanceof TextSpan) ? false : sameSource((TextSpan) obj);
		}
	}

	@Override
	public Object Clone() {
		return duplicate();
	}
}

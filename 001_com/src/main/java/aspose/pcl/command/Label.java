/*
 * Captures the LB label text and writes it to the plot when applied. The terminator must be set
 * before consume or toString runs, since both read its character and count.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/**
 * LB command
 */
public class Label extends Token {

	private String text;

	private LabelTerminator terminator;

	@Override
	public final int consume(String str) {
		text = str.substring(2);
		// with a terminator count of 0 the terminator character is part of the label text
		if (terminator.getCount() == 0) {
			text += (char) terminator.getCharacter();
		}
		return 0;
	}

	@Override
	public final void apply(Composer gc) {
		gc.getPlot().writeLabel(text);
	}

	@Override
	public String toString() {
		// With count 0 the text already ends in the terminator after consume, so it is not
		// appended a second time; otherwise exactly one terminator closes the output.
		if (terminator.getCount() == 0
				&& text.endsWith(String.valueOf((char) terminator.getCharacter()))) {
			return new StringBuilder("LB").append(text).toString();
		}
		return new StringBuilder("LB").append(text).append((char) terminator.getCharacter()).toString();
	}

	public final void setText(String value) {
		text = value;
	}

	public final void setTerminator(LabelTerminator value) {
		terminator = value;
	}
}

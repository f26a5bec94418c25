/*
 * Holds the DT label terminator character and count that Label reads; applying it does nothing,
 * and copy gives a separate instance with the same character and count.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/**
 * DT command
 */
public class LabelTerminator extends Token {

	private int character;

	public LabelTerminator() {
		this.character = 3;
		this.count = 1;
	}

	private int count;

	@Override
	public final int consume(String str) {
		if (str.length() > 0) {
			// The first character becomes the terminator and, if present, the third character is
			// parsed as a one-digit count, so "#,0" gives '#' and 0; a non-digit there throws
			// NumberFormatException.
			character = (int) str.charAt(0);
			if (str.length() > 2) {
				count = Integer.parseInt(String.valueOf(str.charAt(2)));
			}
			pending = true;
		}
		return 0;
	}

	@Override
	public final void apply(Composer gc) {
		//not supported
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("DT");
		if (pending) {
			sb.append((char)character);
			sb.append(',');
			sb.append(count);
		}
		sb.append(';');
		return sb.toString();
	}

	public final int getCharacter() {
		return character;
	}

	public final int getCount() {
		return count;
	}

	public final LabelTerminator copy()
	{
		LabelTerminator labelTerminator = new LabelTerminator();
		labelTerminator.character = character;
		labelTerminator.count = count;

		return labelTerminator;
	}
}

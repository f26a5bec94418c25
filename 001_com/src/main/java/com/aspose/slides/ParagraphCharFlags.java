/*
 * Builds one flag byte per character of a paragraph's joined portion text. Each byte starts at 3
 * when TextFlagUtils.isFlagged accepts its portion's effective format, and at 0 otherwise.
 * TextFlagUtils then rewrites the bytes from character types and from the text itself.
 */
package com.aspose.slides;

final class ParagraphCharFlags {

	private Paragraph paragraph;
	byte[] charFlags;
	int[] portionStarts;
	
	public Paragraph getParagraph() {
		return paragraph;
	}

	public ParagraphCharFlags(Paragraph paragraph) {
		this.paragraph = paragraph;
		// computeCharFlags writes into this array, so it must be sized before that call; with no
		// portions or only empty text, charFlags stays null.
		this.portionStarts = new int[paragraph.getPortions().getCount()];

		computeCharFlags();
	}

	void computeCharFlags() {
		if (this.paragraph.getPortions().getCount() < 1) {
			return;
		}

		com.aspose.slides.internal.system.text.TextBuilder text = new com.aspose.slides.internal.system.text.TextBuilder();

		for (int portionIndex = 0; portionIndex < this.paragraph.getPortions().getCount(); portionIndex++) {
			text.append(this.paragraph.getPortions().get_Item(portionIndex).getTextContent());
		}

		int textLength = text.length();

		if (textLength < 1) {
			return;
		}

		this.charFlags = new byte[textLength];

		byte[] ctypes = new byte[textLength];

		// The index runs across all portions, so portionStarts holds each portion's offset in the
		// joined text; portions "ab" and "cde" give starts 0 and 2, and five flags.
		for (int portionIndex = 0, index = 0; portionIndex < this.paragraph.getPortions().getCount(); portionIndex++) {
			this.portionStarts[portionIndex] = index;

			int portionLength = this.paragraph.getPortions().get_Item(portionIndex).getTextContent().length();

			int flags0 = TextFlagUtils.isFlagged(this.paragraph.getPortions().get_Item(portionIndex).getEffectiveFormat()) ? 3 : 0;

			while (portionLength > 0) {
				ctypes[index] = TextFlagUtils.getCharType(text.charAt(index));
				this.charFlags[index] = (byte)flags0;

				portionLength--;
				index++;
			}
		}

		// A one-slot array lets each TextFlagUtils call replace the flag array, so charFlags is
		// read back after each call.
		byte[][] cflags = new byte[][] { this.charFlags };
		TextFlagUtils.applyCharTypes(ctypes, cflags);
		this.charFlags = cflags[0];
		cflags[0] = this.charFlags;
		TextFlagUtils.applyTextFlags(text.toString(), cflags);
		this.charFlags = cflags[0];
	}
}

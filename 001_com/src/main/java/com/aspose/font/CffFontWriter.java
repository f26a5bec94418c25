/*
 * Writes a CFF font only when the font is a SynchronizedFont. It first makes sure .notdef is in
 * that font's glyph cache, then copies every byte of the first entry's source stream to the output
 * writer unchanged. For any other font type, write produces no output.
 */
package com.aspose.font;

import com.aspose.ms.System.io.BaseStream;

public final class CffFontWriter extends FontSubsetWriter
{
	@Override
	public final void write()
	{
		if (font instanceof SynchronizedFont)
		{
			BigEndianWriter fontStream = new BigEndianWriter(progress, false);
			try
			{
				SynchronizedFont synchronizedFont = (SynchronizedFont)font;
				// Adds .notdef to the glyph cache if it is missing, which also notifies the
				// cache's listeners.
				if (synchronizedFont.glyphCache.contains(GlyphName.notdef) == false)
				{
					synchronizedFont.glyphCache.add(GlyphName.notdef);
				}
				BaseStream fontSource = font.getSource().getEntries()[0].getSource().getStream();
				com.aspose.ms.System.io.StreamReader fontReader = new com.aspose.ms.System.io.StreamReader(fontSource);
				byte[] buffer;
				try
				{
					long length = fontSource.getLength();

					// The full stream length is read as one block after casting it to int.
					buffer = fontReader.readBytes((int)(length));
				}
				finally
				{
					fontReader.close();
				}
				fontStream.write(buffer);
			}
			finally
			{
				fontStream.dispose();
			}
			return;
		}
	}
}

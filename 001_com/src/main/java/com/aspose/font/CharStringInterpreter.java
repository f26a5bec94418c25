/*
 * Interprets one charstring token per step, pushing operands onto the shared context and passing
 * operator names to the listener. The mask operators also consume the mask bytes that follow them.
 */
package com.aspose.font;

/** 
 Charstring parser
*/
final class CharStringInterpreter extends FontProgramRunner
{
	/** 
	 Local subroutine bias
	*/
	private int subrBias;

	/**
	 Initialize parser
	 */
	public CharStringInterpreter(int subrBias)
	{
		this.subrBias = subrBias;
	}

	/** 
	 Execute one step of program
	*/
	@Override
	protected final void executeStep(StreamCursor pc)
	{
		String s = null;
		// The cast holds because createScanner builds a CharStringScanner.
		CharStringScanner scanner = (CharStringScanner)pc;
		switch (scanner.getTokenKind())
		{
			case 1:
				context.push(scanner.getOperand());
				return;
			case 2:
				context.push(scanner.getEncodedOperand());
				break;
			case 0:
				if ((s = scanner.getOperatorName()) == null)
				{
					reportUnsupportedOperator(s);
					return;
				}
				listener.onOperator(s);
				if (("hintmask".equals(s)) || ("cntrmask".equals(s)))
				{
					// Mask bytes are read only when typeTop is at least zero; each of the
					// getHintMaskSize bytes is read from the scanner and pushed, then a marker
					// operator follows.
					if (context.typeTop + 1 > 0)
					{
						long bitLength;
						if ((bitLength = (long)getGlyphTable().getHintMaskSize()) != 0)
						{
							for (int i = 0; i < bitLength; i++)
							{
								scanner.readNextByte();
								context.push(scanner.getCurrentByte());
							}
						}
						// Marker operator after the mask bytes
						listener.onOperator("pickupyourfreakingmask");
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected final StreamCursor createScanner(SegmentReader reader)
	{
		return new CharStringScanner(reader, subrBias);
	}
}

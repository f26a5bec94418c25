/*
 * Drives a token-by-token conversion: a TextScanner supplies tokens, each call to isEnabled
 * performs one step that dispatches the current token into the CodeBuilder base, and once the
 * document is closed the ParseStateMachine is run. Callers loop on isEnabled until it reports
 * completion, as BufferedTextSource.writeTo does.
 */
package com.aspose.email;

import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.ByteStream;

class ReaderWriterTask extends CodeBuilder implements IDisposable
{
	protected boolean finished2;

	protected DisposableComponent parent;

	private ParseStateMachine writer;

	protected TextScanner reader;

	public ReaderWriterTask(TextScanner reader, ParseStateMachine writer, DisposableComponent parent, ByteStream outputStream, boolean notUsed, int notUsed2)
	{
		this.reader = reader;
		this.writer = writer;

		// The writer is started on the base's node list before begin runs, and node 6 is pushed
		// with its initial attribute before any token is read.
		this.writer.begin(super.getNodes(), 0, null);

		this.parent = parent;

		super.begin();

		if (this.parent != null)
		{
			this.parent.hasName();
		}

		super.pushNode((short) 6, false);

		StackRef entry = super.topRef();

		entry.setAttr((byte)0x09, 0x15, new Value(Units.STANDARD, 0x0A));
	}

	@Override
	public boolean isEnabled()
	{

		// Each call performs one step and returns true only after slot 1 has closed the document
		// and the base is no longer marked finished.
		resetState();

		if (finished2 && !super.isFinished())
		{
			return true;
		}
		return false;
	}

	private boolean runWriter()
	{
		if (writer.run())
		{
			super.setFinished(false);
			return true;
		}
		return false;
	}

	private void applyOperations(ScanToken currentToken)
	{
		Token.RunSkipper chunks = currentToken.skipper();

		// Only runs whose data equals 16777216 are dispatched by their value; other runs and
		// unlisted values are read and ignored.
		while (chunks.skipZeroRuns())
		{
			TokenCursor strLine = chunks.iterator().duplicate();

			if ((strLine.getRunData() & 0xffffffffL) == 16777216L)
			{
				int strValue = (int)strLine.getRunValue();
				switch (strValue)
				{
					case 0x00000000:
					case 805306368:
					{
						super.writeChars(strLine.getChars(), strLine.getOffset(), strLine.getLength());
						break;
					}
					case 134217728:
					case 536870912:
					{
						super.writeShort(strLine.getNumericValue());
						break;
					}
					case 268435456:
					{
						super.writeInt(1);
						break;
					}
					case 402653184:
					{
						super.writeLong(strLine.getNumericValue());
						break;
					}
					case 671088640:
					{
						super.writeByte(strLine.getNumericValue());
						break;
					}
				}
			}
			else
			{
				strLine.getRunData();
			}
		}
	}

	protected void flushSlot(int slot)
	{
		ScanToken currentToken;
		switch (slot)
		{
			case 2:
				currentToken = reader.getCurrentToken();
				applyOperations(currentToken);
				break;

			case 3:
				if (!writer.needsFlush())
					break;


				currentToken = reader.getCurrentToken();
				// The token's offset is taken as a code page number and mapped to the CodePage
				// that limits the writer.
				int chars = currentToken.getOffset();
				com.aspose.email.private_.encoding.CodePage encoding = CodePageInfo.charsetForCodePage(chars);

				writer.setLimit(encoding);
				break;

			case 1:
				if (parent != null && parent.hasValue())
					super.writeInt(1);

				// Closing the top node and finishing the base sets finished2, which stops further
				// token reads in resetState.
				super.closeTop();
				super.finish();
				finished2 = true;
				break;

			default:
				break;
		}
	}

	@Override
	public void resetState()
	{
		// Once the base is finished, the writer runs only when canRun allows it; a successful run
		// clears the finished flag so that isEnabled can return true.
		if (super.isFinished())
		{
			if (writerCanRun())
			{
				runWriter();
			}
		}
		else if (!finished2)
		{
			// A slot of 0 means this step has nothing to dispatch.
			int slot = reader.nextToken();
			if (slot != 0)
			{
				flushSlot(slot);
			}
		}
	}

	@Override
	public void dispose()
	{
		if (reader != null)
		{
			reader.dispose();
		}

		reader = null;

		GC.suppressFinalize(this);
	}

	private boolean writerCanRun()
	{
		return writer.canRun();
	}
}

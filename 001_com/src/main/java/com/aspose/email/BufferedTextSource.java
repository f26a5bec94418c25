package com.aspose.email;

/**
 * Describes a text source.
 */
class BufferedTextSource extends DisposableComponent
{
	private RtfTextConverter currentReader;

	protected TokenDispatcher currentWriter;

	/**
	 * Initializes a new instance of the BufferedTextSource class.
	 * @param padding The padding text.
	 * @param value The main text.
	 */
	public BufferedTextSource(String padding, String value)
	{
		// name holds the padding text and value holds the main text; either may be null.
		this.name = padding;
		this.value = value;
		this.length = 0;
	}

	/**
	 * Disposes the object and releases all the resources associated with it.
	 * Protected version of this method allows customizing dispose behavior
	 * for the subclasses.
	 * @param disposing Indicates whether call comes from user directly (deterministic).
	 */
	@Override
	protected void onDispose(boolean disposing)
	{
		// The writer is released before the reader, and base state is reset before base disposal.
		if (currentWriter != null)
		{
			currentWriter.dispose();
			currentWriter = null;
		}
		if (currentReader != null)
		{
			currentReader.dispose();
			currentReader = null;
		}
		super.reset();
		super.onDispose(disposing);
	}

	/**
	 * Writes the data to the specified writer.
	 * @param start True is padding text is used as start text.
	 * @param outputWriter Output writer.
	 */
	@Override
	void writeTo(boolean start, MarkupTextWriter outputWriter)
	{
		// The disposed field marks the padding as written, not this object as disposed; padding is
		// written at most once.
		if (start)
		{
			if (this.name != null && !this.disposed)
			{
				if (currentWriter == null)
				{
                    TextScanner scanner = new TextScanner(new StringInput(this.name), false, false, 64);
					currentWriter = new TokenDispatcher(scanner, outputWriter, null, true, false);
				}
				else
				{
					currentWriter.reset(this.name);
				}

				// Each isEnabled call performs one step; the loop ends only when the dispatcher
				// reports completion.
				while (!currentWriter.isEnabled())
				{
				}
				this.disposed = true;

				// Without main text the dispatcher has no further use, so it is released;
				// otherwise it is kept and reset for value.
				if (this.value == null)
				{
					currentWriter.dispose();
					currentWriter = null;
				}
			}
		}
		else
		{
			// A non-start call marks the padding as done even if it was never written, so a later
			// start call skips it.
			if (this.name != null && !this.disposed)
			{
				this.disposed = true;
			}

			// active marks the main text as written, so it too is written at most once.
			if (this.value != null && !this.active)
			{
				if (currentWriter == null)
				{
                    TextScanner scanner = new TextScanner(new StringInput(this.value), false, false, 64);
					currentWriter = new TokenDispatcher(scanner, outputWriter, null, true, false);
				}
				else
				{
					currentWriter.reset(this.value);
				}

				while (!currentWriter.isEnabled())
				{
				}
				currentWriter.dispose();
				currentWriter = null;
				this.active = true;
			}
		}
	}
}

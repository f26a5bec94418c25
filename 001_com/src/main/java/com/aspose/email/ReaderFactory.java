/*
 * Builds the reader chain for a stream. applyFromStream and applyToStream wrap the output in an
 * EncodingWriter that uses code page 1252 unless setEncoding supplied one. createReaderImpl then
 * builds a TokenStreamDecoder and returns a ContentWriter in mode 1, or otherwise an ActionDecoder
 * writing through a MarkupTextWriter.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.private_.encoding.CodePage;

class ReaderFactory extends BufferedTransform
{
	private int mode; 
	private int variant; 
	private String userName; 
	private String password; 
	private boolean readAhead; 
	private boolean skipHeaders; 
	private CodePage encoding; 
	private ByteStream stream; 
	private ByteStream outputStream; 
	private boolean autoDetect; 
	private boolean keepLineBreaks; 
	private int bufferSize; 
	private boolean strictMode; 
	private boolean useDefaultEncoding = true; 
	private boolean trackPosition; 

	ReaderFactory()
	{
		this.autoDetect = true;
		this.readAhead = true;
		this.mode = 0;
	}

	private AbstractCapabilityHolder createReaderImpl(ByteStream stream, boolean isOutputStream, CharWriter output, 
		PendingStateHolder userData)
	{
		super.completed = true;
		TokenStreamDecoder decoder = new TokenStreamDecoder(stream, isOutputStream, super.getReadBufferSize(), 
			userData);
		if (mode == 1)
		{
			return new ContentWriter(decoder, output, this.outputStream, this.readAhead, this.bufferSize);
		}
		else
		{
			DisposableComponent reference = null;
			// When a user name or password is set, a listener is built, a Checkpointer for variant
			// 1 and a BufferedTextSource otherwise, which ActionDecoder may write before its first
			// action and at finish.
			if (this.userName != null || this.password != null)
			{
				if (this.variant == 1)
				{
					reference = new Checkpointer(this.userName, this.password, this.variant, false, null); 
				}
				else
				{
					reference = new BufferedTextSource(this.userName, this.password); 
				}
			}
			return new ActionDecoder(decoder, new MarkupTextWriter(output, this.trackPosition, this.trackPosition, 
				72, 78, null, this.autoDetect, this.strictMode, this.keepLineBreaks, this.stream), reference, this.skipHeaders, 
				this.outputStream, this.readAhead, this.bufferSize); 
		}
	}

	@Override
	AbstractCapabilityHolder applyFromStream(ByteStream stream, StreamTransformer outputStream) 
	{
		return createReaderImpl(stream, false, 
			new EncodingWriter(outputStream, false, false, this.useDefaultEncoding
			? CodePage.fromCodePage(1252) : this.encoding, this.useDefaultEncoding, this, null), outputStream);
	}

	@Override
	AbstractCapabilityHolder applyToStream(StreamTransformer input, ByteStream outputStream) 
	{
		return createReaderImpl(input, true, 
			new EncodingWriter(outputStream, true, false, this.useDefaultEncoding
			? CodePage.fromCodePage(1252) : this.encoding, this.useDefaultEncoding, this, input), null);
	}

	@Override
	void onEvent(int eventType, Object eventArgs) 
	{
		// Event type 1 records a code page without clearing useDefaultEncoding, so readers created
		// later still use 1252 unless setEncoding was called.
		if (eventType == 1)
		{
			this.encoding = (CodePage)eventArgs;
		}
		super.onEvent(eventType, eventArgs);
	}

	CodePage getEncoding() 
	{
		return this.encoding;
	}

	void setEncoding(CodePage value) 
	{
		// Passing null returns to the 1252 default.
		this.encoding = value;
		this.useDefaultEncoding = value == null;
	}
}

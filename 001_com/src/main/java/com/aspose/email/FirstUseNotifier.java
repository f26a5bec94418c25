package com.aspose.email;

import com.aspose.email.ms.System.EventArgs;
import com.aspose.email.ms.System.EventHandler;
import com.aspose.email.ms.System.IO.ByteStream;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A stream Adapter, used to decorate or wrap a stream.
 * Notifies the listener the first time the stream is flushed.
 */
class FirstUseNotifier extends StreamAdapter {
	private EventHandler listener;

	private AtomicInteger invocationCount = new AtomicInteger();

	FirstUseNotifier(ByteStream stream, EventHandler listener) {
		super(stream);
		this.listener = listener;
	}

	@Override
	public void flush() {
		// The atomic increment lets exactly one caller see 1, so the listener fires at most once
		// even with concurrent flushes. With no listener, the first flush is simply used up.
		int count = invocationCount.incrementAndGet();
		if (count == 1 && this.listener != null) {
			listener.invoke(this, new EventArgs());
		}
		super.flush();
	}
}

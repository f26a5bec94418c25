/*
 * Turns a stream of decoder events into plain text written to a CharWriter, handling one event per
 * isEnabled or resetState call. Group open and close events track nesting depth. Text events are
 * written only outside skipped groups and below breakLevel, and some control tokens become line
 * breaks or tabs. A type-1 event writes a final CRLF, flushes and sets done, after which no
 * further events are pulled.
 */
package com.aspose.email;

import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.ByteStream;

class ContentWriter extends AbstractCapabilityHolder implements
		IDisposable {
	private TokenStreamDecoder source;
	private CharWriter out;
	private int depth;
	private boolean done;
	private int breakLevel;
	private boolean inParagraph;
	/**
	 * Nonzero while the group opened at this depth is being skipped; tokens and text at this depth
	 * or deeper are ignored until that group closes.
	 */
	private int stopDepth;
	private boolean sawFirstToken;

	ContentWriter(TokenStreamDecoder source, CharWriter out, ByteStream stream,
			boolean prepareFirst, int options) {
		breakLevel = Integer.MAX_VALUE;
		this.out = out;
		this.source = source;
	}

	@Override
	public boolean isEnabled() {
		// Each call advances at most one event, so callers loop until this returns true.
		if (!done) {
			resetState();
		}
		return done;
	}

	private void dispatch(int eventType) {
		switch (eventType) {
		case 1:
			emitNewline();
			break;
		case 5:
			walkNodes(source.getWriter());
			break;
		case 7:
			flushNode(source.getWriter());
			break;
		case 2:
			beginGroup();
			break;
		case 3:
			endGroup();
			break;
		case 4:
		case 6:
			break;
		default:
			break;
		}
	}

	private void beginGroup() {
		++depth;
		inParagraph = true;
		sawFirstToken = false;
	}

	private void endGroup() {
		// While skipping, closes of nested groups only pop depth; the close that matches stopDepth
		// ends the skip and then falls through to normal handling.
		if (stopDepth != 0) {
			if (depth != stopDepth) {
				--depth;
				return;
			}
			stopDepth = 0;
		}
		inParagraph = false;
		// Depth is never popped below 1, so closing the outermost group leaves depth at 1.
		if (depth > 1) {
			--depth;
			if (breakLevel != Integer.MAX_VALUE && depth < breakLevel) {
				breakLevel = Integer.MAX_VALUE;
			}
		}
	}

	private void emitNewline() {
		out.writeString("\r\n");
		out.flushBuffer();
		done = true;
	}

	private void walkNodes(TextStreamDecoder source) {
		if (stopDepth == 0 || depth < stopDepth) {
			TextStreamDecoder.DecoderCursor copy = source.newDecoderCursor()
					.asCursor().copy();
			while (copy.advanceRun()) {
				ZoneInfoRef token = copy.newRunReader();
				// Only the first tokens after a group opens decide whether the whole group is
				// skipped: leading status-1 tokens are passed over, then a listed status, or any
				// other status after a status-1 token, marks the group skipped.
				if (inParagraph) {
					if (token.getStatus() == 1) {
						sawFirstToken = true;
						continue;
					}
					inParagraph = false;
					switch (token.getStatus()) {
					case 8:
					case 15:
					case 24:
					case 49:
					case 174:
					case 200:
					case 209:
					case 245:
					case 251:
					case 254:
					case 256:
					case 267:
					case 314:
					case 315:
					case 318:
						stopDepth = depth;
						return;
					default:
						if (sawFirstToken) {
							stopDepth = depth;
							return;
						}
						break;
					}
				}
				switch (token.getStatus()) {
				case 40:
				case 47:
				case 67:
					out.writeString("\r\n");
					break;
				case 118:
				case 125:
					out.writeString("\t");
					break;
				case 135:
					// A nonzero offset stops text output at this depth and deeper until a group
					// below it closes; a zero offset turns output back on.
					breakLevel = token.getOffset() != 0 ? depth
							: Integer.MAX_VALUE;
					break;
				default:
					break;
				}
			}
		}
	}

	private void flushNode(TextStreamDecoder source) {
		if (stopDepth == 0 || depth < stopDepth) {
			inParagraph = false;
			if (depth < breakLevel) {
				source.newBufferReader().writeTo(this.out);
			}
		}
	}

	@Override
	public void resetState() {
		if (!done) {
			int result = source.applyCodePage();
			if (result != 0) {
				dispatch(result);
			}
		}
	}

	@Override
	public void dispose() {
		if (source != null && source instanceof IDisposable) {
			((IDisposable) source).dispose();
		}
		if (out != null && out != null) {
			out.dispose();
		}
		source = null;
		out = null;
		GC.suppressFinalize(this);
	}
}

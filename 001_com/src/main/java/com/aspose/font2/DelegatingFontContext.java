/*
 * Wraps another FontContext and forwards each state getter and run to it, so a subclass shares the
 * wrapped context's stacks, states, settings, resources and error handler while supplying only its
 * own executeOperator.
 */
package com.aspose.font2;

abstract class DelegatingFontContext implements FontContext
{
	public DelegatingFontContext(FontContext context)
	{
		// The wrapped context receives every forwarded call; a null context is stored as is and
		// fails only when a getter or run is called.
		delegate = context;
	}
	
	public abstract void executeOperator(String operatorName) throws CloneNotSupportedException;

	public Placeholder getDictionaryStack()
	{
		return delegate.getDictionaryStack();
	}
	
	public EotUtils getGraphicsState()
	{
		return delegate.getGraphicsState();
	}
	
	public ContextHolder3 getPathState()
	{
		return delegate.getPathState();
	}

	public OperandStack getOperandStack()
	{
		return delegate.getOperandStack();
	}

	public Marker getFontSettings()
	{
		return delegate.getFontSettings();
	}

	public ErrorHandler getErrorHandler()
	{
		return delegate.getErrorHandler();
	}
	
	public ByteArrayHolderList getResourceProvider()
	{
		return delegate.getResourceProvider();
	}

	public void run(SegmentedBuffer type2Data) throws CloneNotSupportedException
	{
		delegate.run(type2Data);
	}
	
	private FontContext delegate;
}

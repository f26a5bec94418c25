/*
 * Base for font program interpreters: it owns the operand stack, dictionary stack, states,
 * settings, resource list and error handler that FontContext exposes, and run drives a
 * subclass-supplied reader, calling executeStep for each position until moveNext returns false.
 * Unsupported operators are reported through the error handler at most once per interpreter type
 * and operator name, across all instances.
 */
package com.aspose.font2;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;

abstract class PostScriptInterpreter implements FontContext
{
	public PostScriptInterpreter()
	{
		this(new ByteArrayHolderList());
	}
	
	public PostScriptInterpreter(ByteArrayHolderList byteArrayHolderList)
	{
		this.operandStack = new OperandStack();
		this.dictionaryStack = new Placeholder();
		this.graphicsState = new EotUtils();
		this.pathState = new ContextHolder3();
		this.fontSettings = new Marker();
		this.resourceProvider = byteArrayHolderList;
		// The error handler is looked up once, at construction, from the object
		// PrimarySettings.getInstance() returns, rather than passed in.
		this.errorHandler = PrimarySettings.getInstance().getPrimary().getErrorHandler();
	}
	
	public Placeholder getDictionaryStack() { return this.dictionaryStack; }
	
	public EotUtils getGraphicsState() { return this.graphicsState; }
	
	public ContextHolder3 getPathState() { return this.pathState; }
	
	public OperandStack getOperandStack() { return this.operandStack; }
	
	public Marker getFontSettings() { return this.fontSettings; }
	
	public ErrorHandler getErrorHandler() { return this.errorHandler; }
	
	public ByteArrayHolderList getResourceProvider() { return this.resourceProvider; }
	
	public DelegatingFontContext getWrapper() { return wrapper; }
	
	public void setWrapper(DelegatingFontContext wrapper) { this.wrapper = wrapper; }
	
	public void run(SegmentedBuffer data) throws CloneNotSupportedException
	{
		try
		{
			SequenceCursor reader = createProgramReader(data);
			while (reader.moveNext())
			{
				executeStep(reader);
			}
		}
		catch(RuntimeException e)
		{
			// Any runtime failure from reading or from a step is wrapped with the original as
			// cause; CloneNotSupportedException is checked and so passes through unwrapped.
			throw new FontProgramException("Could not run font program", e);
		}
	}
	
	protected abstract SequenceCursor createProgramReader(SegmentedBuffer data);
	
	protected abstract void executeStep(SequenceCursor reader) throws CloneNotSupportedException;
	
	protected void reportUnsupportedOperator(String operatorName)
	{
		// The key joins the concrete class's short name and the operator, so two subclasses each
		// report the same operator once.
		String errorKey = ObjectHelper.getType(this).getShortName() + operatorName;

		// each operator is reported only once per interpreter type
		if (!reportedOperators.containsKey(errorKey))
		{
			synchronized (reportedOperators)
			{
				// Re-checked inside the lock so a racing call on any instance does not add the
				// key twice.
				if (!reportedOperators.containsKey(errorKey))
				{
					reportedOperators.addItem(errorKey, operatorName);
					errorHandler.report(StringHelper.format("PostScript error. Operator \"{0}\" is not supported.", new Object[]{operatorName}));
				}
			}
		}
	}

	protected Placeholder dictionaryStack;
	protected EotUtils graphicsState;
	protected ContextHolder3 pathState;
	protected OperandStack operandStack;
	protected Marker fontSettings;
	protected ByteArrayHolderList resourceProvider;
	protected ErrorHandler errorHandler;
	private DelegatingFontContext wrapper;
	/**
	 * Static and shared by all instances, so a report made by one interpreter suppresses the same
	 * report in every later one of that type.
	 */
	static Hashtable reportedOperators = new Hashtable();
}

package com.aspose.font;

import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.collections.Hashtable2;
import aspose.pcl.render.NumberParser;

/**
 * A font program runner.
 */
abstract class FontProgramRunner implements FontContext
{
	private StateHolder stateHolder;

	protected PsOperandStack stack = new PsOperandStack();

	private BlockList settings;

	private FontErrorHandler errorReporter;

	private static Hashtable2 unsupportedOperators = new Hashtable2();

	DelegatingPsInterpreter listener;

    /**
	 * Initializes a new instance of the FontProgramRunner class
     */
	public FontProgramRunner()
	{
		this(new BlockList());
	}

	/**
	 * Initializes a new instance of the FontProgramRunner class.
	 * 
	 * @param settings
	 *           The settings.
	 */
	public FontProgramRunner(BlockList settings)
	{
		new FontProgramState();
		new FontProgramCache();
		this.stateHolder = new StateHolder();
		new FontProgramOptions();
		this.settings = settings;
		this.errorReporter = FontServices.getInstance().getFontRegistry().getErrorHandler();
	}

	@Override
	public final StateHolder getCharMap()
	{
		return stateHolder;
	}

	@Override
	public final PsOperandStack getGlyphTable()
	{
		return stack;
	}

	@Override
	public final FontErrorHandler getMetrics()
	{
		return errorReporter;
	}

	@Override
	public final BlockList getNames()
	{
		return settings;
	}

	/**
	 * Sets the interpreter.
	 * 
	 * @param interpreter
	 *           The interpreter.
	 */
	public final void setInterpreter(DelegatingPsInterpreter interpreter)
	{
		this.listener = interpreter;
	}

	@Override
	public final void setListener(SegmentReader segmentReader)
	{
		try
		{
			StreamCursor source = createScanner(segmentReader);

			while (source.advance())
			{
				executeStep(source);
			}
		}
		catch (RuntimeException ex)
		{
			throw new FontParseException("Could not run font program", ex);
		}
	}

	/**
	 * Creates the token scanner for the given segment reader.
	 * 
	 * @param segmentReader
	 *           The segment reader.
	 * @return A scanner over the underlying stream.
	 */
	protected abstract StreamCursor createScanner(SegmentReader segmentReader);

	/**
	 * Executes the next step on the given token scanner.
	 * 
	 * @param cursor
	 *           The token scanner.
	 */
	protected abstract void executeStep(StreamCursor cursor);

	/**
	 * Reports an operator that is not supported. All unsupported operators are
	 * recorded, a warning is only logged once.
	 * 
	 * @param operator
	 *           The name of the unsupported operator.
	 */
	protected final void reportUnsupportedOperator(String operator)
	{
		String qualifiedOperator = NumberParser.getTypeOf(this).getFullName() + operator;

		if (!unsupportedOperators.containsKey(qualifiedOperator))
		{
			synchronized (unsupportedOperators)
			{
				if (!unsupportedOperators.containsKey(qualifiedOperator))
				{
					unsupportedOperators.addItem(qualifiedOperator, operator);
					errorReporter.report(StringHelper.format("PostScript error. Operator \"{0}\" is not supported.", new Object[] { operator }));
				}
			}
		}
	}
}

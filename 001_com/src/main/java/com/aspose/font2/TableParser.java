/*
 * A FontFileParser set up with fixed start-token byte sequences and two handlers, a ByteListTable
 * and a TableParserContext. When handleToken receives one of these, it records that handler's data
 * in the current StateHolder before the parent class handles the token. reset or setStateHolder
 * must run before handleToken, because stateHolder stays null until then.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.runtime.util.ClassUtil;

public class TableParser extends FontFileParser
{
	private StateHolder stateHolder;

	public StateHolder getStateHolder()
	{
		return this.stateHolder;
	}
	
	public void setStateHolder(StateHolder value)
	{
		this.stateHolder = value;
	}

	public TableParser(StreamState streamState, FontFileParser parent)
	{
		super(streamState, parent);
		setFlag(true);
		arrayStartTokens = new byte[][]
		{
			RoundingMode.getDefault().getBytes("array")
		};
		procStartTokens = new byte[][]
		{
			RoundingMode.getDefault().getBytes("def"), RoundingMode.getDefault().getBytes("readonly def"), RoundingMode.getDefault().getBytes("ND\r"), RoundingMode.getDefault().getBytes("ND\n"),
			RoundingMode.getDefault().getBytes("|-\r"), RoundingMode.getDefault().getBytes("|-\n")
		};
		// The order matters because handleToken casts handler index 0 to ByteListTable.
		super.setHandlers(new Node2[] 
		{ 
			new ByteListTable(streamState, this), 
			new TableParserContext(streamState, this)
		});
	}
	
	public void reset()
	{
		// A fresh holder is made before super.reset runs, discarding records from any earlier
		// pass.
		stateHolder = new StateHolder();
		super.reset();
	}
	
	protected void onOpcode(int token)
	{
		super.onOpcode(token);
	}
	
	public void handleToken(Object token)
	{
		TableParserContext context;
		if ((context = (TableParserContext)ClassUtil.tryCast(token, TableParserContext.class)) != null)
		{
			((ByteListTable)super.getHandlers()[0]).setEnabled(false);
			stateHolder.getState().addRecord(context.getStateTracker());
		}
		else
		{
			ByteListTable table;
			if ((table = (ByteListTable)ClassUtil.tryCast(token, ByteListTable.class)) != null)
				stateHolder.getState().addRecord(table.getWriter());
		}
		super.handleToken(token);
	}
}

/*
 * Parser section that runs from a "StartComposites" marker to an "EndComposites" line ending, with
 * a TextCapture as its only child. Each TextCapture that reaches accept becomes a Token of kind 0
 * holding the captured text, and the Token is appended to the composites context. reset must run
 * first, because it creates the ContextHolder that accept writes into.
 */
package com.aspose.font2;

/**
 * section "Composites"
 * 
 */
class CompositesSection extends FontFileParser
{
	private ContextHolder composites;
	public ContextHolder getComposites()
	{
		return this.composites;
	}
	public void setComposites(ContextHolder value)
	{
		this.composites = value;
	}	
	public CompositesSection(StreamState streamState, FontFileParser parser)
	{
		super(streamState, parser);
		startMarkers = new byte[][]{com.aspose.slides.arrays.system.text.RoundingMode.getDefault().getBytes("StartComposites")};
		// The three end markers let the keyword be followed by CRLF, CR or LF.
		endMarkers = new byte[][]{com.aspose.slides.arrays.system.text.RoundingMode.getDefault().getBytes("EndComposites\r\n"), com.aspose.slides.arrays.system.text.RoundingMode.getDefault().getBytes("EndComposites\r"), com.aspose.slides.arrays.system.text.RoundingMode.getDefault().getBytes("EndComposites\n")};
		super.setChildren(new Node2[]{new TextCapture(streamState, this)});
	}

	public void reset()
	{
		this.composites = new ContextHolder();
		super.reset();
	}

	protected void appendByte(int index)
	{
		super.appendByte(index);
	}
	static Class compositeType;
	public void accept(Object node)
	{
		// The TextCapture Class object is looked up once and cached in the static field for later
		// calls.
		Class t1 = compositeType;
		if(t1==null)
		{
			Object[] tmp = new com.aspose.font2.TextCapture[0];
			t1 = tmp.getClass().getComponentType();
			compositeType = t1;
		}
		TextCapture content = (TextCapture)com.aspose.slides.runtime.util.ClassUtil.tryCast(node, t1);
		if (content != null)
		{
			Token composite = new Token();
			composite.setValue(content.getText());
			composite.setKind(0);
			this.getComposites().getContext().add(composite);
		}
		// Every node, whether captured or not, is still handed to the base accept.
		super.accept(node);
	}
}

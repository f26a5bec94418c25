/*
 * A composite parser for a PostScript dictionary, started by "dict begin" or "dict dup begin" and
 * ended by "end". Its only child is a Type1Parser, which gets the fontName flag from the
 * constructor. Whenever a Type1Parser child is added, its token is recorded in the TokenList held
 * by dictStack. reset replaces dictStack, so tokens from an earlier pass are dropped, and it must
 * run before addChild.
 */
package com.aspose.font2;

class PostScriptDictParser extends com.aspose.font2.FontFileParser
{
	private com.aspose.font2.ContextHolder dictStack;
	/**
	 * Caches Type1Parser.class the first time addChild runs.
	 */
	static java.lang.Class dictStackType;
	
	public PostScriptDictParser(com.aspose.font2.StreamState streamState, com.aspose.font2.FontFileParser parent) 
	{
		// fontName defaults to false.
		this(streamState, parent, false);
	}
	
	public PostScriptDictParser(com.aspose.font2.StreamState streamState, com.aspose.font2.FontFileParser parent, boolean fontName) 
	{
		super(streamState, parent);
		setComposite(true);
		startPatterns = (new byte[][]{com.aspose.slides.arrays.system.text.RoundingMode.getEncoding().encode("dict begin"), com.aspose.slides.arrays.system.text.RoundingMode.getEncoding().encode("dict dup begin") });
		endPatterns = (new byte[][]{com.aspose.slides.arrays.system.text.RoundingMode.getEncoding().encode("end") });
		super.setChildren((new com.aspose.font2.Node2[]{new com.aspose.font2.Type1Parser(streamState, this, fontName, false) }));
	}
	
	public com.aspose.font2.ContextHolder getDictStack() 
	{
		return dictStack;
	}
	
	public void setDictStack(com.aspose.font2.ContextHolder value) 
	{
		dictStack = value;
	}
	
	public void reset() 
	{
		// A fresh holder, so every pass starts with its own TokenList.
		dictStack = new com.aspose.font2.ContextHolder();
		super.reset();
	}
	
	protected void processByte(int index) 
	{
		super.processByte(index);
	}
	
	public void addChild(Object child) 
	{
		com.aspose.font2.Type1Parser cast;
		java.lang.Class type = dictStackType;
		if (type == null)
		{
			type = (new com.aspose.font2.Type1Parser[0]).getClass().getComponentType();
			dictStackType = type;
		}
		// Only a child that casts to Type1Parser adds a token. Every child is still passed to the
		// base addChild afterwards.
		if ((cast = (com.aspose.font2.Type1Parser)com.aspose.slides.runtime.util.ClassUtil.cast(child, type)) != null)
		{
			dictStack.getContext().addToken(cast.getToken());
		}
		
		super.addChild(child);
	}
}

/*
 * Parses one dictionary entry by trying an ordered set of child parsers and recording the outcome
 * in a Token. The WordParser child supplies the key text, and the value child that matched sets
 * the token's value and kind code. visit receives the child nodes and fills the token; for numbers
 * it also pushes onto the operand stack, and a number under the key lenIV updates the lenIV
 * setting. reset must run before parsing to create a fresh token and stack and to switch the first
 * child back to collecting.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.internal.common.core.base.shared.lang.boxing.DoubleBox;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;

/**
	Parses a PostScript dictionary entry: a literal name key followed by its value.
*/
class Type1Parser extends FontFileParser implements ParserCallback
{

	/**
	 * Replaced on every reset; visit fills its text from the word child and its value and kind
	 * from the value child.
	 */
	private Token token;

	public Token getToken()
	{
		return token;
	}

	public void setToken(Token value)
	{
		this.token = value;
	}

	/**
	 * Raw Stack that visit pushes boxed numbers onto; nothing in this class pops it.
	 */
	private Stack operandStack;

	public Stack getOperandStack()
	{
		return operandStack;
	}

	public void setOperandStack(Stack value)
	{
		this.operandStack = value;
	}

	/**
		When {@code subrs} is true, a nested PostScript dictionary parser is also tried.
	*/
	public Type1Parser(StreamState input, FontFileParser parent, boolean subrs, boolean cfb)
	{
		super(input, parent);
		// An entry begins at '/' and ends at any of the listed terminators: end, def and its
		// access-qualified forms, or the ND and |- shorthands followed by CR or LF.
		startMarkers = new byte[][] {
                RoundingMode.getAscii().getBytes("/")};
		endMarkers = new byte[][] {
                RoundingMode.getAscii().getBytes("end"), RoundingMode.getAscii().getBytes("def"), RoundingMode.getAscii().getBytes("readonly def"), RoundingMode.getAscii().getBytes("executeonly def"), RoundingMode.getAscii().getBytes("noaccess def"), RoundingMode.getAscii().getBytes("ND\r"), RoundingMode.getAscii().getBytes("ND\n"), RoundingMode.getAscii().getBytes("|-\r"), RoundingMode.getAscii().getBytes("|-\n")};
		// reset casts child 0 to WordParser, so WordParser must stay first in this list.
		ArrayList children = new ArrayList(Arrays.asList((Object[])new Node2[] {
                new WordParser(this, input.getData()), new SubrsSection(input, this), new BraceBlockParser(this, input.getData()), new BracketSegment(this, input.getData()), new ParenSegment(this, input.getData()), new BracketListParser(input, this), new LiteralNameParser(this, input.getData()), new NumberParser(this, input.getData())}));
		// With subrs false, this entry has no PostScriptDictParser child.
		if (subrs)
		{
			children.add(new PostScriptDictParser(input, this, cfb));
		}
		// AlphaWordParser is added last in both cases, after the optional dictionary parser.
		children.add(new AlphaWordParser(this, input.getData()));
		super.setChildren((Node2[])children.toArray(new Node2[children.size()]));
	}

	public void reset()
	{
		// New Token and Stack objects each time, so a token handed out for an earlier entry is not
		// overwritten by the next one.
		this.token = new Token();
		this.operandStack = new Stack();
		((WordParser)super.getChildren()[0]).setCollecting(true);
		super.reset();
	}
	
	
	

	protected void collectChar(int i)
	{
		super.collectChar(i);		
	}

	public void visit(Object node)
	{			
		// Each branch tests the node's runtime type with castOrNull and stops at the first match.
		// Names, strings and letter words get kind 0, brace and bracket blocks get 5, numbers 2,
		// bracket lists 4, dictionaries 3 and subrs sections 8.
		Class wordParserType = WordParser[].class.getComponentType();
		{
			WordParser wordParser = (WordParser)ClassUtil.castOrNull(node, wordParserType);			
			if (wordParser != null)
			{				
				// The word child sets only the key text; value and kind are left as they are.
				token.setText(wordParser.getText());
			}
			else
			{
				Class literalNameType = LiteralNameParser[].class.getComponentType();
				{
					LiteralNameParser literalName = (LiteralNameParser)ClassUtil.castOrNull(node, literalNameType);					
					if (literalName != null)
					{
	
						token.setValue(literalName.getText());
						token.setKind(0);										
	
					}
					else
					{
						Class parenType = ParenSegment[].class.getComponentType();
						{
							ParenSegment paren = (ParenSegment)ClassUtil.castOrNull(node, parenType);							
							if (paren != null)
							{
	
								token.setValue(paren.getText());
								token.setKind(0);										
	
							}
							else
							{
								Class alphaWordType = AlphaWordParser[].class.getComponentType();
								{
									AlphaWordParser alphaWord = (AlphaWordParser)ClassUtil.castOrNull(node, alphaWordType);									
									if (alphaWord != null)
									{
	
										token.setValue(alphaWord.getText());
										token.setKind(0);										
	
									}
									else
									{
										Class braceBlockType = BraceBlockParser[].class.getComponentType();
										{
											BraceBlockParser braceBlock = (BraceBlockParser)ClassUtil.castOrNull(node, braceBlockType);											
											if (braceBlock != null)
											{
	
												token.setValue(braceBlock.getText());
												token.setKind(5);
	
											}
											else
											{
												Class bracketType = BracketSegment[].class.getComponentType();
												{
													BracketSegment bracketSegment = (BracketSegment)ClassUtil.castOrNull(node, bracketType);													
													if (bracketSegment != null)
													{
	
														token.setValue(bracketSegment.getText());
														token.setKind(5);
	
													}
													else
													{
														Class numberType = NumberParser[].class.getComponentType();
														{
															NumberParser numberParser = (NumberParser)ClassUtil.castOrNull(node, numberType);															
															if (numberParser != null)
															{
	
																// A number is stored boxed in the token and also
																// pushed onto the operand stack.
																token.setValue(DoubleBox.box(numberParser.getNumber()));
																token.setKind(2);
																getOperandStack().push(DoubleBox.box(numberParser.getNumber()));
																// The key text must already be set when the number
																// arrives. An entry with key lenIV and value 4 sets
																// lenIV to 4, and the int cast truncates, so 4.7
																// also gives 4.
																if ("lenIV".equals(token.getText()))
																{
																	getSettings().setLenIV((int)numberParser.getNumber());
																}
	
															}
															else
															{
																Class listType = BracketListParser[].class.getComponentType();
																{
																	BracketListParser listParser = (BracketListParser)ClassUtil.castOrNull(node, listType);																	
																	if (listParser != null)
																	{
	
																		// The list object itself becomes the value, not a
																		// copy of its items.
																		token.setValue(listParser.getList());
																		token.setKind(4);
	
																	}
																	else
																	{
																		Class dictType = PostScriptDictParser[].class.getComponentType();
																		{
																			PostScriptDictParser dictParser = (PostScriptDictParser)ClassUtil.castOrNull(node, dictType);																			
																			if (dictParser != null)
																			{
	
																				token.setValue(dictParser.getDictStack());
																				token.setKind(3);
	
																			}
																			else
																			{
																				Class subrsType = SubrsSection[].class.getComponentType();
																				{
																					SubrsSection subrs = (SubrsSection)ClassUtil.castOrNull(node, subrsType);																					
																					if (subrs != null)
																					{
																						// The subrs section's output becomes the value. A
																						// node of none of these types leaves the token
																						// unchanged.
																						token.setValue(subrs.getOutput());
																						token.setKind(8);
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
	
						}
					}
				}
			}			
		}		
				
		// The base visit runs after the token is updated, whether or not any branch matched.
		super.visit(node);
	}	
}

package com.aspose.slides.pdf.shading;

import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.pdf.PdfWriter2;
import com.aspose.slides.pdf.WriterContext;

/**
 * PDF type 4 (PostScript calculator) function.
 */
public class PostScriptPattern extends FunctionBase
{
	/**
	 * PostScript procedure encoding the pattern.
	 */
	private String procedure = " abs exch abs 2 copy lt { exch } if pop 2 mul 0 0 ";
	
	/**
	 * Gets PostScript procedure string.
	 */
	public String getProcedure()
	{
		return procedure; 
	}
	
	/**
	 * Creates a type 4 function.
	 * @param context Writer context.
	 * @param inputCount Number of input values.
	 * @param outputCount Number of output values.
	 * @param domain Function domain.
	 * @param range Function range.
	 */
	public PostScriptPattern(WriterContext context, int inputCount, int outputCount, float[] domain, float[] range)
	{
		super(context, inputCount, outputCount, domain, range);
	}
	
	public void setProcedure(String value)
	{
		procedure = value;
	}
	public void writeEntries(PdfWriter2 writer) 
	{		
		// The braces are added at write time, so a setProcedure call made before writing takes
		// effect. The stored procedure must not carry its own outer braces.
		setStreamContent(StringHelper.concat(new String[]{"{ ", procedure, " }"}));
		super.writeEntries(writer);
	}

	protected int getFunctionType() 
	{
		// Type 4 is the PostScript calculator function type in PDF.
		return 4;
	}

	public int getOutputCount()
	{
		return super.getOutputCount();
	}

	public int getInputCount()
	{
		return super.getInputCount();
	}

	public float[] getRange()
	{
		return super.getRange();
	}

	public float[] getDomain()
	{
		return super.getDomain();
	}

	public void writeTo(PdfWriter2 writer)
	{
		super.writeTo(writer);
	}


}

/*
 * Builds one PostScript program that tries each function in turn on the same two inputs, moving on
 * when the third result equals 256.
 */
package com.aspose.slides.pdf.shading;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.system.internal.StringExtensions;

public class PostScriptFunctionChain implements PostScriptFunction
{
	private final PostScriptFunction[] functions;

	public PostScriptFunctionChain(PostScriptFunction[] functions)
	{
		this.functions = functions;
	}

	@Override
	public String toPostScript()
	{
		return buildFunction(0);
	}

	private String buildFunction(int index)
	{
		if (index < AbstractArray.wrap(functions).getLength() - 1)
		{
			// 2 copy keeps the inputs for a retry; an accepted result is kept by 5 3 roll pop pop,
			// which drops the inputs beneath it.
			return StringExtensions.concatAll(new String[]{
				" 2 copy ",
				functions[index].toPostScript(),
				" dup 256 eq { pop pop pop ",
				buildFunction(index + 1),
				" } { 5 3 roll pop pop } ifelse "});
		}

		// If the last function also yields 256, the output is 256 0 256.
		return StringExtensions.concatAll(new String[]{
			functions[index].toPostScript(),
			" dup 256 eq { pop pop pop 256 0 256 } if"});
	}
}

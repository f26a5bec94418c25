package com.aspose.imaging.internal.metadata;

import com.aspose.imaging.internal.support.ElementFilter;
import com.aspose.imaging.internal.support.StringFormatter;

/** Represents an exception handling clause in a method body.
*/
public final class ExceptionClause
{
	/** The type of exception handled by this clause, or null.
	*/
	ElementFilter catchType;
	/** The offset where the filter code begins; only reported for filter clauses.
	*/
	int filterOffset; 
	/** The kind of exception handling clause.
	*/
	int flags; 
	/** The offset of the try block.*/
	int tryOffset;
	/**
	 * tryLength, handlerOffset and handlerLength are package-private. Code in this package fills
	 * them directly, and the getters below only return them.
	 */
	int tryLength;
	int handlerOffset;
	int handlerLength;
	
	/**
	 * The constructor is package-private, so only this package can create clauses and set their
	 * fields.
	 */
	ExceptionClause()
	{
	}
	
	/**
	 
	 Gets the type of exception handled by this exception-handling clause.
	 
	 @return The type of exception handled by this clause, or null.
	*/
	public ElementFilter getCatchType()
	{
		return this.catchType;
	}
	
	/**
	 
	 Gets the offset in the method body of the exception-filter block.
	 
	 @return The offset in the method body of the exception-filter block.
	*/
	public int getFilterOffset()
	{
		return this.filterOffset;
	}
	
	/**
	 
	 Gets the type of exception-handling clause.
	 
	 @return The flags that describe the kind of exception-handling clause.
	*/
	public int getFlags()
	{
		return this.flags;
	}
	
	/**
	 
	 Gets the length of the exception-handling block.
	 
	 @return The length of the exception-handling block.
	*/
	public int getHandlerLength()
	{
		return this.handlerLength;
	}
	
	/**
	 
	 Gets the offset in the method body of the exception-handling or fault block.
	 
	 @return The offset in the method body of the exception-handling or fault block.
	*/
	public int getHandlerOffset()
	{
		return this.handlerOffset;
	}
	
	/**
	 
	 Gets the length, in bytes, of the try block.
	 
	 @return The length, in bytes, of the try block.
	*/
	public int getTryLength()
	{
		return this.tryLength;
	}
	
	/**
	 
	 Gets the offset in the method body of the try block.
	 
	 @return The offset in the method body of the try block.
	*/
	public int getTryOffset()
	{
		return this.tryOffset;
	}
	
	@Override
	public String toString()
	{
		// An example result is "Flags=1, TryOffset=0, TryLength=10, HandlerOffset=12,
		// HandlerLength=4, FilterOffset=10". CatchType appears only when it is non-null.
		// FilterOffset appears only for the flags value 1. Only that last part is formatted with
		// the invariant culture.
		String s = StringFormatter.format("Flags={0}, TryOffset={1}, TryLength={2}, HandlerOffset={3}, HandlerLength={4}", new Object[]{flags, tryOffset, tryLength, handlerOffset, handlerLength});
		if (catchType != null)
		{
			s = StringFormatter.format("{0}, CatchType={1}", new Object[]{s, catchType});
		}
		// flags value 1 marks a filter clause
		if (flags == 1)
		{
			s = StringFormatter.format(com.aspose.imaging.internal.globalization.CultureInfo.getInvariantCulture(), "{0}, FilterOffset={1}", new Object[]{s, filterOffset});
		}
		return s;
	}
}

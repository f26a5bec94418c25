/*
 * Static wrappers that apply Java's double operators, Math.abs and Math.sqrt with no extra checks,
 * so IEEE rules hold: divide(1, 0) gives infinity and sqrt(-1) gives NaN, with no exception.
 */
package com.aspose.font2;

class MathHelper
{
	public static double add(double left, double right)
	{
		return left + right;
	}
	
	public static double subtract(double left, double right)
	{
		return left - right;
	}
	
	public static double abs(double value)
	{
		return Math.abs(value);
	}
	
	public static double negate(double value)
	{
		return -value;
	}
	
	public static double divide(double left, double right)
	{
		return left / right;
	}
	
	public static double multiply(double left, double right)
	{
		return left * right;
	}
	
	public static double sqrt(double value)
	{
		return Math.sqrt(value);
	}
}

/*
 * Default operand type, with one shared instance created in the static initializer. Typed operands
 * such as BooleanFunction and DateFunction override its type id, mask, kind, group, parsing and
 * comparison. parseValue returns the raw text and parseWrapped wraps it in a StringResult.
 * compareValues returns 2, the value typed operands also give for values they cannot compare.
 * getReturnType picks String when RuntimeFlags.USE_GENERIC_TYPES is set and Object otherwise,
 * caching each class in its own static field.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.CloneableBase;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.runtime.util.ValueBox;

class OperandBase extends BaseOperand
{

	static OperandBase instance;
	static char[] spaceChars = { ' ' };
	/**
	 * getMask returns bitsA in BooleanFunction, bitsB in DecimalFunction, and bitsC in
	 * DateFunction and DateTimeFunction; hasFlag tests these against a flag's bits.
	 */
	static int bitsA = 40;
	static int bitsB = 4088;
	static int bitsC = 1016;
	static int bitsD = 63;
	static Class objectComponent;
	static Class stringComponent;

	static
	{
		instance = new OperandBase();
	}

	public static OperandBase getInstance()
	{
		return instance;
	}

	protected OperandBase()
	{
	}

	public int getTypeId()
	{
		return 10;
	}

	public boolean isArrayArg()
	{
		return false;
	}

	public boolean isRefArg()
	{
		return false;
	}

	public boolean isLazy()
	{
		return false;
	}

	public int getKind()
	{
		return 0;
	}

	public TypeInfo getReturnType()
	{
		if (RuntimeFlags.USE_GENERIC_TYPES)
		{
			Class tmp = stringComponent;
			if (tmp == null)
			{
				Class comp = new String[0].getClass().getComponentType();
				stringComponent = comp;
				tmp = comp;
			}
			return ClassUtil.getTypeInfo(tmp);

		}

		Class tmp = objectComponent;
		if (tmp == null)
		{
			Class comp = new Object[0].getClass().getComponentType();
			objectComponent = comp;
			tmp = comp;
		}
		return ClassUtil.getTypeInfo(tmp);

	}

	public int getGroup()
	{
		return 12;
	}

	public Object parseValue(String text, NameTable table, ParseState state)
	{
		return getRawValue(text);
	}

	CloneableBase parseWrapped(String text, NameTable table, ParseState state)
	{
		return new StringResult(getRawValue(text));
	}

	/**
	 * Removes the wrapper via stripWrapper with 2, then splits the rest on single spaces, the only
	 * char in spaceChars.
	 */
	String[] splitArgs(String text, NameTable table)
	{
		String s = stripWrapper(text, 2);
		return StringHelper.splitChars(s, spaceChars);
	}

	protected static Object unwrapValue(Object value)
	{
		return value instanceof ValueBox ? ((ValueBox) value).getValue() : value;
	}

	/**
	 * True when any bit of the flag overlaps the mask from getMask, so the result follows the
	 * subclass's override.
	 */
	boolean hasFlag(Flags flag)
	{
		return ((getMask() & flag.getBits()) != 0);
	}

	int compareValues(Object left, Object right)
	{
		return 2;
	}

	/**
	 * The default length is the character count; Base64Function's lengthOf counts decoded bytes
	 * instead.
	 */
	int lengthOf(String text)
	{
		return text.length();
	}

	int getMask()
	{
		return Flags.DEFAULT_MASK;
	}

}

/*
 * A typed operand stack for the font program interpreter: reals, ints and strings live in separate
 * arrays, and a parallel type stack records the kind of each entry in push order. Pushes grow the
 * value array and then the type array; pops move the type stack top and the matching value array,
 * so callers check peekType or typeAt before a typed pop, while popNumber does that dispatch
 * itself.
 */
package com.aspose.font2;

class OperandStack
{
	private double[] realStack;
	private int realTop;
	private int[] intStack;
	private int intTop;
	private String[] stringStack;
	private int stringTop;
	/**
	 * Holds one entry per operand across all three value arrays; its top index plus one is the
	 * depth.
	 */
	private int[] typeStack;
	private int typeTop;

	public OperandStack()
	{
		this.stringStack = new String[10];
		this.realStack = new double[100];
		this.intStack = new int[100];
		this.typeStack = new int[100];
		// All top indices start at -1, meaning empty; clear resets them without erasing stored
		// values.
		this.clear();
	}

	public int depth()
	{
		return this.typeTop + 1;
	}

	public void clear()
	{
		this.realTop = -1;
		this.intTop = -1;
		this.stringTop = -1;
		this.typeTop = -1;
	}

	public void pushReal(double value)
	{
		this.growRealStack();
		this.ensureTypeCapacity();
		this.typeTop++;
		this.realTop++;
		this.realStack[this.realTop] = value;
		this.typeStack[this.typeTop] = PsObjectType.NUMBER;
	}

	public void pushInt(int value)
	{
		this.growIntStack();
		this.ensureTypeCapacity();
		this.typeTop++;
		this.intTop++;
		this.intStack[this.intTop] = value;
		this.typeStack[this.typeTop] = PsObjectType.INTEGER;
	}

	/**
	 * Behaves the same as pushReal, recording the entry as NUMBER.
	 */
	public void pushRealAlt(double value)
	{
		this.growRealStack();
		this.ensureTypeCapacity();
		this.typeTop++;
		this.realTop++;
		this.realStack[this.realTop] = value;
		this.typeStack[this.typeTop] = PsObjectType.NUMBER;
	}

	public void pushString(String value)
	{
		this.growStringStack();
		this.ensureTypeCapacity();
		this.typeTop++;
		this.stringTop++;
		this.stringStack[this.stringTop] = value;
		this.typeStack[this.typeTop] = PsObjectType.NUMBER;
	}

	public int peekType()
	{
		return this.typeStack[this.typeTop];
	}

	/**
	 * Depth 0 is the top: after pushInt(5) and pushReal(2.5), typeAt(0) is NUMBER, typeAt(1) is
	 * INTEGER and typeAt(2) throws IndexOutOfBoundsException.
	 */
	public int typeAt(int depth)
	{
		int idx = this.typeTop - depth;
		if (idx >= 0)
		{
			return this.typeStack[this.typeTop - depth];
		}
		else
		{
			throw new IndexOutOfBoundsException();
		}
	}

	public double popNumber()
	{
		// Only INTEGER and NUMBER entries are accepted; an INTEGER is widened to double.
		switch (this.peekType())
		{
			case PsObjectType.INTEGER:
				return this.popInt();
				
			case PsObjectType.NUMBER:
				return (double)this.popReal();
				
			default:
				throw new FontParseException2("Unexpected PS object type in PS program.");
		}
	}

	public int popInt()
	{
		// No type check here: the caller must know the top is an int, or the type and int stacks
		// fall out of step.
		this.typeTop--;
		return this.intStack[this.intTop--];
	}

	public double popReal()
	{
		this.typeTop--;
		return this.realStack[this.realTop--];
	}

	public String popString()
	{
		this.typeTop--;
		return this.stringStack[this.stringTop--];
	}

	private void growIntStack()
	{
		// Doubles capacity when the array is full, e.g. at intTop 99 of 100 slots the array
		// becomes 200 and the type stack is raised to at least 200 too.
		if (this.intTop + 1 >= this.intStack.length)
		{
			int[] newIntStack = new int[this.intStack.length * 2];
			for (int i = 0; i < this.intStack.length; i++)
			{
				newIntStack[i] = this.intStack[i];
			}
			this.intStack = newIntStack;
			this.growTypeStack(this.intStack.length);
		}
	}

	private void growRealStack()
	{
		if (this.realTop + 1 >= this.realStack.length)
		{
			double[] newRealStack = new double[this.realStack.length * 2];
			for (int i = 0; i < this.realStack.length; i++)
			{
				newRealStack[i] = this.realStack[i];
			}
			this.realStack = newRealStack;
			this.growTypeStack(this.realStack.length);
		}
	}

	private void growStringStack()
	{
		if (this.stringTop + 1 >= this.stringStack.length)
		{
			String[] newStringStack = new String[this.stringStack.length * 2];
			for (int i = 0; i < this.stringStack.length; i++)
			{
				newStringStack[i] = this.stringStack[i];
			}
			this.stringStack = newStringStack;
			this.growTypeStack(this.stringStack.length);
		}
	}

	private void ensureTypeCapacity()
	{
		// Covers the case where the type stack fills before the value array being pushed, since it
		// counts entries of every type.
		if (this.typeTop + 1 >= this.typeStack.length)
		{
			this.growTypeStack(this.typeStack.length * 2);
		}
	}

	private void growTypeStack(int length)
	{
		// Never shrinks: a requested length not larger than the current one is ignored.
		if (length > this.typeStack.length)
		{
			int[] newTypeStack = new int[length];
			for (int i = 0; i < this.typeStack.length; i++)
			{
				newTypeStack[i] = this.typeStack[i];
			}
			this.typeStack = newTypeStack;
		}
	}
}

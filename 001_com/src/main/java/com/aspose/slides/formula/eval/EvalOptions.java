/*
 * Mutable evaluation settings whose defaults are set by reset, which the constructor calls. copy
 * clones the object field by field, so the copy shares the RoundingMode reference, but later
 * setter calls on either object do not affect the other. merge folds another options object into
 * this one. mask is outside reset: it starts at 0 and keeps its value across later resets.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.SystemEnvironment;
import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.support.support.common.common.common.lang.support.ExceptionHelper;
import com.aspose.slides.support.support.common.common.common.lang.support.ExceptionInfo;

public final class EvalOptions  implements Cloneable
{

	private boolean ignoreCase;
	private boolean forceRecalc;
	private int precision;
	private RoundingMode rounding;
	private boolean allowNulls;
	private String separator;
	private String locale;
	private boolean trimmed;
	private int depth;
	private boolean asText;
	private int maxDepth;

	private int mask;

	public EvalOptions()
	{
		reset();
	}

	public EvalOptions copy()
	{
		return (EvalOptions) cloneOrThrow();
	}

	/**
	 * forceRecalc and asText become true if either side has them set. precision is taken from
	 * other only when this one is 0: a default of 2 is kept, while a 0 here with other at 4
	 * becomes 4. All other settings keep this object's values.
	 */
	void merge(EvalOptions other)
	{
		setForceRecalc(getForceRecalc() | other.getForceRecalc());
		setAsText(getAsText() | other.getAsText());

		if (getPrecision() == 0)
			setPrecision(other.getPrecision());
	}

	/**
	 * Restores every setting except mask. maxDepth has no setter, so this is the only place it is
	 * assigned.
	 */
	public void reset()
	{
		ignoreCase = true;
		forceRecalc = false;
		precision = 2;
		rounding = RoundingMode.getDefault();
		allowNulls = false;
		separator = "  ";
		locale = SystemEnvironment.emptyValue;
		trimmed = false;
		depth = 2;
		asText = false;
		maxDepth = 3;
	}

	public boolean getIgnoreCase()
	{
		return ignoreCase;
	}

	public void setIgnoreCase(boolean value)
	{
		ignoreCase = value;
	}

	public boolean getForceRecalc()
	{
		return forceRecalc;
	}

	public void setForceRecalc(boolean value)
	{
		forceRecalc = value;
	}

	public int getPrecision()
	{
		return precision;
	}

	public void setPrecision(int value)
	{
		precision = value;
	}

	public RoundingMode getRounding()
	{
		return rounding;
	}

	public void setRounding(RoundingMode value)
	{
		rounding = value;
	}

	public boolean getAllowNulls()
	{
		return allowNulls;
	}

	public void setAllowNulls(boolean value)
	{
		allowNulls = value;
	}

	public String getSeparator()
	{
		return separator;
	}

	public void setSeparator(String value)
	{
		separator = value;
	}

	public String getLocale()
	{
		return locale;
	}

	/**
	 * Null is rejected with ArgumentNullException2 before assignment, leaving the previous locale
	 * in place.
	 */
	public void setLocale(String value)
	{
		if (value == null)
			throw new ArgumentNullException2("value");

		locale = value;
	}

	public boolean getTrimmed()
	{
		return trimmed;
	}

	public void setTrimmed(boolean value)
	{
		trimmed = value;
	}

	public int getDepth()
	{
		return depth;
	}

	public void setDepth(int value)
	{
		depth = value;
	}

	public boolean getAsText()
	{
		return asText;
	}

	public void setAsText(boolean value)
	{
		asText = value;
	}

	public int getMaxDepth()
	{
		return maxDepth;
	}

	int getMask()
	{
		return mask;
	}

	void setMask(int value)
	{
		mask = value;
	}

	/**
	 * The class implements Cloneable, so Object.clone is not expected to throw here. If it does,
	 * the checked exception becomes an unchecked IllegalStateException carrying its message, with
	 * the wrapped exception info recorded on it.
	 */
	protected Object cloneOrThrow()
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException e)
		{
			ExceptionInfo info = ExceptionHelper.wrap(e);
			IllegalStateException illegalState = new IllegalStateException(info.getMessage());
			info.record(illegalState);
			throw illegalState;
		}
	}
}

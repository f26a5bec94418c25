/*
 * Models a recurrence set read from iCalendar text: RRULE and EXRULE rules, a start and an end,
 * RDATE and EXDATE lists, and per-event overrides keyed by recurrence id. The occurrencesBetween
 * methods and the public generateOccurrences overloads require a set start, cut the end date back
 * under an evaluation license, and pass to collectOccurrences. That method merges rule dates,
 * removes rule and date exceptions, adds extra dates, applies overrides and trims the sorted list
 * to the requested count. The rule and date collections are created on first access by their
 * getters, and toiCalendar writes the rules, start and date lists back as text.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.collections.CollectionUtils;

import java.util.Collections;
import java.util.Date;

public class RecurrencePattern
{
	private DateCollection rDates = null;
	private DateCollection exDates = null;
	/**
	 * recurrenceOverrides and recurrenceIds run in parallel, so entry i of the first replaces the
	 * date equal to entry i of the second; both stay null unless the pattern was parsed from text.
	 */
	private DateCollection recurrenceOverrides = null;
	private DateCollection recurrenceIds = null;
	private RecurrenceRuleCollection rRules = null;
	private RecurrenceRuleCollection exRules = null;
	/**
	 * MIN_VALUE marks an unset start, and occurrencesBetween refuses to run while the start still
	 * equals it.
	 */
	private DateTimeValue start = DateTimeValue.MIN_VALUE.copy();
	private DateTimeValue end = DateTimeValue.MIN_VALUE.copy();

	/**
	 * Upper bound used by the generateOccurrences overloads that take no end date.
	 */
	private static DateTimeValue maxDate = new DateTimeValue(9000, 12, 31);
	/**
	 * Under an evaluation license, any end date after this moment is cut back to it.
	 */
	static DateTimeValue evaluationLimit = new DateTimeValue(2004, 12, 31, 23, 59, 59);

	
	public RecurrencePattern()
	{
		
	}

	
	/**
	 * Walks VEVENT blocks and, for each block whose RECURRENCE-ID is set and differs from its
	 * DTSTART, adds the DTSTART to the returned list and the RECURRENCE-ID at the same index in
	 * recurrenceIds, which this method replaces with a new collection. The lines must already be
	 * uppercase, because prefixes are matched case-sensitively.
	 */
	private DateCollection parseEventDates(String[] lines)
	{
		DateCollection dates = new DateCollection();
		recurrenceIds = new DateCollection();
		String recurrenceId = "";
		String dtStart = "";
		boolean isInside = false;
		for (int i = 0; i < lines.length; i++)
		{
			if (lines[i].startsWith("BEGIN:VEVENT"))
				isInside = true;
			if (isInside && lines[i].startsWith("RECURRENCE-ID:"))
				recurrenceId = lines[i].substring(StringHelper.indexOf(lines[i], ":", StringComparison.OrdinalIgnoreCase) + 1);
			if (isInside && lines[i].startsWith("DTSTART:"))
				dtStart = lines[i].substring(StringHelper.indexOf(lines[i], ":", StringComparison.OrdinalIgnoreCase) + 1);
			// Values are reset at each block end so none carry into the next event; a block whose
			// two ids are equal adds no override.
			if (lines[i].startsWith("END:VEVENT"))
			{
				if ((recurrenceId.length() != 0) && (!StringHelper.equalsNullSafe(recurrenceId, dtStart)))
				{
					CollectionUtils.addReturningIndex(dates, ICalendarHelper.parseDateTime(dtStart).copy());
					CollectionUtils.addReturningIndex(recurrenceIds, ICalendarHelper.parseDateTime(recurrenceId).copy());
				}
				isInside = false;
				recurrenceId = "";
				dtStart = "";
			}
		}
		return dates;
	}

	
	public RecurrencePattern(String value)
	{
		this();
		// Unfolding comes first so a folded RRULE arrives as one line; uppercasing then makes
		// every prefix check ignore case.
		value = ICalendarHelper.unfoldLines(value);
		value = value.toUpperCase();
		String[] lines = StringHelper.split(value, '\n');
		for (int i = 0; i < lines.length; i++)
		{
			if (lines[i].startsWith("RRULE"))
			{
				getRRules().add(RecurrenceRule.parseRule(lines[i]));
			}
		}
		for (int i = 0; i < lines.length; i++)
		{
			if (lines[i].startsWith("EXRULE"))
			{
				getExRules().add(RecurrenceRule.parseRule(lines[i]));
			}
		}
		String dt = ICalendarHelper.getDtStart(value);
		// Passes when there are no rules or a DTSTART exists, and the inner check still demands
		// DTSTART, so text without DTSTART always throws; only the message depends on whether
		// rules were present.
		if (((getRRules().size() == 0) && (getExRules().size() == 0)) || (!StringHelper.equalsNullSafe(dt, "")))
		{
			if (StringHelper.equalsNullSafe(dt, ""))
				throw new RuntimeException("The rule part DTSTART is not defined.");
			this.setStartValue(ICalendarHelper.parseDateTime(dt).copy());
			dt = ICalendarHelper.getDtEnd(value);
			if (!StringHelper.equalsNullSafe(dt, ""))
				this.setEndValue(ICalendarHelper.parseDateTime(dt).copy());
			// Each list is read from one property value and split on commas by parseDateList.
			exDates = parseDateList(ICalendarHelper.getPropertyValue(value, "EXDATE"));
			rDates = parseDateList(ICalendarHelper.getPropertyValue(value, "RDATE"));
			// Parses overrides from the same lines and refills recurrenceIds as a side effect.
			recurrenceOverrides = parseEventDates(lines);
		}
		else
		{
			throw new RuntimeException(
					"The rule part DTSTART is not defined and one of parts RRULE or EXRULE is defined.");
		}
	}

	
	public DateCollection generateOccurrences()
	{
		// Runs from the start to maxDate with no count limit, or only up to the evaluation limit
		// under that license.
		return occurrencesBetween(this.startValue().copy(), maxDate.copy());
	}

	
	public DateCollection generateOccurrences(int nNextOccurrences)
	{
		return occurrencesBetween(this.startValue().copy(), maxDate.copy(), nNextOccurrences);
	}

	
	DateCollection occurrencesBetween(DateTimeValue startDate, DateTimeValue endDate)
	{
		// Without a start, rules have no anchor, so this throws before any expansion.
		if (DateTimeValue.op_Equality(this.startValue(), DateTimeValue.MIN_VALUE))
		{
			throw new RuntimeException(
					"The rule part DTSTART is not defined and one of parts RRULE or EXRULE is defined.");
		}
		if (LicenseChecker.getLicenseMode() == LicenseMode.Evaluation)
		{
			if (DateTimeValue.op_GreaterThan(endDate, evaluationLimit))
			{
				// Writes the limit into the endDate object itself, so a caller passing its own
				// instance sees it change; generateOccurrences() passes a copy of maxDate, which
				// leaves maxDate untouched.
				evaluationLimit.copyTo(endDate);
			}
		}
		// Passing Integer.MAX_VALUE as the count lets every occurrence in range through.
		return collectOccurrences(startDate.copy(), endDate.copy(), Integer.MAX_VALUE);
	}

	
	public DateCollection generateOccurrences(Date startDate, Date endDate)
	{
		return occurrencesBetween(DateTimeValue.fromDate(startDate), DateTimeValue.fromDate(endDate));
	}

	
	DateCollection occurrencesBetween(DateTimeValue startDate, DateTimeValue endDate, int amount)
	{
		// A count of zero or less is rejected even before the start is checked.
		if (amount <= 0)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException(
					"Parameter name: Amount of needed occurrences must be greater than zero.");
		}
		if (DateTimeValue.op_Equality(this.startValue(), DateTimeValue.MIN_VALUE))
		{
			throw new RuntimeException(
					"The rule part DTSTART is not defined and one of parts RRULE or EXRULE is defined.");
		}
		if (LicenseChecker.getLicenseMode() == LicenseMode.Evaluation)
		{
			if (DateTimeValue.op_GreaterThan(endDate, evaluationLimit))
			{
				evaluationLimit.copyTo(endDate);
			}
		}
		return collectOccurrences(startDate.copy(), endDate.copy(), amount);
	}

	
	public DateCollection generateOccurrences(Date startDate, Date endDate, int nNextOccurrences)
	{
		return occurrencesBetween(DateTimeValue.fromDate(startDate), DateTimeValue.fromDate(endDate), nNextOccurrences);
	}

	
	private DateCollection collectOccurrences(DateTimeValue startDate, DateTimeValue endDate, int amount)
	{
		// Rule dates come first, deduplicated across rules, and may be cut short at amount when
		// isSimple holds.
		DateCollection result = this.collectRuleOccurrences(this.getRRules(), startDate.copy(), endDate.copy(), amount);
		// With no rule dates, the start counts as an occurrence if it lies in the range, both ends
		// included, so a pattern with only DTSTART yields its start.
		if ((result.size() == 0) && (DateTimeValue.op_GreaterThanOrEqual(this.startValue(), startDate))
				&& (DateTimeValue.op_LessThanOrEqual(this.startValue(), endDate)))
		{
			CollectionUtils.addReturningIndex(result, this.startValue().copy());
		}
		// When nothing can add, remove or replace dates, reaching the count is final; amount 3
		// with 3 rule dates returns those 3 sorted.
		if (isSimple() && result.size() == amount)
		{
			Collections.sort(result);
			return result;
		}
		DateCollection exceptions = new DateCollection();
		// EXRULE dates are expanded over the same range and removed from the result.
		for (int i = 0; i < this.getExRules().size(); i++)
		{
			CollectionUtils.addAll(exceptions,this.getExRules().get(i).buildOccurrences(this.startValue().copy(), startDate.copy(), endDate.copy()));
		}
		for (int i = 0; i < exceptions.size(); i++)
		{
			result.remove(exceptions .getRaw(i).copy());
		}
		// The list is reused for EXDATE values, so it must be emptied first.
		exceptions.clear();

		// An RDATE joins only if it is not already present, which keeps duplicates out of the
		// result.
		for (int i = 0; i < this.getRDates().size(); i++)
		{
			if (!result.contains(this.getRDates().getRaw(i).copy()))
				CollectionUtils.addReturningIndex(result, this.getRDates().getRaw(i).copy());
		}
		for (int i = 0; i < this.getExDates().size(); i++)
		{
			if (!exceptions.contains(this.getExDates().getRaw(i).copy()))
				CollectionUtils.addReturningIndex(exceptions, this.getExDates().getRaw(i).copy());
		}
		// EXDATE removal runs after RDATE addition, so a date that appears in both lists ends up
		// excluded.
		for (int i = 0; i < exceptions.size(); i++)
		{
			result.remove(exceptions.getRaw(i).copy());
		}
		// Without overrides the count can be applied now; truncate sorts and keeps the first
		// amount dates.
		if ((recurrenceOverrides == null || (recurrenceOverrides.size() == 0)) && (result.size() >= amount))
			return truncate(result, amount);
		Collections.sort(result);
		if (recurrenceOverrides != null)
		{
			// Each override replaces the date named by its recurrence id. For example, [10,
			// 12, 14] with override 11 for 12 becomes [10, 11, 14]. truncate re-sorts afterwards.
			for (int i = 0; i < recurrenceOverrides.size(); i++)
			{
				for (int j = 0; j < result.size(); j++)
				{
					if (DateTimeValue.op_Equality(recurrenceIds.getRaw(i), result.getRaw(j)))
					{
						// The break stops at the first equal date, so each override replaces at
						// most one occurrence.
						result.setRaw(j, recurrenceOverrides.getRaw(i).copy());
						break;
					}
				}
			}
		}
		return truncate(result, amount);
	}

	
	public static RecurrencePattern fromiCalendar(String value)
	{
		return new RecurrencePattern(value);
	}

	
	public String toiCalendar()
	{
		// Concatenates DTSTART, each RRULE and EXRULE line, then the RDATE and EXDATE lines; the
		// end date and overrides are not written.
		String result = StringHelper.concat(new String[]{formatStart(), formatRules("RRULE", getRRules()), formatRules("EXRULE", getExRules()), formatDates("RDATE", getRDates()), formatDates("EXDATE", getExDates())});
		// Every part ends in a newline, so one trailing newline is dropped before line ends become
		// CRLF.
		if (result.endsWith("\n"))
			result = result.substring(0, 0 + (result.length() - 1));
		return ICalendarHelper.toCrLf(result);
	}

	DateTimeValue startValue()
	{
		// Returns the stored object itself, so changing the returned value changes this pattern's
		// start.
		return this.start;
	}


	public Date getStartDate()
	{
		return this.startValue().toDate();
	}

	void setStartValue(DateTimeValue value)
	{
		value.copyTo(this.start);
	}


	public void setStartDate(Date value)
	{
		this.setStartValue(DateTimeValue.fromDate(value));
	}

	DateTimeValue endValue()
	{
		return this.end;
	}


	public Date getEndDate()
	{
		return this.endValue().toDate();
	}

	void setEndValue(DateTimeValue value)
	{
		value.copyTo(this.end);
	}


	public void setEndDate(Date value)
	{
		this.setEndValue(DateTimeValue.fromDate(value));
	}


	// Summary:
	// Gets list recurrence rules. 
	// %Value:
	// Returns list recurrence rules.
	public RecurrenceRuleCollection getRRules()
	{
		// Created on first access, so these getters never return null, and reading them on an
		// empty pattern allocates an empty collection.
		if (rRules == null)
			rRules = new RecurrenceRuleCollection();
		return rRules;
	}


	public RecurrenceRuleCollection getExRules()
	{
		if (exRules == null)
			exRules = new RecurrenceRuleCollection();
		return exRules;
	}



	public DateCollection getRDates()
	{
		if (rDates == null)
			rDates = new DateCollection();
		return rDates;
	}


	public DateCollection getExDates()
	{
		if (exDates == null)
			exDates = new DateCollection();
		return exDates;
	}


	private DateCollection collectRuleOccurrences(RecurrenceRuleCollection rules, DateTimeValue startDate, DateTimeValue endDate, int amount)
	{
		DateCollection result = new DateCollection();
		for (int i = 0; i < rules.size(); i++)
		{
			// Each rule is expanded from the pattern start over the given range; a date already
			// collected from an earlier rule is skipped.
			DateCollection collection = rules.get(i).buildOccurrences(this.startValue().copy(), startDate.copy(), endDate.copy());
			for (int j = 0; j < collection.size(); j++)
			{
				if (!result.contains(collection.getRaw(j).copy()))
					CollectionUtils.addReturningIndex(result, collection.getRaw(j).copy());
				// Stops early only when no later step can change the list; the dates are then in
				// rule order, and the caller sorts them.
				if ((isSimple()) && (result.size() == amount))
					return result;
			}
		}
		return result;
	}

	/**
	 * Empty text gives an empty list; otherwise the text after the first colon is split on commas,
	 * so EXDATE:a,b yields the two dates a and b.
	 */
	private static DateCollection parseDateList(String value)
	{
		DateCollection result = new DateCollection();
		if (!"".equals(value))
		{
			// If there is no colon, indexOf returns -1 and the whole text is parsed.
			String s = value.substring(value.indexOf(":") + 1);
			String[] array = StringHelper.split(s, ',');
			for (int i = 0; i < array.length; i++)
			{
				CollectionUtils.addReturningIndex(result, ICalendarHelper.parseDateTime(array[i]).copy());
			}
			return result;
		}
		else
			return result;
	}

	private String formatRules(String name, RecurrenceRuleCollection col)
	{
		String result = "";
		if (col.size() != 0)
		{
			for (int i = 0; i < col.size(); i++)
			{
				// Adds one NAME:rule line per rule, each ending in a newline; an empty collection
				// gives an empty string.
				result = StringHelper.format("{0}{1}:{2}\n", new Object[]{result, name, col.get(i).toRuleString()});
			}
			return result;
		}
		else
			return result;
	}

	private String formatDates(String name, DateCollection dates)
	{
		if (dates.size() > 0)
		{
			String result = StringHelper.format("{0}{1}", new Object[]{name, ":"});
			// Dates are joined by commas with none after the last, giving for example RDATE:a,b
			// and a newline; the written form carries no time zone marker.
			for (int i = 0; i < dates.size(); i++)
				result = StringHelper.format("{0}{1}{2}", new Object[]{result, dates.getRaw(i).toString("yyyyMMdd'T'HHmmss"), i + 1 == dates.size() ? "" : ","});
			return StringHelper.format("{0}\n", new Object[]{result});
		}
		else
			return "";
	}

	private String formatStart()
	{
		return StringHelper.format("DTSTART:{0}\n", new Object[]{this.startValue().toString("yyyyMMdd'T'HHmmss")});
	}

	private boolean isSimple()
	{
		// Any EXRULE, RDATE, EXDATE or override can change the rule dates later, so a count
		// reached early is final only when all four are empty.
		if (((getExRules() != null) && (getExRules().size() != 0)) || ((getRDates() != null) && (getRDates().size() != 0)) || ((getExDates() != null) && (getExDates().size() != 0)) || ((recurrenceOverrides != null) && (recurrenceOverrides.size() != 0)))
		{
			return false;
		}
		return true;
	}

	private DateCollection truncate(DateCollection dates, int amount)
	{
		// Sorts in place; if the list already fits, that same instance is returned, otherwise a
		// new list of the first amount dates.
		Collections.sort(dates);
		if (dates.size() <= amount)
			return dates;
		else
		{
			DateCollection result = new DateCollection();
			for (int i = 0; i < amount; i++)
				CollectionUtils.addReturningIndex(result, dates.getRaw(i).copy());
			return result;
		}
	}

	public boolean equals(RecurrencePattern other)
	{
		if (ObjectHelper.referenceEquals(null, other))
			return false;
		if (ObjectHelper.referenceEquals(this, other))
			return true;
		// Compares the four collections, the start and the end; overrides take no part in
		// equality.
		if (!(ObjectHelper.equals(other.getRDates(), this.getRDates())) || !(ObjectHelper.equals(other.getExDates(), this.getExDates())) || !(ObjectHelper.equals(other.getRRules(), this.getRRules())) || !(ObjectHelper.equals(other.getExRules(), this.getExRules())) || !(other.startValue().equals(this.startValue().copy())) || !(other.endValue().equals(this.endValue().copy())))
			return false;
		return true;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		// Requires the exact class, so an instance of a subclass is never equal.
		if (ObjectHelper.getType(obj) != RecurrencePattern.class)
			return false;
		return equals((RecurrencePattern) obj);
	}


	@Override
	public int hashCode()
	{
		// Combines the same six values that equals compares, using multiplier 397; each rule
		// collection adds its constant hash.
		return ((((getRDates().hashCode() * 397 ^ getExDates().hashCode()) * 397 ^ getRRules().hashCode()) * 397 ^ getExRules().hashCode()) * 397 ^ startValue().hashCode()) * 397 ^ endValue().hashCode();
	}

	public static boolean op_Equality(RecurrencePattern left, RecurrencePattern right)
	{
		return ObjectHelper.equals(left, right);
	}

	public static boolean op_Inequality(RecurrencePattern left, RecurrencePattern right)
	{
		return !ObjectHelper.equals(left, right);
	}
}

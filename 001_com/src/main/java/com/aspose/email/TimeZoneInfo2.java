/*
 * Converts date-times between UTC and a zone's local time from a list of ZoneTransition periods
 * and the TableEntry rule sets that TimeZoneRegistry keeps under each period's zone name. toUtc
 * and toLocal first call computeYear, which expands the rules for the value's year into a sorted
 * list of TransitionInfo objects cached per year, and use the first cached transition after the
 * value. Only when there is none do they fall back to findZoneRule, which picks the period
 * containing the value and, through findLatestRule, the rule in force. findLatestRule and
 * findPreviousOffset search a rule set backwards, year by year, for the nearest earlier transition
 * and for the saving in force before it. fromComponent builds a zone from an iCalendar VTIMEZONE
 * when the registry has none, and registers a new rule set for it.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Comparer2;
import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.DateTimeValue2;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.java.Struct;
import com.aspose.email.private_.collections.CollectionUtils;
import com.aspose.email.private_.collections.InsertionOrderedMap;
import com.aspose.email.private_.diagnostics.Logger;
import com.aspose.email.private_.lookup.EnumLookup;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Periods are searched from the last element of transitions to the first, so where spans overlap
 * the later period wins both in findZoneRule and in computeYear.
 */
final class TimeZoneInfo2 {
	
	private String name;
	private String daylightName;
	private String standardName;
	private String timeZoneId;
	private int bias;
	private ArrayList<ZoneTransition> transitions = new ArrayList<ZoneTransition>();
	public String getName() {
		return this.name;
	}
	void setName(String value) {
		this.name = value;
	}
	
	
	public String getDaylightName() {
		return this.daylightName;
	}
	void setDaylightName(String value) {
		this.daylightName = value;
	}
	
	
	public String getStandardName() {
		return this.standardName;
	}
	void setStandardName(String value) {
		this.standardName = value;
	}


	void setTimeZoneId(String value) {
		this.timeZoneId = value;
	}
	
	public int getBias() {
		return this.bias;
	}
	void setBias(int value) {
		this.bias = value;
	}
	
	/**
	 * Returns the held list itself, so additions change what findZoneRule sees, while years
	 * already in the cache are not recomputed.
	 */
	ArrayList<ZoneTransition> getTransitions() {
		return this.transitions;
	}
	
	public String getDaylightDisplayName() {
		return StringHelper.concat(new String[]{getName(), " (Daylight)"});
	}
	
	public String getStandardDisplayName() {
		return StringHelper.concat(new String[]{getName(), " (Standard)"});
	}
	
	public String getDisplayName() {
		return getName();
	}
	
	/**
	 * Filled by findTransitionPair with the two transition instants around a point; both fields
	 * start as default DateTimeValue objects, and a caller gets those when no rule is found.
	 */
	static class TransitionPair extends Struct {
		public DateTimeValue start = new DateTimeValue();
		public DateTimeValue end = new DateTimeValue();
	
		public TransitionPair() {}
	
		public void copyFrom(TransitionPair source) {
			// Writes this pair's values into source, not the reverse; copy and CloneTo rely on
			// that direction.
			this.start.copyTo(source.start);
			this.end.copyTo(source.end);
		}
	
		public TimeZoneInfo2.TransitionPair copy() {
			TimeZoneInfo2.TransitionPair result = new TimeZoneInfo2.TransitionPair();
			copyFrom(result);
			return result;
		}
	
	
		@Override
		public Object clone() {
			return copy();
		}
	
		private boolean matches(TimeZoneInfo2.TransitionPair obj) {
			if (ObjectHelper.areEqual(obj.start, this.start) && ObjectHelper.areEqual(obj.end, this.end)) {
				return true;
			}
	
			return false;
		}
	
		@Override
		public boolean equals(Object obj) {
	
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
	
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
	
			if (!(obj instanceof TimeZoneInfo2.TransitionPair)) {
				return false;
			}
			return matches((TimeZoneInfo2.TransitionPair) obj);
		}
	
	
		@Override
		public void CloneTo(Object o) {
		
			this.copyFrom((TimeZoneInfo2.TransitionPair) o);
		}
	
		@Override
		public Object Clone() {
			return this.copy();
		}
	
	
	}
	/**
	 * Result of findZoneRule: the matching period, the saving to add to its start offset, and the
	 * rule label. When no period contains the point, rule stays null and offset stays zero.
	 */
	static class ZoneMatch extends Struct {
		public ZoneTransition rule;
		public DateTimeValue2 offset = new DateTimeValue2();
		public String name;
	
		public ZoneMatch() {}
	
		public void copyFrom(TimeZoneInfo2.ZoneMatch source) {
			// rule and name are shared by reference, while offset is copied into the target's own
			// object.
			source.rule = this.rule;
			this.offset.copyTo(source.offset);
			source.name = this.name;
		}
	
		public TimeZoneInfo2.ZoneMatch copy() {
			TimeZoneInfo2.ZoneMatch result = new TimeZoneInfo2.ZoneMatch();
			copyFrom(result);
			return result;
		}
	
	
		@Override
		public Object clone() {
			return copy();
		}
	
		private boolean matches(TimeZoneInfo2.ZoneMatch obj) {
			if (ObjectHelper.areEqual(obj.rule, this.rule) && ObjectHelper.areEqual(obj.offset, this.offset)
					&& ObjectHelper.areEqual(obj.name, this.name)) {
				return true;
			}
	
			return false;
		}
	
		@Override
		public boolean equals(Object obj) {
	
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
	
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
	
			if (!(obj instanceof TimeZoneInfo2.ZoneMatch)) {
				return false;
			}
			return matches((TimeZoneInfo2.ZoneMatch) obj);
		}
	
	
		@Override
		public void CloneTo(Object o) {
		
			this.copyFrom((TimeZoneInfo2.ZoneMatch) o);
		}
	
		@Override
		public Object Clone() {
			return this.copy();
		}
	
	
	}
	
	/**
	 * Maps a boxed Integer year to its sorted list of TransitionInfo; only computeYear fills it,
	 * and it also serves as computeYear's lock.
	 */
	private InsertionOrderedMap cache = new InsertionOrderedMap();
	/**
	 * Index 0 is STANDARD and index 1 is DAYLIGHT; fromComponent looks up upper-cased component
	 * names here, and names that match neither go to its default case.
	 */
	private static final EnumLookup kindLookup = new EnumLookup("STANDARD", "DAYLIGHT");
	// Collects the transitions of the given year once and caches them sorted.
	private void computeYear(int year) {
		// The whole fill runs under the lock, so a second thread asking for the same year waits
		// and then finds the finished list.
		synchronized (cache) {
			if (!cache.containsKey(year)) {
				InsertionOrderedMap results = new InsertionOrderedMap();
				// The empty list is stored before filling and the sorted transitions are appended
				// at the end, so a year with no transitions is still cached, as an empty list.
				cache.put(year, new ArrayList<TransitionInfo>());
				// First pass: walk the periods from last to first. For each one whose start-to-end
				// span covers the year in local or UTC years, expand every rule of its registered
				// rule set.
				for (int i = getTransitions().size() - 1; i >= 0; i--) {
					ZoneTransition candidate = getTransitions().get(i);
					if ((candidate.getStartInfo().getLocalTime().getYear() <= year && candidate.getEndInfo().getLocalTime().getYear() >= year)
							|| (candidate.getStartInfo().getUtcTime().getYear() <= year
									&& candidate.getEndInfo().getUtcTime().getYear() >= year)) {
						if (TimeZoneRegistry.getRuleSets().containsKey(candidate.getTimeZoneName())) {
							ArrayList matchingSet = (ArrayList) TimeZoneRegistry.getRuleSets()
									.get(candidate.getTimeZoneName());
							for (TableEntry entry : (ArrayList<TableEntry>) matchingSet) {
								// Neighbouring years are expanded as well, so for year 2024 the
								// rules are computed for 2023, 2024 and 2025, which covers
								// transitions near the year boundaries.
								for (int j = year - 1; j <= year + 1; j++) {
									if (entry.getStartYear() <= j && entry.getEndYear() >= j
											&& ZoneInfoParser.isYearInCycle(j, entry.getYearType())) {
										// The saving in force before this rule fires, from
										// findPreviousOffset, fixes its instant; the transition is
										// then computed once with kind 1 and once with kind 2 to
										// build the TransitionInfo.
										DateTimeValue2 entryOffset = TimeZoneInfo2.findPreviousOffset(j,
												(ArrayList<TableEntry>) matchingSet, entry,
												candidate.getStartInfo(), candidate.getStartOffset().copy()).copy();
										DateTimeValue start = ZoneInfoParser.computeTransition(entry, j,
												candidate.getStartOffset().copy(), entryOffset.copy(), 1L).copy();
										DateTimeValue end = ZoneInfoParser.computeTransition(entry, j,
												candidate.getStartOffset().copy(), entryOffset.copy(), 2L).copy();
										TransitionInfo info = new TransitionInfo(start.copy(), end.copy(),
												candidate.getStartOffset().copy(), entryOffset.copy());
										// An entry is kept only if it lies inside the period.
										// Entries are keyed by local time, so the first entry for
										// an instant wins, and because periods are walked
										// backwards that is the later period's entry.
										if (TransitionInfo.isAfter(info, candidate.getStartInfo())
												&& TransitionInfo.isBefore(info, candidate.getEndInfo())
												&& !results.containsKey(info.getLocalTime().copy())) {
											results.put(info.getLocalTime().copy(), info);
										}
									}
								}
							}
						}
					}
				}
	
	
				// Second pass: add the end of each period that closes in this year, unless the
				// first pass already produced a transition at that local time.
				for (int i = getTransitions().size() - 1; i >= 0; i--) {
					ZoneTransition candidate = getTransitions().get(i);
	
					if (candidate.getEndInfo().getLocalTime().getYear() == year
							|| candidate.getEndInfo().getUtcTime().getYear() == year) {
						if (!results.containsKey(candidate.getEndInfo().getLocalTime().copy())) {
							results.put(candidate.getEndInfo().getLocalTime().copy(), candidate.getEndInfo());
						}
					}
				}
	
				ArrayList<TransitionInfo> ordered = new ArrayList<TransitionInfo>();
				CollectionUtils.addAll(ordered, results.values());
	
				// Sorted with TransitionInfo.TimeComparer, so toUtc and toLocal can stop at the
				// first transition after their value.
				Collections.sort(ordered, TransitionInfo.TimeComparer.getInstance());
				CollectionUtils.addAll((ArrayList) cache.get(Integer.valueOf(year)), ordered);
			}
		}
	}
	
	/**
	 * Kind 0 is rejected and kind 2 is returned unchanged, so here kind 2 stands for UTC and kind
	 * 1 for local.
	 */
	public DateTimeValue toUtc(DateTimeValue datetime) {
		if (datetime.getKind() == 0) {
			throw new IllegalArgumentException("Unspecified date time kind\r\nParameter name: datetime");
		}
	
		if (datetime.getKind() == 2) {
			return datetime;
		}
	
		computeYear(datetime.getYear());
		ArrayList<TransitionInfo> zones = (ArrayList<TransitionInfo>) cache.get(datetime.getYear());
	
		if (zones.size() > 0) {
			// The first cached transition later than the value supplies the base offset and saving
			// passed to convertDateTimeKind.
			for (TransitionInfo info : zones) {
				if ((DateTimeValue.lessThan(datetime, info.getLocalTime()) && datetime.getKind() == 1)
						|| (DateTimeValue.lessThan(datetime, info.getUtcTime()) && datetime.getKind() == 2)) {
					datetime = ZoneInfoParser.convertDateTimeKind(datetime.copy(),
							info.getBaseOffset().copy(), info.getSaving().copy(), 2L);
					return datetime;
				}
			}
		}
	
		// Fallback when the year has no later transition: findZoneRule supplies the period and the
		// saving, and the assertion expects some period to contain the value.
		ZoneMatch zoneRule = findZoneRule(datetime.copy()).copy();
		Logger.assertTrue(zoneRule.rule != null);
		// The sum of the period's start offset and the matched saving is added. The result is then
		// rebuilt with kind 2 from its fields, passing only year through second.
		datetime = datetime.add(DateTimeValue2.add(zoneRule.rule.getStartOffset().copy(), zoneRule.offset)
				.copy()).copy();
		datetime = new DateTimeValue(datetime.getYear(), datetime.getMonth(), datetime.getDay(),
				datetime.getHour(), datetime.getMinute(), datetime.getSecond(), 2L);
		return datetime;
	}
	
	/**
	 * Works like toUtc in reverse: kind 1 comes back unchanged, kind 0 throws, and the cached
	 * transitions and then findZoneRule are tried in the same order.
	 */
	public DateTimeValue toLocal(DateTimeValue datetime) {
		if (datetime.getKind() == 0) {
			throw new IllegalArgumentException("Unspecified date time kind\r\nParameter name: datetime");
		}
	
		if (datetime.getKind() == 1) {
			return datetime;
		}
	
		computeYear(datetime.getYear());
		ArrayList<TransitionInfo> zones = (ArrayList<TransitionInfo>) cache.get(datetime.getYear());
	
		if (zones.size() > 0) {
			for (TransitionInfo info : zones) {
				if ((datetime.getKind() == 1 && DateTimeValue.lessThan(datetime, info.getLocalTime()))
						|| (datetime.getKind() == 2 && DateTimeValue.lessThan(datetime, info.getUtcTime()))) {
					return ZoneInfoParser.convertDateTimeKind(datetime.copy(), info.getBaseOffset().copy(),
							info.getSaving().copy(), 1L);
				}
			}
		}
	
		ZoneMatch zoneRule = findZoneRule(datetime.copy()).copy();
		Logger.assertTrue(zoneRule.rule != null);
		// Both offsets are subtracted here, the reverse of the addition in toUtc, before the value
		// is rebuilt as kind 1.
		datetime = datetime.subtract(zoneRule.rule.getStartOffset().copy().copy()).subtract(zoneRule.offset.copy())
				.copy();
		datetime = new DateTimeValue(datetime.getYear(), datetime.getMonth(), datetime.getDay(),
				datetime.getHour(), datetime.getMinute(), datetime.getSecond(), 1L);
		return datetime;
	}
	
	/**
	 * Returns the last period whose span contains point, compared in local times for kind 1 and in
	 * UTC times otherwise, together with the saving in force. With no containing period, the
	 * result has a null rule and a zero offset.
	 */
	ZoneMatch findZoneRule(DateTimeValue point) {
		if (point.getKind() == 0) {
			throw new IllegalArgumentException("Unspecified date time kind" + "\r\n"
					+ "Parameter name: point");
		}
	
		ZoneMatch result = new ZoneMatch();
		DateTimeValue2.ZERO.copyTo(result.offset);
		DateTimeValue2 scratch = DateTimeValue2.ZERO.copy();
		DateTimeValue2 inner = DateTimeValue2.ZERO.copy();
		boolean daylight = point.getKind() == 1;
		// The same DateSpec that toCalendarDate builds: time kind 2 for a local point and 0
		// otherwise, with the day given as a plain day of the month.
		DateSpec rule = new DateSpec();
		rule.setYear(point.getYear());
		rule.setTimeOfDay(point.getTimeOfDay().copy());
		rule.setTimeKind(daylight ? 2 : 0);
		rule.setMonth(point.getMonth());
		rule.setDay(new ByDayValue(0, point.getDayOfWeek(), point.getDay()));
	
		for (int i = this.getTransitions().size() - 1; i >= 0; i--) {
			ZoneTransition candidate = this.getTransitions().get(i);
			candidate.getStartOffset().copyTo(scratch);
			DateTimeValue start = daylight != false ? candidate.getStartInfo().getLocalTime()
					: candidate.getStartInfo().getUtcTime().copy();
			DateTimeValue end = daylight != false ? candidate.getEndInfo().getLocalTime()
					: candidate.getEndInfo().getUtcTime().copy();
			candidate.getStartInfo().getSaving().copyTo(inner);
			// The test is half-open, so a point equal to one period's end belongs to the next
			// period.
			if (DateTimeValue.greaterThanOrEqual(point, start) && DateTimeValue.lessThan(point, end)) {
				// A period without a registered rule set uses its own end offset, and the result
				// gets no name.
				if (!TimeZoneRegistry.getRuleSets().containsKey(candidate.getTimeZoneName())) {
					result.rule = candidate;
					candidate.getEndOffset().copyTo(result.offset);
					break;
				}
	
				TableEntry entry = TimeZoneInfo2.findLatestRule(
						(ArrayList<TableEntry>) TimeZoneRegistry.getRuleSets()
								.get(candidate.getTimeZoneName()),
						rule, candidate.getStartInfo(), candidate.getStartOffset().copy());
				result.rule = candidate;
				// When no rule is in force at the point, the saving recorded at the period's start
				// is used and the name is empty.
				result.offset = entry != null ? entry.getBounds().copy() : inner.copy();
				result.name = entry != null ? entry.getLabel() : "";
				return result;
			}
		}
	
		return result;
	}
	
	/**
	 * Finds the rule in force at point, then the rule in force the day before that rule's
	 * transition, and places both transitions for point's year into the pair. When zone.offset is
	 * positive, the first rule's transition becomes start and the second's becomes end; otherwise
	 * they swap. zone.rule must be non-null.
	 */
	TransitionPair findTransitionPair(ZoneMatch zone, DateTimeValue point) {
		TransitionPair pair = new TransitionPair();
		boolean reset = DateTimeValue2.greaterThan(zone.offset, DateTimeValue2.ZERO);
		DateSpec dateSpec = toCalendarDate(point.copy());
		TableEntry entry = TimeZoneInfo2.findLatestRule(
				(ArrayList<TableEntry>) TimeZoneRegistry.getRuleSets()
						.get(zone.rule.getTimeZoneName()),
				dateSpec, zone.rule.getStartInfo(), zone.rule.getStartOffset().copy());
		if (entry != null) {
			DateTimeValue third = entry.getTransitionForYear(point.getYear()).copy();
			// Stepping back one day, for example from 2024-03-10 to 2024-03-09, makes the second
			// search return the rule that was in force before the first one.
			dateSpec = toCalendarDate(third.addDays(-1.0).copy());
			entry = TimeZoneInfo2.findLatestRule(
					(ArrayList<TableEntry>) TimeZoneRegistry.getRuleSets()
							.get(zone.rule.getTimeZoneName()),
					dateSpec, zone.rule.getStartInfo(), zone.rule.getStartOffset().copy());
			if (entry != null) {
				DateTimeValue fourth = entry.getTransitionForYear(point.getYear()).copy();
				pair.start = reset ? third.copy() : fourth.copy();
				pair.end = reset ? fourth.copy() : third.copy();
			}
		}
	
		return pair;
	}
	
	/**
	 * Kind 1 maps to time kind 2 and any other kind to 0, the encoding that findLatestRule reads
	 * back as local or UTC.
	 */
	private DateSpec toCalendarDate(DateTimeValue point) {
		boolean daylight = point.getKind() == 1;
		DateSpec result = new DateSpec();
		result.setYear(point.getYear());
		result.setTimeOfDay(point.getTimeOfDay().copy());
		result.setTimeKind(daylight ? 2 : 0);
		result.setMonth(point.getMonth());
		result.setDay(new ByDayValue(0, point.getDayOfWeek(), point.getDay()));
		return result;
	}
	
	/**
	 * Returns the rule whose latest transition at or before compareTo, and not before info's time,
	 * is nearest to it. Returns null when rules is null or empty or when no rule qualifies. Rules
	 * are scanned from last to first, and for each rule the years run downward from the latest
	 * candidate year. Times are compared in UTC when compareTo has time kind 0 and in local time
	 * otherwise.
	 */
	static TableEntry findLatestRule(ArrayList<TableEntry> rules, DateSpec compareTo,
			TransitionInfo info, DateTimeValue2 utcOffset) {
		TableEntry result = null;
	
		DateTimeValue2 min = DateTimeValue2.MAX_VALUE.copy();
		DateTimeValue refEnd = new DateTimeValue();
		long targetKind = compareTo.getTimeKind() == 0 ? 2 : 1;
		DateTimeValue refStart = targetKind == 2 ? info.getUtcTime()
				: info.getLocalTime().copy();
	
		// The reference instant is computed with zero saving. It is built before the empty check,
		// so info and utcOffset must be usable even when rules is empty.
		DateTimeValue refPoint = ZoneInfoParser.computeTransition(compareTo, compareTo.getYear(),
				utcOffset.copy(), DateTimeValue2.ZERO.copy(), targetKind).copy();
		int minYear = -1;
	
		if (rules == null || rules.size() == 0) {
			return null;
		}
	
		for (int i = rules.size() - 1; i >= 0; i--) {
			TableEntry candidate = rules.get(i);
	
			// Once a match has been scored in minYear, rules ending before that year are skipped
			// without being evaluated.
			if (candidate.getEndYear() < minYear) {
				continue;
			}
	
			int y;
			// A January rule starting in the next year still counts for a December point of the
			// other time kind, because a UTC time and a local time can fall on either side of new
			// year; for example, compareTo in December 2024 and a rule from January 2025 gives y =
			// 2025.
			if (candidate.getStartYear() == compareTo.getYear() + 1 && candidate.getMonth() == 1
					&& compareTo.getMonth() == 12 && candidate.getTimeKind() != compareTo.getTimeKind()) {
				y = candidate.getStartYear();
			} else if (candidate.getStartYear() > compareTo.getYear()) {
				continue;
			} else {
				// y is the rule's last year not after compareTo's year, bumped to the next year
				// under the same December/January condition while the rule continues.
				y = candidate.getEndYear() > compareTo.getYear() ? compareTo.getYear() : candidate.getEndYear();
				if (y == compareTo.getYear() && y < candidate.getEndYear()
						&& compareTo.getTimeKind() != candidate.getTimeKind() && candidate.getMonth() == 1
						&& compareTo.getMonth() == 12) {
					y++;
				}
	
	
				// In the same year and kind, a rule whose month comes later, or whose fixed day in
				// the same month comes later, has not fired yet, so the search starts a year
				// earlier. For example, compareTo in March 2024 with an October rule starts at
				// 2023. If that would fall before the rule's first year, the rule is skipped.
				if (y == compareTo.getYear() && candidate.getTimeKind() == compareTo.getTimeKind()) {
					if (candidate.getMonth() > compareTo.getMonth()) {
						if (y <= candidate.getStartYear()) {
							continue;
						}
						y--;
					} else if (candidate.getMonth() == compareTo.getMonth() && candidate.getDay().getKind() == 0
							&& compareTo.getDay().getKind() == 0) {
						if (candidate.getDay().getNumber() > compareTo.getDay().getNumber()) {
							if (y <= candidate.getStartYear()) {
								continue;
							}
							y--;
						}
					}
				}
			}
	
			for (; y >= candidate.getStartYear(); y--) {
				if (!ZoneInfoParser.isYearInCycle(y, candidate.getYearType())) {
					continue;
				}
				// When the rule's time kind differs from the target kind, its instant is computed
				// with the saving in force before it, from findPreviousOffset; otherwise zero
				// saving is used.
				if ((candidate.getTimeKind() == 0 && targetKind == 1)
						|| (candidate.getTimeKind() != 0 && targetKind == 2)) {
					DateTimeValue2 entryOffset = TimeZoneInfo2.findPreviousOffset(y, rules,
							candidate, info, utcOffset.copy()).copy();
	
					ZoneInfoParser.computeTransition(candidate, y, utcOffset.copy(), entryOffset.copy(),
							targetKind).copyTo(refEnd);
				} else {
					ZoneInfoParser
							.computeTransition(candidate, y, utcOffset.copy(), DateTimeValue2.ZERO.copy(), targetKind)
							.copyTo(refEnd);
				}
	
				Logger.assertTrue(refEnd.getKind() == refPoint.getKind());
				// A year qualifies when its transition is not after refPoint, or when the
				// transition's year is at or before the rule's first year; either way the loop
				// stops there, so each rule is scored for one year at most.
				if (!DateTimeValue.greaterThan(refEnd, refPoint)
						|| refEnd.getYear() <= candidate.getStartYear()) {
					// Only transitions between refStart and refPoint are scored, by their distance
					// to refPoint. The smallest distance wins, and a tie keeps the rule met first,
					// which is the later one in the list.
					if (DateTimeValue.greaterThanOrEqual(refEnd, refStart)
							&& DateTimeValue.greaterThanOrEqual(refPoint, refEnd)) {
	
						DateTimeValue2 distanceFromPoint = DateTimeValue.difference(refPoint, refEnd).copy();
	
						if (DateTimeValue2.greaterThan(min, distanceFromPoint)) {
							result = candidate;
							distanceFromPoint.copyTo(min);
							minYear = refEnd.getYear();
						}
					}
	
					break;
				}
			}
		}
	
		return result;
	}
	
	/**
	 * Returns the bounds of the rule whose transition comes nearest before select's transition in
	 * year y, falling back to info's saving. Years are chosen as in findLatestRule. Each rule's
	 * own transition is computed in UTC for time kind 0 and in local time otherwise, and select's
	 * transition is recomputed with that rule's bounds as the saving.
	 */
	private static DateTimeValue2 findPreviousOffset(int y, ArrayList<TableEntry> rules,
			TableEntry select, TransitionInfo info, DateTimeValue2 utcOffset) {
		int minYear = -1;
		DateTimeValue2 min = DateTimeValue2.MAX_VALUE.copy();
		DateTimeValue2 result = info.getSaving().copy();
		for (int i = rules.size() - 1; i >= 0; i--) {
			// select itself is skipped, and so are rules that start after y or end before the year
			// of the best match so far.
			if (rules.get(i) == select || rules.get(i).getStartYear() > y
					|| rules.get(i).getEndYear() < minYear) {
				continue;
			}
	
			int m = rules.get(i).getEndYear() > y ? y : rules.get(i).getEndYear();
			if (m == y && rules.get(i).getTimeKind() == select.getTimeKind()) {
				if (rules.get(i).getMonth() > select.getMonth()) {
					if (m <= rules.get(i).getStartYear()) {
						continue;
					}
					m--;
				} else if (rules.get(i).getMonth() == select.getMonth()
						&& rules.get(i).getDay().getKind() == 0 && select.getDay().getKind() == 0
						&& rules.get(i).getDay().getNumber() > select.getDay().getNumber()) {
					if (m <= rules.get(i).getStartYear()) {
						continue;
					}
					m--;
				}
			}
	
			for (; m >= rules.get(i).getStartYear(); m--) {
				if (!ZoneInfoParser.isYearInCycle(m, rules.get(i).getYearType())) {
					continue;
				}
				DateTimeValue start = new DateTimeValue();
				DateTimeValue end = new DateTimeValue();
				if (rules.get(i).getTimeKind() == 0) {
					ZoneInfoParser
							.computeTransition(rules.get(i), m,
									utcOffset.copy(), DateTimeValue2.ZERO.copy(), 2L)
							.copyTo(start);
					// A transition before the period's start ends the search for this rule, since
					// its remaining years are earlier still.
					if (DateTimeValue.greaterThan(info.getUtcTime(), start)) {
						break;
					}
					ZoneInfoParser.computeTransition(select, y, utcOffset.copy(),
							rules.get(i).getBounds().copy(), 2L).copyTo(end);
				} else {
					ZoneInfoParser
							.computeTransition(rules.get(i), m,
									utcOffset.copy(), DateTimeValue2.ZERO.copy(), 1L)
							.copyTo(start);
					if (DateTimeValue.greaterThan(info.getLocalTime(), start)) {
						break;
					}
					ZoneInfoParser.computeTransition(select, y, utcOffset.copy(),
							rules.get(i).getBounds().copy(), 1L).copyTo(end);
				}
	
				// A year is scored only when this rule's transition is not after select's, and the
				// first such year ends the inner loop; otherwise an earlier year is tried. For
				// example, a rule at 2024-03-10 and select at 2024-11-03 give a delta of 238 days.
				if (!DateTimeValue.greaterThan(start, end)) {
					DateTimeValue2 delta = DateTimeValue.difference(end, start).copy();
					if (DateTimeValue2.greaterThan(min, delta)) {
						rules.get(i).getBounds().copyTo(result);
						delta.copyTo(min);
						minYear = start.getYear();
					}
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns null for a null component and throws when TZID is missing or empty. A zone the
	 * registry already knows by that id, or by it as a Windows id, is returned as is. Otherwise a
	 * new zone is built from the subcomponents, with a single period spanning all time and its own
	 * rule set.
	 */
	public static TimeZoneInfo2 fromComponent(VTimeZone vtz) {
		if (vtz == null) {
			return null;
		}
	
		if (vtz.getTzId() == null
				|| StringHelper.isNullOrEmpty(vtz.getTzId().getValue())) {
			throw new IllegalArgumentException("TimeZoneId can't be empty");
		}
	
		TimeZoneInfo2 zone = TimeZoneRegistry.findZone(vtz.getTzId().getValue()) != null
				? TimeZoneRegistry.findZone(vtz.getTzId().getValue())
				: TimeZoneRegistry.findZoneByWindowsId(vtz.getTzId().getValue());
	
		if (zone != null) {
			return zone;
		}
	
		zone = new TimeZoneInfo2();
		zone.setName(vtz.getTzId().getValue());
	
		ZoneTransition rule = new ZoneTransition();
		zone.getTransitions().add(rule);
		// The GUID suffix gives each built zone its own rule-set key, even when TZIDs repeat.
		rule.setTimeZoneName(StringHelper.concat(new String[]{zone.getName(), "_", Guid.newGuid().toString()}));
		rule.setStartInfo(new TransitionInfo(DateTimeValue.MIN_VALUE.toLocalTime().copy(),
				DateTimeValue2.ZERO.copy(), DateTimeValue2.ZERO.copy()));
		rule.setEndInfo(new TransitionInfo(DateTimeValue.MAX_VALUE.toLocalTime().copy(),
				DateTimeValue2.ZERO.copy(), DateTimeValue2.ZERO.copy()));
	
		ArrayList<TableEntry> rules = new ArrayList<TableEntry>();
		// The list is registered while still empty; the loop further down adds the entries to it.
		TimeZoneRegistry.getRuleSets().add(rule.getTimeZoneName(), rules);
	
		ArrayList<com.aspose.email.TimeZoneComponent> standard = new ArrayList<com.aspose.email.TimeZoneComponent>();
		ArrayList<com.aspose.email.TimeZoneComponent> daylight = new ArrayList<com.aspose.email.TimeZoneComponent>();
		ArrayList<com.aspose.email.TimeZoneComponent> all = new ArrayList<com.aspose.email.TimeZoneComponent>();
	
		// Components are split by name into STANDARD and DAYLIGHT lists. Every component, whatever
		// its name, also goes into all, and only all produces table entries.
		for (com.aspose.email.TimeZoneComponent twc : (Iterable<com.aspose.email.TimeZoneComponent>) vtz.getProperties()) {
			switch (TimeZoneInfo2.kindLookup.indexOf(
					(twc.getName() != null ? twc.getName() : "").toUpperCase())) {
			case 0:
				standard.add(twc);
				break;
			case 1:
				daylight.add(twc);
				break;
			default:
				break;
			}
	
			all.add(twc);
		}
	
		// Orders components by DTSTART, with a missing component or a missing DTSTART sorting
		// first.
		Comparer2 comparer = new Comparer2() {
			public int compareComponents(com.aspose.email.TimeZoneComponent wc1,
					com.aspose.email.TimeZoneComponent wc2) {
				if (wc1 == null || wc1.getDtStart() == null) {
					return wc2 == null || wc2.getDtStart() == null ? 0 : -1;
				} else if (wc2 == null || wc2.getDtStart() == null) {
					return 1;
				} else {
					return wc1.getDtStart().getValue().getDateTime()
							.compareTo(wc2.getDtStart().getValue().getDateTime().copy());
				}
			}
	
			@Override
			public int compare(Object x, Object y) {
				return compareComponents((com.aspose.email.TimeZoneComponent) x,
						(com.aspose.email.TimeZoneComponent) y);
			}
		};
		CollectionUtils.sort(standard, comparer);
		CollectionUtils.sort(daylight, comparer);
		CollectionUtils.sort(all, comparer);
	
		// Walks the sorted STANDARD components to find the one in force now. Each is compared with
		// the next, and both DTSTARTs are made local by adding TZOFFSETTO when they are not
		// already kind 1. If no pair brackets the current time, first ends as the last STANDARD
		// component.
		DateTimeValue pivot = DateTimeValue.now().toLocalTime().copy();
		com.aspose.email.TimeZoneComponent first = null;
		for (com.aspose.email.TimeZoneComponent prior : standard) {
			if (first == null) {
				first = prior;
				continue;
			}
	
			DateTimeValue lhs = first.getDtStart() == null ? DateTimeValue.MIN_VALUE.toLocalTime()
					: first.getDtStart().getValue().getDateTime().copy();
			if (lhs.getKind() != 1) {
				lhs = DateTimeValue.plus(lhs,
						first.getTzOffsetTo() == null ? DateTimeValue2.ZERO
								: DateConverter.toTimeSpan(first.getTzOffsetTo().getValue()));
				DateTimeValue.specifyKind(lhs.copy(), 1L).copyTo(lhs);
			}
	
			DateTimeValue rhs = prior.getDtStart() == null ? DateTimeValue.MAX_VALUE.toLocalTime()
					: prior.getDtStart().getValue().getDateTime().copy();
			if (rhs.getKind() != 1) {
				rhs = DateTimeValue.plus(rhs,
						prior.getTzOffsetTo() == null ? DateTimeValue2.ZERO
								: DateConverter.toTimeSpan(prior.getTzOffsetTo().getValue()));
				DateTimeValue.specifyKind(rhs.copy(), 1L).copyTo(rhs);
			}
	
			if (DateTimeValue.greaterThanOrEqual(pivot, lhs) && DateTimeValue.lessThan(pivot, rhs)) {
				break;
			}
			first = prior;
		}
	
		// The base offset is the TZOFFSETTO of the STANDARD component in force now. It is
		// zero when there is none or the property is absent.
		rule.copyStartOffsetTo((first == null || first.getTzOffsetTo() == null)
				? DateTimeValue2.ZERO
				: DateConverter.toTimeSpan(first.getTzOffsetTo().getValue()).copy());
	
		for (com.aspose.email.TimeZoneComponent tzc : all) {
			TableEntry entry = new TableEntry();
	
			rules.add(entry);
	
	
			if (tzc.getDtStart() != null) {
				DateTimeValue epoch = tzc.getDtStart().getValue().getDateTime().copy();
				// The time of day is DTSTART minus its date, for example 02:00 for a start of
				// 1970-03-08T02:00:00.
				entry.setTimeOfDay(DateTimeValue.difference(epoch, epoch.getDate()).copy());
			}
	
	
			RecurrenceRuleProperty recur = (RecurrenceRuleProperty) tzc.getProperty("RRULE");
	
			if (recur != null) {
				// Only a single BYMONTH, BYDAY or BYMONTHDAY value is used; lists of any other
				// size leave the month at 0 and the day unset.
				int interval = recur != null && recur.getRule().getByMonth().size() == 1
						? recur.getRule().getByMonth().get(0).intValue()
						: 0;
				ByDay day = recur != null && recur.getRule().getByDay().size() == 1
						? recur.getRule().getByDay().get(0)
						: null;
				int ordinal = recur != null && recur.getRule().getByMonthDay().size() == 1
						? recur.getRule().getByMonthDay().get(0).intValue()
						: 0;
				entry.setMonth(interval);
				// A positive BYMONTHDAY takes precedence and gives a fixed day (kind 0); otherwise
				// BYDAY gives kind 2 with a weekday and an occurrence number.
				if (ordinal > 0) {
					entry.setDay(new ByDayValue(0, 0, ordinal));
				} else if (day != null) {
					entry.setDay(new ByDayValue(2, day.getDayOfWeek(),
							day.getNthOccurrence()));
				}
			}
	
	
	
			if (tzc.getTzOffsetTo() != null) {
				// The saving is TZOFFSETTO minus the base offset chosen above, so -04:00 against a
				// -05:00 base gives one hour. Without TZOFFSETTO, the entry keeps its default.
				entry.setSave(DateTimeValue2
						.subtract(DateConverter.toTimeSpan(tzc.getTzOffsetTo().getValue()).copy(),
								rule.getStartOffset())
						.copy());
			}
	
			if (tzc.getName() != null && tzc.getName().length() > 0) {
				// The letter is the upper-cased first character of the component name, for example
				// S for STANDARD.
				entry.setLetter(Character.toString(tzc.getName().charAt(0)).toUpperCase());
			}
	
			// Every entry gets time kind 0, depth 0, and, through setHeight and setWidth, the
			// largest and smallest DateTimeValue years.
			entry.setTimeKind(0);
			entry.setDepth(0);
			entry.setHeight(DateTimeValue.MAX_VALUE.getYear());
			entry.setWidth(DateTimeValue.MIN_VALUE.getYear());
		}
	
		return zone;
	}
	
	@Override
	public String toString() {
		// For a zone built by fromComponent, the name is the TZID value.
		return getName();
	}

    // the given time in this zone's local time
    public DateTimeValue convertTime(DateTimeValue a0) {
        // Delegates to toLocal, so a kind 1 value comes back unchanged and a kind 0 value throws.
        return toLocal(a0);
    }
}

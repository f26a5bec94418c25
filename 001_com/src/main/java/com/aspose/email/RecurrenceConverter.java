/*
 * Converts recurrence rules between a binary pattern blob and MapiCalendarRecurrencePattern
 * objects. parsePattern reads a blob into the subclass its frequency fields select, including any
 * exception records. encodeRecurrence works from an event's RRULE: createPatternFromRule builds
 * the pattern, the event supplies start and end, and encodePattern writes the blob. The day
 * helpers map iCalendar day codes to indexes and bit masks through the read-only RECURRENCE_UNITS
 * lookup.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DateTime;
import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.BinaryWriter;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.private_.lookup.EnumLookup;

class RecurrenceConverter {
	/**
	 * Indexes 0 to 3 are the frequencies and 4 to 10 the day codes SU to SA; createPatternFromRule
	 * and getDayIndex both switch on these positions.
	 */
	private static final EnumLookup RECURRENCE_UNITS = new EnumLookup(
			"DAILY", "WEEKLY", "MONTHLY", "YEARLY", "SU", "MO",
			"TU", "WE", "TH", "FR", "SA");

	/**
	 * Reads fields strictly in blob order and throws IllegalArgumentException for a null array or
	 * an unknown frequency; the reader is closed in every case.
	 */
	static MapiCalendarRecurrencePattern parsePattern(
			byte[] recurrencePattern) {

		if (recurrencePattern == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(
					"recurrencePattern");
		}

		BinaryReader reader = null;
		try {
			reader = new BinaryReader(new Stream(recurrencePattern));

			reader.readBytes(4);
			MapiCalendarRecurrencePattern pattern = null;
			int frequency = reader.readUInt16() & 0xFFFF;
			int frequencyType = reader.readUInt16() & 0xFFFF;
			// 8202 gives a daily pattern, or weekly when the type is 1; 8203 gives weekly; 8204
			// and 8205 give the nth-day monthly pattern for types 3 and 11 and the plain monthly
			// pattern otherwise.
			switch (frequency) {
            case 8202:
              if (frequencyType == 1) {
                pattern = new MapiCalendarWeeklyRecurrencePattern();
              } else {
                pattern = new MapiCalendarDailyRecurrencePattern();
              }
              break;
            case 8203:
              pattern = new MapiCalendarWeeklyRecurrencePattern();
              break;
            case 8204:
            case 8205:
              switch (frequencyType) {
                case 3:
                case 11:
                  pattern = new MapiCalendarMonthlyNthRecurrencePattern();
                  break;
                default:
                  pattern = new MapiCalendarMonthlyRecurrencePattern();
              }

              break;
            default:
              throw new com.aspose.email.ms.System.IllegalArgumentException();
			}

			pattern.setPatternType(frequencyType);
			pattern.setCalendarType(reader.readUInt16() & 0xFFFF);
			reader.readBytes(4);
			long period = reader.readUInt32();
			period &= 0xFFFFFFFFL;
			// daily periods are stored in minutes
			if (frequency == 8202) {
				// Example: a stored 2880 becomes a period of 2.
				period /= 1440;
			}

			pattern.setPeriod(period);
			reader.readBytes(4);
			// The subclass reads its own type-specific fields here, so the reader must sit just
			// past the four skipped bytes.
			pattern.readFrom(reader);
			period = reader.readUInt32();
			period &= 0xFFFFFFFFL;
			pattern.setEndType((int) period);
			if ((pattern.getEndType() & 0xFFFFFFFFL) == 0xFFFFFFFFL) {
				pattern.setEndType(8227);
			}

			// The count field is always consumed to stay aligned, but it is stored only for end
			// type 8226.
			if (pattern.getEndType() == 8226) {
				period = reader.readUInt32();
				pattern.setOccurrenceCount(period);
			} else {
				reader.readUInt32();
			}

			period = reader.readUInt32();
			period &= 0xFFFFFFFFL;
			pattern.setWeekStartDay((int) period);
			// Two counted lists of 4-byte entries follow; skipDateEntries validates each count and
			// skips the entries.
			period = reader.readInt32();
			skipDateEntries(reader, period);
			period = reader.readInt32();
			skipDateEntries(reader, period);
			int dateValue = reader.readInt32();
			// Only an nth-day pattern whose frequency is 8205 takes its month from this value,
			// read as minutes after the base date and converted to UTC; 1525252319 leaves the
			// month unchanged.
			if (pattern instanceof MapiCalendarMonthlyNthRecurrencePattern && pattern.getFrequency() == 8205) {
				MapiCalendarMonthlyNthRecurrencePattern nthPattern = (MapiCalendarMonthlyNthRecurrencePattern) pattern;
				DateTime baseDate = new DateTime(1601, 1, 1);
				if (dateValue != 1525252319) {
					DateTime d = baseDate.addMinutes(dateValue);
					d = d.toUtc();
					nthPattern.setMonth(d.getMonth());
				}
			}

			reader.readInt32();
			if (reader.getStream().getLength() == reader.getStream()
					.getPosition()) {
				return pattern;
			}

			frequency = reader.readInt32();
			// Exception records are read only after the marker 12294 followed by 12296 or 12297;
			// any other value returns the pattern as parsed so far.
			if (frequency != 12294) {
				return pattern;
			}

			frequency = reader.readInt32();
			if (frequency == 12297 || frequency == 12296) {
				// Two Int32 values are skipped, then a 16-bit count gives how many
				// MapiCalendarProperties records follow.
				reader.readInt32();
				reader.readInt32();
				frequency = reader.readInt16();
				if (frequency != 0) {

					for (int i = 0; i < frequency; i++) {
						pattern.getExceptions().add(
								new MapiCalendarProperties(reader));
					}
				}
			}

			return pattern;
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
	}

	/**
	 * Returns null when the event has no RRULE property, the rule is null or its frequency is not
	 * DAILY, WEEKLY, MONTHLY or YEARLY. Start and end come from a RecurrencePattern parsed from
	 * the event's text, in UTC.
	 */
	static byte[] encodeRecurrence(CalendarEvent evt) {
		RecurrencePatternProperty rpp = com.aspose.email.private_.cast.SafeCast
				.as(evt.getProperty("RRULE"), RecurrencePatternProperty.class);
		if (rpp == null) {
			return null;
		} else {
			RecurrenceRuleValue rule = rpp.getRule();
			if (rule == null) {
				return null;
			} else {
				MapiCalendarRecurrencePattern pattern = createPatternFromRule(rule);
				if (pattern == null) {
					return null;
				} else {
					RecurrencePattern rp = new RecurrencePattern(evt.toString());
					DateTime startDate = rp.startValue().toUtc();
					DateTime endDate = rp.endValue().toUtc();
					DateCollection generatedDates;
					// For end types 8226 and 8225 the end becomes the last generated occurrence,
					// if any were generated.
					if (pattern.getEndType() == 8226
							|| pattern.getEndType() == 8225) {
						generatedDates = rp.generateOccurrences();
						if (generatedDates != null
								&& generatedDates.size() != 0) {
							generatedDates.getRaw(generatedDates.size() - 1)
									.copyTo(endDate);
						}
					}

					if (pattern.getEndType() == 8225) {
						// When that end equals the first rule's UNTIL value, it is moved back one
						// day.
						if (DateTime.areEqual(endDate, rp
								.getRRules()
								.get(0).getUntilCalendar())) {
							rp.getRRules().get(0).getUntilCalendar()
									.addDays(-1.0D).copyTo(endDate);
						}
					}

					if (pattern.getEndType() == 8227) {
						DateTime.EMPTY.copyTo(endDate);
					}

					// A weekly rule without BYDAY has mask 0, so it takes the bit of the start's
					// weekday; weekday 3 gives 8.
					if (pattern instanceof MapiCalendarWeeklyRecurrencePattern
							&& ((MapiCalendarWeeklyRecurrencePattern) pattern)
									.getDayOfWeek() == 0) {
						((MapiCalendarWeeklyRecurrencePattern) pattern)
								.setDayOfWeek(getDayOfWeekFlag(startDate
										.getDayOfWeek()));
					}

					// A monthly or yearly rule without BYMONTHDAY uses the start date's day.
					if (pattern instanceof MapiCalendarMonthlyRecurrencePattern
							&& ((MapiCalendarMonthlyRecurrencePattern) pattern)
									.getDay() == 0) {
						((MapiCalendarMonthlyRecurrencePattern) pattern)
								.setDay(startDate.getDay());
					}

					return encodePattern(pattern, startDate.toUtc(),
							endDate.toUtc());
				}
			}
		}
	}

	/**
	 * Count -1 means absent and defaults to 10; interval -1 defaults to 1. Yearly rules store
	 * their period in months, so YEARLY with interval 2 gives 24 and without interval 12. Day
	 * codes and unknown frequencies return null.
	 */
	private static MapiCalendarRecurrencePattern createPatternFromRule(
			RecurrenceRuleValue rule) {
		switch (RECURRENCE_UNITS.indexOf(rule.getFrequency())) {
		case 0:
			MapiCalendarDailyRecurrencePattern dailyPattern = new MapiCalendarDailyRecurrencePattern();
			dailyPattern.setEndType(getEndType(rule));
			dailyPattern
					.setOccurrenceCount(rule.getCount() != -1 ? rule
							.getCount() & 0xFFFFFFFFL : 10L);
			dailyPattern.setPatternType(0);
			dailyPattern
					.setPeriod(rule.getInterval() != -1 ? rule.getInterval()
							& 0xFFFFFFFFL : 1L);
			dailyPattern.setWeekStartDay(getDayIndex(rule
					.getWeekStart()));
			return dailyPattern;
		case 1:
			MapiCalendarWeeklyRecurrencePattern weeklyPattern = new MapiCalendarWeeklyRecurrencePattern();
			weeklyPattern.setEndType(getEndType(rule));
			weeklyPattern
					.setOccurrenceCount(rule.getCount() != -1 ? rule
							.getCount() & 0xFFFFFFFFL : 10L);
			weeklyPattern.setPatternType(1);
			weeklyPattern
					.setPeriod(rule.getInterval() != -1 ? rule.getInterval()
							& 0xFFFFFFFFL : 1L);
			weeklyPattern.setWeekStartDay(getDayIndex(rule
					.getWeekStart()));
			weeklyPattern.setDayOfWeek(getDayOfWeekMask(rule.getByDay()));
			return weeklyPattern;
		case 2:
		case 3:
			// A non-empty BYDAY turns a monthly or yearly rule into the nth-day pattern, type 3;
			// otherwise the plain monthly pattern, type 2, takes the first BYMONTHDAY value and
			// keeps day 0 when there is none.
			if (rule.getByDay() != null && rule.getByDay().size() != 0) {
				MapiCalendarMonthlyNthRecurrencePattern nthPattern = new MapiCalendarMonthlyNthRecurrencePattern();
				nthPattern.setEndType(getEndType(rule));
				nthPattern.setOccurrenceCount(rule.getCount() != -1
						? rule.getCount() & 0xFFFFFFFFL : 10L);
				nthPattern.setPatternType(3);
				if ("MONTHLY".equals(rule.getFrequency())) {
					nthPattern.setPeriod(rule.getInterval() != -1 ? rule
							.getInterval() & 0xFFFFFFFFL : 1L);
				} else {
					nthPattern
							.setPeriod(rule.getInterval() != -1 ? (rule
									.getInterval() & 0xFFFFFFFFL) * 12L : 12L);
				}

				nthPattern.setWeekStartDay(getDayIndex(rule
						.getWeekStart()));
				nthPattern.setDayOfWeek(getDayOfWeekMask(rule.getByDay()));
				nthPattern.setDayPosition(getDayPosition(rule.getByDay()));
				return nthPattern;
			}

			MapiCalendarMonthlyRecurrencePattern monthlyPattern = new MapiCalendarMonthlyRecurrencePattern();
			monthlyPattern.setEndType(getEndType(rule));
			monthlyPattern.setOccurrenceCount(rule.getCount() != -1
					? rule.getCount() & 0xFFFFFFFFL : 10L);
			monthlyPattern.setPatternType(2);
			if ("MONTHLY".equals(rule.getFrequency())) {
				monthlyPattern.setPeriod(rule.getInterval() != -1 ? rule
						.getInterval() & 0xFFFFFFFFL : 1L);
			} else {
				monthlyPattern
						.setPeriod(rule.getInterval() != -1 ? (rule
								.getInterval() & 0xFFFFFFFFL) * 12L : 12L);
			}

			monthlyPattern.setWeekStartDay(getDayIndex(rule
					.getWeekStart()));
			if (rule.getByMonthDay() != null && rule.getByMonthDay().size() != 0) {
				monthlyPattern.setDay(com.aspose.email.ms.System.Convert
						.toInt32((Object) rule.getByMonthDay().get(0)));
			}
			return monthlyPattern;
		default:
			return null;
		}
	}

	/**
	 * Writes the blob in the order parsePattern reads it; dates become whole minutes after the
	 * base date, truncated by the long cast, and DateTime.EMPTY becomes 1525252319.
	 */
	static byte[] encodePattern(MapiCalendarRecurrencePattern pattern,
			com.aspose.email.ms.System.DateTimeValue s, com.aspose.email.ms.System.DateTimeValue e) {
		Stream memoryStream = null;
		try {
			memoryStream = new Stream();
			BinaryWriter writer = new BinaryWriter(memoryStream);
			writer.writeCompactInt(12292);
			writer.writeCompactInt(12292);
			writer.writeCompactInt(pattern.getFrequency());
			writer.writeCompactInt(pattern.getPatternType());
			writer.writeCompactInt(pattern.getCalendarType());
			DateTime baseDate = new DateTime(1601, 1, 1);
			// Only type 3 patterns whose period is a multiple of 12, such as yearly nth-day rules,
			// write the start offset here; all others write 0.
			if (pattern.getPatternType() == 3
					&& ((pattern.getPeriod() & 0xFFFFFFFFL) % 12L) == 0L) {
				writer.writeLowInt32((long) DateTime.subtract(s, baseDate).getTotalMinutes());
			} else {
				writer.writeLowInt32(0L);
			}

			// Daily periods are multiplied by 1440, the inverse of the division in parsePattern; a
			// period of 2 writes 2880.
			if (pattern.getFrequency() == 8202) {
				writer.writeLowInt32((pattern.getPeriod() & 0xFFFFFFFFL) * 1440L);
			} else {
				writer.writeLowInt32(pattern.getPeriod());
			}

			writer.writeLowInt32(0L);
			// Type 1 writes the day-of-week byte and three zero bytes; types 2, 4, 10 and 12 write
			// the day; types 3 and 11 write the day-of-week byte, padding and day position; any
			// other type, such as daily 0, writes nothing here.
			if (pattern.getPatternType() == 1) {
				writer.writeByte((byte) (((MapiCalendarWeeklyRecurrencePattern) pattern)
						.getDayOfWeek()));
				writer.writeBytes(new byte[3]);
			} else if (pattern.getPatternType() != 2
					&& pattern.getPatternType() != 4
					&& pattern.getPatternType() != 10
					&& pattern.getPatternType() != 12) {
				if (pattern.getPatternType() == 3
						|| pattern.getPatternType() == 11) {
					writer.writeByte(((MapiCalendarMonthlyNthRecurrencePattern) pattern)
							.getDayOfWeek());
					writer.writeBytes(new byte[3]);
					writer.writeLowInt32(((MapiCalendarMonthlyNthRecurrencePattern) pattern)
							.getDayPosition());
				}
			} else {
				writer.writeLowInt32(((MapiCalendarMonthlyRecurrencePattern) pattern)
						.getDay());
			}

			writer.writeLowInt32(pattern.getEndType());
			writer.writeLowInt32(pattern.getOccurrenceCount());
			writer.writeLowInt32(pattern.getWeekStartDay());
			// Two zero counts match the two counted lists parsePattern skips.
			writer.writeLowInt32(0L);
			writer.writeLowInt32(0L);
			baseDate = new DateTime(1601, 1, 1);
			if (!DateTime.areEqual(s, DateTime.EMPTY)) {
				writer.writeLowInt32((long) DateTime.subtract(s, baseDate).getTotalMinutes());
			} else {
				writer.writeLowInt32(1525252319L);
			}

			if (!DateTime.areEqual(e, DateTime.EMPTY)) {
				writer.writeLowInt32((long) DateTime.subtract(e, baseDate).getTotalMinutes());
			} else {
				writer.writeLowInt32(1525252319L);
			}

			writer.writeInt32(12294);
			writer.writeInt32(12297);
			// Time of day in minutes: a start at 09:30 writes 570, and an EMPTY date writes 0.
			DateTime startTime = new DateTime(s.getYear(), s.getMonth(), s.getDay(),
					0, 0, 0);
			if (!DateTime.areEqual(s, DateTime.EMPTY)) {
				writer.writeLowInt32((long) DateTime.subtract(s, startTime)
						.getTotalMinutes());
			} else {
				writer.writeLowInt32(0L);
			}

			DateTime endTime = new DateTime(e.getYear(), e.getMonth(), e.getDay(),
					0, 0, 0);
			if (!DateTime.areEqual(e, DateTime.EMPTY)) {
				writer.writeLowInt32((long) DateTime.subtract(e, endTime)
						.getTotalMinutes());
			} else {
				writer.writeLowInt32(0L);
			}

			writer.writeCompactInt(0);
			writer.writeInt32(0);
			writer.writeInt32(0);
			writer.flush();
			return memoryStream.toByteArray();
		} finally {
			if (memoryStream != null) {
				memoryStream.close();
			}
		}
	}

	/**
	 * Throws when the count is negative or its entries would run past the stream; count 3 with 8
	 * bytes left needs 12 and fails.
	 */
	private static void skipDateEntries(BinaryReader reader, long count) {
		long remaining = reader.getStream().getLength()
				- reader.getStream().getPosition();
		if (count < 0 || count * 4L > remaining) {
			throw new com.aspose.email.ms.System.IllegalArgumentException();
		}
		reader.readBytes((int) (4 * count));
	}

	/**
	 * Uses only the first entry: ordinals 1 to 5 map to themselves, and an empty list or any other
	 * ordinal, such as 0 or -1, gives 0.
	 */
	private static int getDayPosition(WeekDayList weeks) {
		if (weeks.size() <= 0) {
			return 0;
		} else if (((WeekDay) weeks.get(0)).getOrdinal() == 1) {
			return 1;
		} else if (((WeekDay) weeks.get(0)).getOrdinal() == 2) {
			return 2;
		} else if (((WeekDay) weeks.get(0)).getOrdinal() == 3) {
			return 3;
		} else if (((WeekDay) weeks.get(0)).getOrdinal() == 4) {
			return 4;
		} else {
			return ((WeekDay) weeks.get(0)).getOrdinal() == 5 ? 5 : 0;
		}
	}

	/**
	 * COUNT alone gives 8226 and UNTIL alone 8225; both or neither give 8227. Count -1 counts as
	 * absent.
	 */
	private static int getEndType(RecurrenceRuleValue rule) {
		int occurrenceCount = rule.getCount();
		IcalValue until = rule.getUntil();
		if (occurrenceCount != -1 && until == null) {
			return 8226;
		} else if (occurrenceCount == -1 && until != null) {
			return 8225;
		} else {
			return 8227;
		}
	}

	/**
	 * SU to SA map to 0 to 6, four less than their lookup index; any other code gives 1.
	 */
	private static int getDayIndex(String dayCode) {
		switch (RECURRENCE_UNITS.indexOf(dayCode)) {
		case 4:
			return 0;
		case 5:
			return 1;
		case 6:
			return 2;
		case 7:
			return 3;
		case 8:
			return 4;
		case 9:
			return 5;
		case 10:
			return 6;
		default:
			return 1;
		}
	}

	/**
	 * Maps weekday 0 to 6 to 1 shifted left by that number; 3 gives 8, and out-of-range values
	 * give 2.
	 */
	private static int getDayOfWeekFlag(int dayOfWeek) {
		switch (dayOfWeek) {
		case 0:
			return 1;
		case 1:
			return 2;
		case 2:
			return 4;
		case 3:
			return 8;
		case 4:
			return 16;
		case 5:
			return 32;
		case 6:
			return 64;
		default:
			return 2;
		}
	}

	/**
	 * ORs one bit per recognized day code and ignores ordinals and unknown codes; MO, WE and FR
	 * give 2 | 8 | 32 = 42.
	 */
	private static int getDayOfWeekMask(WeekDayList weeks) {
		int mask = 0;

		for (WeekDay weekDay : (Iterable<WeekDay>) weeks) {
			if ("SU".equals(weekDay.getDayCode())) {
				mask |= 1;
			} else if ("MO".equals(weekDay.getDayCode())) {
				mask |= 2;
			} else if ("TU".equals(weekDay.getDayCode())) {
				mask |= 4;
			} else if ("WE".equals(weekDay.getDayCode())) {
				mask |= 8;
			} else if ("TH".equals(weekDay.getDayCode())) {
				mask |= 16;
			} else if ("FR".equals(weekDay.getDayCode())) {
				mask |= 32;
			} else if ("SA".equals(weekDay.getDayCode())) {
				mask |= 64;
			}
		}

		return mask;
	}
}

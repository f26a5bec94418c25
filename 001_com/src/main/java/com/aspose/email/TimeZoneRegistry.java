/*
 * Builds an in-memory time zone database once, when the class is first initialized. loadTzData
 * reads every entry of a bundled archive and fills the static sorted lists with rule sets, zones,
 * link aliases, per-group zone tables and Windows name mappings. buildZones then gives each zone
 * its table entry and chains its transitions end to start. buildZones must run after loading
 * because it reads the rules and ruleSets lists filled during parsing. Lookups go through findZone
 * by zone or alias name, through findZoneByWindowsId, or through getLocalZone for the platform
 * default.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArgumentException;
import com.aspose.email.ms.System.DateTimeValue2;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparer;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.System.IO.Path;
import com.aspose.email.ms.System.IO.StringReader;
import com.aspose.email.ms.System.IO.TextReader;
import com.aspose.email.private_.diagnostics.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.TimeZone;

class TimeZoneRegistry
{
	/**
	 * Link aliases: the key is the third field of a Link line and the value is the second, which
	 * findZone follows to a real zone.
	 */
	private static com.aspose.email.private_.collections.SortedList2 standardZones = new com.aspose.email.private_.collections.SortedList2(
			StringComparer.getDefault());
	/**
	 * HeaderEntryList groups named by the first field of iso3166.tab and zone.tab lines; searched
	 * linearly, with one group per distinct name.
	 */
	private static ArrayList rules = new ArrayList();
	/**
	 * Maps a rule name to an ArrayList of its parsed TableEntry rows, in the order they were read.
	 */
	private static com.aspose.email.private_.collections.SortedList2 ruleSets = new com.aspose.email.private_.collections.SortedList2(
			StringComparer.getDefault());
	/**
	 * Maps a zone name to its TimeZoneInfo2; filled by Zone lines and completed by buildZones.
	 */
	private static com.aspose.email.private_.collections.SortedList2 zones = new com.aspose.email.private_.collections.SortedList2(
			StringComparer.getDefault());
	/**
	 * From windowsZones.tab: the second field is the key and the first field is the zone or alias
	 * name passed to findZone.
	 */
	private static com.aspose.email.private_.collections.SortedList2 windowsIds = new com.aspose.email.private_.collections.SortedList2(
			StringComparer.getDefault());
	/**
	 * Same layout as windowsIds but read from windowsTimes.tab; findZoneContaining also searches
	 * its keys by substring.
	 */
	private static com.aspose.email.private_.collections.SortedList2 windowsTimes = new com.aspose.email.private_.collections.SortedList2(
			StringComparer.getDefault());
	/**
	 * Positions 0, 1 and 2 are the case labels of the switch in parseZoneData.
	 */
	private static final com.aspose.email.private_.lookup.EnumLookup lineTypes = new com.aspose.email.private_.lookup.EnumLookup(
			"Rule", "Link", "Zone");

	static com.aspose.email.private_.collections.SortedList2 getRuleSets()
	{
		// Returns the shared list itself, so a caller's changes are seen by every later lookup.
		return ruleSets;
	}

	/**
	 * An IOException is rethrown as a RuntimeException, so initialization of the class fails and
	 * buildZones is not reached.
	 */
	static
	{
		try
		{
			loadTzData();
		}
		catch (IOException ex)
		{
			throw new RuntimeException(ex);
		}
		buildZones();
	}

	public static TimeZoneInfo2 getLocalZone()
	{
		// The platform zone's ID must match a zone name or a link alias; otherwise the message
		// shows its raw offset and TimeZone.getDefault's ID.
		TimeZone dotNetLocalZone = TimeZoneProvider.getLocalTimeZone();
		TimeZoneInfo2 localZone = findZone(dotNetLocalZone.getID());
		if (localZone == null)
		{
			throw new ArgumentException(StringHelper.format(
					"Given TimeZone cannot be understood.\r\nIncorrect RawOffset:\"{0}\" or unknown ID:\"{1}\"",
					DateTimeValue2.fromMilliseconds(dotNetLocalZone.getRawOffset()).toString(),
					TimeZone.getDefault().getID()));
		}
		return localZone;
	}

	private static void loadTzData()
			throws IOException
	{
		InputStream stream = TimeZoneResources.openResource("tz.dat");
		try
		{
			Iterable entries = TimeZoneResources.readTzEntries(stream);
			for (ResourceArchive.Entry entry : (Iterable<ResourceArchive.Entry>) entries)
			{
				TextReader reader = new StringReader(entry.getContent());
				try
				{
					String name = entry.getName();
					// Entries without an extension are zone source files, the tables are matched
					// by file name ignoring case, and any other entry is skipped.
					if (StringHelper.isNullOrEmpty(Path.getExtension(name)))
						parseZoneData(reader, name);
					else if (StringHelper.compareIgnoreCase(Path.getFileName(name), "iso3166.tab", true) == 0)
						parseCountryTable(reader);
					else if (StringHelper.compareIgnoreCase(Path.getFileName(name), "zone.tab", true) == 0)
						parseZoneTable(reader);
					else if (StringHelper.compareIgnoreCase(Path.getFileName(name), "windowsZones.tab", true) == 0)
						parseWindowsZones(reader);
					else if (StringHelper.compareIgnoreCase(Path.getFileName(name), "windowsTimes.tab", true) == 0)
						parseWindowsTimes(reader);
				}
				finally
				{
					if (reader != null)
						reader.close();
				}
			}
		}
		finally
		{
			// The archive stream is closed even when parsing an entry throws.
			if (stream != null)
				stream.close();
		}
	}

	private static void parseZoneData(TextReader reader, String sourceName)
	{
		if (reader == null)
			throw new IllegalArgumentException("reader");
		String line = null;
		int lineNumber = 0;
		// insideZone stays true while parseZoneLine reports that the zone continues, so the
		// following lines go to currentZone whatever their first field is.
		boolean insideZone = false;
		TimeZoneInfo2 currentZone = null;
		while ((line = reader.readLine()) != null)
		{
			lineNumber++;
			if (StringHelper.isNullOrEmpty(line))
			{
				continue;
			}
			ArrayList fields = ZoneInfoParser.splitFields(line, -1);
			if ((fields != null) && (fields.size() != 0))
			{
				if (insideZone)
				{
					// The one-element array lets parseZoneLine replace the zone object; the result
					// is read back from index 0.
					TimeZoneInfo2[] zoneHolder = { currentZone };
					insideZone = ZoneInfoParser.parseZoneLine(fields, zoneHolder, true);
					currentZone = zoneHolder[0];
				}
				else
					switch (lineTypes.indexOf((String) fields.get(0)))
					{
					case 0:
						// Rule lines must have ten fields; the title records the source file and
						// the order records the line number, and the rule is appended to its
						// name's list, which is created on first use.
						Logger.assertTrue(fields.size() == 10);
						TableEntry info = ZoneInfoParser.parseRule(fields);
						info.setTitle(sourceName);
						info.setOrder(lineNumber);
						if (!ruleSets.containsKey(info.getName()))
						{
							ruleSets.add(info.getName(), new ArrayList());
						}
						((ArrayList) ruleSets.get(info.getName())).add(info);
						break;
					case 1:
						Logger.assertTrue(fields.size() == 3);
						// Link line: the third field becomes the alias key and the second becomes
						// its target.
						standardZones.add((String) fields.get(2), (String) fields.get(1));
						break;
					case 2:
						// Here the daylight-name and bias slots hold the source file name and the
						// line number; buildZones reads them back for its error message.
						TimeZoneInfo2 zone = new TimeZoneInfo2();
						zone.setDaylightName(sourceName);
						zone.setBias(lineNumber);
						TimeZoneInfo2[] zoneHolder1 = { zone };
						insideZone = ZoneInfoParser.parseZoneLine(fields, zoneHolder1, false);
						zone = zoneHolder1[0];
						zones.add(zone.getName(), zone);
						currentZone = zone;
					}
			}
		}
	}

	private static void parseCountryTable(TextReader reader)
	{
		if (reader == null)
			throw new IllegalArgumentException("reader");
		String line = null;
		while ((line = reader.readLine()) != null)
		{
			if (StringHelper.isNullOrEmpty(line))
			{
				continue;
			}
			ArrayList fields = ZoneInfoParser.splitFields(line, 2);
			// Lines that don't yield exactly two fields are skipped.
			if ((fields != null) && (fields.size() == 2))
			{
				HeaderEntryList zoneList = null;
				// Reuses a group of the same name, for example one first made by zone.tab, so the
				// label lands on it whichever table is read first.
				for (HeaderEntryList dange : (ArrayList<HeaderEntryList>) rules)
				{
					if (StringHelper.equalsNullSafe(dange.getName(), (String) fields.get(0)))
					{
						zoneList = dange;
						break;
					}
				}
				if (zoneList == null)
				{
					zoneList = new HeaderEntryList((String) fields.get(0));
					zoneList.setLabel((String) fields.get(1));
					rules.add(zoneList);
				}
				else
				{
					zoneList.setLabel((String) fields.get(1));
				}
			}
		}
	}

	private static void parseZoneTable(TextReader reader)
	{
		if (reader == null)
			throw new IllegalArgumentException("reader");
		String line = null;
		while ((line = reader.readLine()) != null)
		{
			if (StringHelper.isNullOrEmpty(line))
			{
				continue;
			}
			ArrayList fields = ZoneInfoParser.splitFields(line, 4);
			// At least three fields are needed; a missing fourth field is passed as an empty
			// string.
			if ((fields != null) && (fields.size() >= 3))
			{
				HeaderEntryList zoneList = null;
				// Same find-or-create as parseCountryTable; a group made here has no label until
				// iso3166.tab names it.
				for (HeaderEntryList dange : (ArrayList<HeaderEntryList>) rules)
				{
					if (StringHelper.equalsNullSafe(dange.getName(), (String) fields.get(0)))
					{
						zoneList = dange;
						break;
					}
				}
				if (zoneList == null)
				{
					zoneList = new HeaderEntryList((String) fields.get(0));
					rules.add(zoneList);
				}
				zoneList.addEntry((String) fields.get(2), (String) fields.get(1), (fields.size() > 3
						? (String) fields.get(3) : ""));
			}
		}
	}

	private static void parseWindowsZones(TextReader reader)
	{
		if (reader == null)
			throw new IllegalArgumentException("reader");
		String line = null;
		while ((line = reader.readLine()) != null)
		{
			if (StringHelper.isNullOrEmpty(line))
			{
				continue;
			}
			ArrayList fields = ZoneInfoParser.splitFields(line, 2);
			// The second field is the key and the first is the value; lines with fewer than two
			// fields are dropped.
			if ((fields != null) && (fields.size() >= 2))
				windowsIds.add((String) fields.get(1), (String) fields.get(0));
		}
	}

	private static void parseWindowsTimes(TextReader reader)
	{
		if (reader == null)
			throw new IllegalArgumentException("reader");
		String line = null;
		while ((line = reader.readLine()) != null)
		{
			if (StringHelper.isNullOrEmpty(line))
			{
				continue;
			}
			ArrayList fields = ZoneInfoParser.splitFields(line, 2);
			// Same mapping as parseWindowsZones.
			if ((fields != null) && (fields.size() >= 2))
				windowsTimes.add((String) fields.get(1), (String) fields.get(0));
		}
	}

	private static void buildZones()
	{
		for (TimeZoneInfo2 zone : (Iterable<TimeZoneInfo2>) zones.values())
		{
			// A zone's first transition starts at the minimum value; zoneEnd carries the last
			// known end offset across this zone's transitions and starts at zero.
			TransitionInfo previousEnd = TransitionInfo.MIN_VALUE;
			DateTimeValue2 zoneEnd = DateTimeValue2.ZERO.copy();
			// The outer loop stops as soon as a match sets the standard name; the break only
			// leaves the current group's entries.
			for (int i = 0; (i < rules.size()) && (StringHelper.isNullOrEmpty(zone.getStandardName())); i++)
			{
				for (StringTriple entry : (ArrayList<StringTriple>) ((HeaderEntryList) rules.get(i)).getEntries())
				{
					if (StringHelper.equalsNullSafe(entry.second, zone.getName()))
					{
						zone.setStandardName(entry.first);
						zone.setTimeZoneId(entry.third);
						break;
					}
				}
			}
			for (ZoneTransition ti : zone.getTransitions())
			{
				// A name that is neither "-" nor a rule set name is parsed as a time of day into
				// the end offset; a "%" in the rule name is then refused with the zone name,
				// source file and line number.
				if ((!"-".equals(ti.getTimeZoneName())) && (!ruleSets.containsKey(ti.getTimeZoneName())))
				{
					ti.copyEndOffsetTo(ZoneInfoParser.parseTimeOfDay(ti.getTimeZoneName()).copy());
					if (ti.getRuleName().contains("%"))
					{
						throw new IllegalArgumentException(StringHelper.concat(new Object[] { "%s in ruleless zone ",
								zone.getName(), "(", zone.getDaylightName(), ",", zone.getBias(), ")" }));
					}

				}
				// Each transition starts where the previous one ended; the deep clone keeps the
				// two transitions from sharing one object.
				ti.setStartInfo(previousEnd.deepClone());
				if (ti.getRule() == null)
				{
					// Without a rule the transition is open-ended.
					ti.setEndInfo(TransitionInfo.MAX_VALUE.deepClone());
				}
				else if ("-".equals(ti.getTimeZoneName()))
				{
					// For "-", zoneEnd is reset to zero and used as the end offset.
					DateTimeValue2.ZERO.copyTo(zoneEnd);
					ti.setEndInfo(new TransitionInfo(
							ZoneInfoParser
									.computeTransitionForKind(ti.getRule(), ti.getRule().getKind(), ti.getStartOffset().copy(),
											zoneEnd.copy(), 1L)
									.copy(), ti.getStartOffset().copy(), zoneEnd.copy()));
				}
				else if (!ruleSets.containsKey(ti.getTimeZoneName()))
				{
					ti.setEndInfo(new TransitionInfo(
							ZoneInfoParser
									.computeTransitionForKind(ti.getRule(), ti.getRule().getKind(), ti.getStartOffset().copy(),
											ti.getEndOffset().copy(), 1L)
									.copy(), ti.getStartOffset().copy(), ti.getEndOffset().copy()));
					// Keeps this fixed offset as zoneEnd for the zone's later transitions.
					ti.getEndOffset().copyTo(zoneEnd);
				}
				else
				{
					// When no rule is found, zoneEnd keeps the value from an earlier transition of
					// this zone, or zero.
					TableEntry info = TimeZoneInfo2.findLatestRule(
							(ArrayList) ruleSets.get(ti.getTimeZoneName()), ti.getRule(), ti.getStartInfo(),
							ti.getStartOffset().copy());
					if (info != null)
					{
						info.getBounds().copyTo(zoneEnd);
					}
					ti.setEndInfo(new TransitionInfo(
							ZoneInfoParser
									.computeTransitionForKind(ti.getRule(), ti.getRule().getKind(), ti.getStartOffset().copy(),
											zoneEnd.copy(), 1L)
									.copy(), ti.getStartOffset().copy(), zoneEnd.copy()));
				}
				previousEnd = ti.getEndInfo();
			}
		}
	}

	public static TimeZoneInfo2 findZone(String name)
	{
		if (StringHelper.isNullOrEmpty(name))
			throw new IllegalArgumentException("zoneName");
		// An exact zone name wins over a link alias; an alias whose target is not a zone gives
		// null.
		if (zones.containsKey(name))
		{
			return (TimeZoneInfo2) zones.get(name);
		}
		if ((standardZones.containsKey(name)) && (zones.containsKey((String) standardZones.get(name))))
		{
			return (TimeZoneInfo2) zones.get((String) standardZones.get(name));
		}
		return null;
	}

	public static TimeZoneInfo2 findZoneByWindowsId(String windowsId)
	{
		if (StringHelper.isNullOrEmpty(windowsId))
			throw new IllegalArgumentException("id");
		// Lookup order is the exact Windows id, then windowsTimes with every "UTC" replaced by
		// "GMT" (so "UTC+02:00" becomes "GMT+02:00"), then a substring search; null if all three
		// fail.
		if (windowsIds.containsKey(windowsId))
		{
			return findZone((String) windowsIds.get(windowsId));
		}
		if (windowsTimes.containsKey(windowsId.replace("UTC", "GMT")))
		{
			return findZone((String) windowsTimes.get(windowsId.replace("UTC", "GMT")));
		}
		String match = findZoneContaining(windowsId);
		if (!StringHelper.isNullOrEmpty(match))
		{
			return findZone(match);
		}
		return null;
	}

	private static String findZoneContaining(String windowsId)
	{
		String result = null;
		// Scans every key without stopping, so when several keys contain the id, the last one in
		// sort order wins; null if none does.
		for (String name : (Iterable<String>) windowsTimes.keys())
		{
			if (name.contains(windowsId.replace("UTC", "GMT")))
			{
				result = (String) windowsTimes.get(name);
			}
		}
		return result;
	}
}

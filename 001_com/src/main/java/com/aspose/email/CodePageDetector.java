package com.aspose.email;

import com.aspose.email.ms.System.ObjectExtensions;
import com.aspose.email.ms.java.Struct;

/**
 * Detects the probable code page of a set of chars.
 */
class CodePageDetector extends Struct {
	/**
	 * A bitmask value with each bit set if the corresponding index in codePages table is available on this
	 * system.
	 */
	static long supportedCodePages = buildSupportedCodePages();
	/**
	 * The counts of the individual char indexes of the text being considered.
	 */
	private int[] byteCounts;

	/**
	 * The scores for the various code pages of interest.
	 */
	private int[] codePageScores;

	/**
	 * Initializes a new instance.
	 */
	public CodePageDetector() {
	}

	/**
	 * Allocates fresh counters.
	 */
	public void reset() {
		// reset must run before any add or clearCounts call, since byteCounts starts out null.
		// There is one counter per char index, sized to codePageMasks.
		byteCounts = new int[CodePageTables.codePageMasks.length];
	}

	/**
	 * Clears all counts.
	 */
	public void clearCounts() {
		for (int i = 0; i < byteCounts.length; ++i) {
			byteCounts[i] = 0;
		}
	}

	/**
	 * Adds a single char to be analyzed.
	 *
	 * @param ch A char.
	 */
	public void addChar(char ch) {
		// The & 255 turns the signed byte into an index from 0 to 255. It must stay below
		// codePageMasks.length.
		byteCounts[CodePageTables.charIndexData[ch] & 255]++;
	}

	/**
	 * Adds chars to be analyzed
	 *
	 * @param chars The char data.
	 * @param offset The offset.
	 * @param length The length.
	 */
	public void addChars(char[] chars, int offset, int length) {
		// i starts at length + 1 and is decremented before the test, so the body runs length
		// times: length 3 gives i = 3, 2, 1. Zero length adds nothing, and length must not be
		// negative. offset is a local copy, so the caller's value is unchanged.
		for (int i = length + 1; (--i) != 0; offset++) {
			byteCounts[CodePageTables.charIndexData[chars[offset]] & 255]++;
		}
	}

	/**
	 * Adds a string to be analyzed.
	 *
	 * @param str A String.
	 * @param offset The start index.
	 * @param length The length.
	 */
	public void addString(String str, int offset, int length) {
		// Same counting as addChars, reading the chars from the string.
		for (int i = length + 1; (--i) != 0; offset++) {
			byteCounts[CodePageTables.charIndexData[str.charAt(offset)] & 255]++;
		}
	}

	/**
	 * Performs the detection of the code page of the chars analyzed so far.
	 *
	 * @param secondary Whether to add the secondary masks of the char indexes that flag them.
	 * @param unavailable Whether to always add the secondary masks.
	 * @return The detected Windows code page number.
	 */
	public int detectCodePage(boolean secondary, boolean unavailable) {
		int total = 0;

		// Allocate the codePageScores array if necessary and reset its data.
		if (codePageScores != null) {
			for (int i = 0; i < codePageScores.length; ++i) {
				codePageScores[i] = 0;
			}
		} else {
			// There is one slot per code page plus one, indexed by code page position, because the
			// bit of codePages[i] is 1 << i.
			codePageScores = new int[CodePageTables.codePages.length + 1];
		}

		// For each entry in byteCounts, add its count to each valid code page.
		for (int counterIndex = 0; counterIndex < byteCounts.length; ++counterIndex) {
			if (byteCounts[counterIndex] != 0) // Don't bother if counter value is zero.
			{
				// Copy bit vector telling us the active code pages for the current char index.
				long codePagesMask = CodePageTables.codePageMasks[counterIndex];

				// Also add bits for secondary code pages if requested or flagged by bit 0.
				if (unavailable || secondary && (((CodePageTables.secondaryCodePageMasks[counterIndex] & 4294967295L) & 1) != 0)) {
					// 4294967294L clears bit 0, so the flag bit is never scored as the code page
					// at position 0.
					codePagesMask |= CodePageTables.secondaryCodePageMasks[counterIndex] & 4294967295L & 4294967294L;
				}

				// Keep only the bits of the code pages that take part in scoring.
				long scoredMask = codePagesMask & 260038656L;

				// Increment scores for each remaining code page.
				for (int codePageIndex = 0; (scoredMask & 4294967295L) != 0; scoredMask = (scoredMask & 4294967295L) >> 1, ++codePageIndex) {
					// The mask 260038656 keeps bits 13 to 22 and 24 to 27. codePageIndex follows
					// the shifted bit, so the count for bit i lands in codePageScores[i], the slot
					// of codePages[i].
					if ((scoredMask & 4294967295L & 1) != 0) {
						codePageScores[codePageIndex] += byteCounts[counterIndex];
					}
				}

				// Increment total.
				total += byteCounts[counterIndex];
			}
		}

		// Find a dominant winner.
		int dominantBestScore = 0;
		int dominantBestIndex = 0;

		// Check all scored code pages: the highest score wins.
		long dominantScoreChecked = 260038656 & 4294967295L;
		// The loop visits positions 0 to 27 until every bit of the scored set is cleared. Each bit
		// in that set must belong to some codePages entry, or the loop runs past the table.
		for (int i = 0; (dominantScoreChecked & 4294967295L) != 0; ++i) {
			if (CodePageTables.codePages[i].multiByte && codePageScores[i] > dominantBestScore) {
				// Take note of this highest score so far.
				dominantBestScore = codePageScores[i];
				dominantBestIndex = i;
			} else if (codePageScores[i] == dominantBestScore && (CodePageTables.codePages[i].codePage & 65535) == 1252) // Default to a problem-free code page if we can choose a tie.
			{
				// 1252 is the first multiByte entry and always reaches this point with a tie or a
				// win, so it keeps any tie. With no chars added every score is 0 and 1252 is
				// returned. Among other tied pages the earlier one stays, since the test above is
				// strict.
				dominantBestIndex = i;
			}

			// Remove this code page's bit from the pending set.
			dominantScoreChecked &= ~(CodePageTables.codePages[i].bit & 4294967295L);
		}

		// Return the code page found.
		return CodePageTables.codePages[dominantBestIndex].codePage & 65535;
	}

	/**
	 * Builds the mask of the code pages available on this system.
	 *
	 * @return A bitmask set for each available code page.
	 */
	private static long buildSupportedCodePages() {
		long supportedCodePages = 0;

		for (int i = 0; i < CodePageTables.codePages.length; ++i) {
			// Is this code page in the installed collection?
			CodePageInfo[] infoRef = new CodePageInfo[1];
			// The bit is set only when a descriptor is found and reports itself available. The &
			// 65535 keeps the low 16 bits of the code page number.
			boolean hasCodePage = CodePageInfo.tryFindByCodePage(CodePageTables.codePages[i].codePage & 65535, infoRef) && infoRef[0].isAvailable();

			// If this is an available code page, include our corresponding bit in the mask.
			if (hasCodePage) {
				supportedCodePages |= CodePageTables.codePages[i].bit;
			}
		}

		return supportedCodePages;
	}

	/**
	 * Copies the fields.
	 *
	 * @param target The target.
	 */
	public void copyTo(CodePageDetector target) {
		// The arrays are shared, not copied, so counts added through the copy also change this
		// instance.
		target.byteCounts = byteCounts;
		target.codePageScores = codePageScores;
	}

	/**
	 * Returns a clone of this object.
	 *
	 * @return The copy.
	 */
	public CodePageDetector copy() {
		CodePageDetector target = new CodePageDetector();
		copyTo(target);
		return target;
	}

	@Override
	public Object clone() {
		return copy();
	}

	/**
	 * Determines whether the specified object is the same.
	 *
	 * @param other The object to test.
	 * @return true if the specified object is the same; otherwise, false.
	 */
	private boolean isSameState(CodePageDetector other) {
		if (!com.aspose.email.ms.System.ObjectHelper.equals(other.byteCounts, byteCounts)) {
			return false;
		}

		if (!com.aspose.email.ms.System.ObjectHelper.equals(other.codePageScores, codePageScores)) {
			return false;
		}

		return true;
	}

	@Override
	public boolean equals(Object obj) {
		if (ObjectExtensions.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectExtensions.referenceEquals(this, obj)) {
			return true;
		}
		if (!(obj instanceof CodePageDetector)) {
			return false;
		}
		return isSameState((CodePageDetector)obj);
	}

	@Override
	public void CloneTo(Object target) {
		this.copyTo((CodePageDetector)target);
	}

	@Override
	public Object Clone() {
		return this.copy();
	}
}

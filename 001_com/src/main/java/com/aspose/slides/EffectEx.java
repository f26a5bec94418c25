/*
 * Represents one animation effect inside a SequenceEx, along with static lookup tables that tie
 * effect type codes to preset classes, subtype XML fragments, motion path text and media commands.
 * Changing the type, subtype or preset class does not edit behaviors in place. Each setter asks
 * the owning sequence to build a throwaway effect with the new settings, adopts that effect's
 * behaviors and a few scalar settings, and then removes it from the sequence. findPresetClassType
 * decides which table a type belongs to, and buildEffectXml turns that decision into a
 * PresentationML timing-node template whose tag names still carry {0} placeholders. The remaining
 * static helpers translate between keys and values in the per-kind value lists, and they use
 * enumAliases to resolve values that several keys share.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.internal.internal.util.util.util.system.internal.BitMath;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.internal.internal.util.util.util.lang.internal.BitMath;
import com.aspose.slides.internal.internal.util.util.util.lang.internal.ByteCache;
import com.aspose.slides.support.util.Strings;
import com.aspose.slides.core.core.common.common.common.runtime.core.BitMath;
import com.aspose.slides.util.common.NumberFormatter;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.StringHelper;

/**
 * The only constructor takes the owning sequence, and every preset setter below calls back into
 * that sequence. Instance state therefore always belongs to one sequence. Static tables are shared
 * by all instances and are filled once, when the class is initialized.
 */
public class EffectEx {
	int effectType;
	long flags;
	boolean processed;
	TimingChild timingChild;
	/**
	 * Target shape handed to the sequence whenever a preset setter rebuilds the effect.
	 * buildEffectXml reads a shape id only for media calls.
	 */
	ShapeEx shape;
	/**
	 * Owning sequence, set by the constructor. setType, setSubtype and setPresetClassType all call
	 * addEffect or addEffectWithPresetClass and then remove on it, so it must be non-null before
	 * any of them run.
	 */
	SequenceEx sequence;
	byte effectClass;
	int subtype;
	/**
	 * Created together with the object and never reassigned in the code shown, so getTextAnimation
	 * returns this same instance.
	 */
	TextAnimationEx textAnimation = new TextAnimationEx();
	/**
	 * Value lists chosen by getListByType. Kinds 0 and 1 share this first list, and kind 4 has no
	 * list of its own, which is why the preset setters map preset class 4 to kind 5.
	 */
	static SortedList valuesForTypes0And1 = new SortedList();
	static SortedList valuesForType2 = new SortedList();
	static SortedList valuesForType3 = new SortedList();
	static SortedList valuesForType5 = new SortedList();
	/**
	 * Alias key to timeline value. Several keys hold the same value: the entries built from 4, 8
	 * and 12 all hold the value built from 6. A reverse lookup by value is therefore ambiguous on
	 * its own, and findKeyByValue needs the type's entry to choose among candidates.
	 */
	static SortedList enumAliases = new SortedList();
	/**
	 * Holds the subtype that getSubtype returns and setSubtype stores. The separate subtype field
	 * is not touched by those accessors.
	 */
	int count;
	/**
	 * Behavior collection owned by this effect. Its effect field must point back here, which the
	 * constructor and all three preset setters re-establish after they swap collections.
	 */
	BehaviorsEx behaviors = new BehaviorsEx();
	/**
	 * The preset setters read getTiming().getTriggerType(), so this must not be null when they
	 * run. A null here makes that call throw NullPointerException.
	 */
	TimingEx timing = new TimingEx();
	ArrayList values = new ArrayList();
	float duration;
	byte state = 0;
	boolean reversed = false;
	/**
	 * Preset class reported by getPresetClassType. setPresetClassType writes it directly, and
	 * setType copies it from the rebuilt effect because a new type can fall into a different
	 * class.
	 */
	int index;
	static SortedList propertyTable = new SortedList();
	static SortedList attributeTable = new SortedList();
	static SortedList conditionTable = new SortedList();
	static SortedList targetTable = new SortedList();

	EffectEx(SequenceEx sequence) {
		this.processed = false;
		this.flags = 0L;
		this.timingChild = null;
		this.sequence = sequence;
		// Back-reference from the behavior collection to its owning effect. It must be set after
		// the collection exists, and the preset setters repeat this assignment after adopting a
		// collection from a throwaway effect.
		this.behaviors.effect = this;
	}

	/**
	 * Maps a kind code to its value list with a switch. Codes 0 and 1 return the same list, and 2,
	 * 3 and 5 each return their own. Any other code, including 4, negatives and anything above 5,
	 * throws PptxException instead of returning null, so callers must pass only these five codes.
	 */
	static SortedList getListByType(byte type) {
		SortedList list = null;
		switch (type) {
			case 0:
			case 1:
				list = valuesForTypes0And1;
				break;
			case 2:
				list = valuesForType2;
				break;
			case 3:
				list = valuesForType3;
				break;
			case 5:
				list = valuesForType5;
				break;
			default:
				throw new PptxException("Not found approriate value!");
		}
		return list;
	}

	/**
	 * Reverse lookup from a timeline value to an alias key, limited to aliases that the type's
	 * entry for val accepts. Only array entries can match, because the accepted alias bytes live
	 * in their elements after index 0. The result is the first matching alias key in enumAliases
	 * index order, or 0 when none qualifies.
	 */
	static int findKeyByValue(byte type, int val, long timelineVal) {
		// Kind 3 returns 0 before any list is touched, so getListByType is never reached for it,
		// and val and timelineVal are ignored.
		if (type == 3) {
			return 0;
		} else {
			SortedList aliases = enumAliases;

			// Walks every alias in index order. Each one whose stored value equals timelineVal
			// becomes a candidate, so a value shared by several keys is tried key by key.
			for (int i = 0; i < aliases.size(); i++) {
				// The Integer is unboxed and widened to long, so this is a numeric comparison, not
				// a reference comparison.
				if ((Integer) aliases.getByIndex(i) == timelineVal) {
					int aliasValue = (Integer) aliases.getKey(i);
					// The entry depends only on type and val, not on i, so every candidate is
					// tested against the same entry. getListByType runs only once a candidate is
					// found, which means an invalid type throws only in that case.
					Object entry = getListByType(type).get_Item(BitMath.box(val));
					// array entries hold the value first, followed by the accepted alias bytes
					if (ObjectHelper.getType(entry).isArray()) {
						// Example: if timelineVal equals the value built from 6, the aliases built
						// from 4, 8 and 12 become candidates. If the entry's trailing bytes
						// include 8 but not 4, the first candidate fails the inner loop and 8 is
						// returned.
						for (int j = 1; j < ((Object[]) ((Object[]) entry)).length; j++) {
							if ((Byte) ((Object[]) ((Object[]) entry))[j] == aliasValue) {
								// Returns the candidate's key, which is the same number as
								// aliasValue. The Byte element is unboxed before it is compared
								// with that int.
								return (Integer) aliases.getKey(i);
							}
						}
					}
				}
			}

			// Reached when no alias value equals timelineVal, when the entry is a plain value, or
			// when none of its trailing bytes matches a candidate key. Callers cannot tell these
			// cases apart from the result alone.
			return 0;
		}
	}

	static int getValueById(int val) {
		// Forward direction of enumAliases, from alias key to value. For example, the key built
		// from 25 yields the value built from 528.
		return (Integer) enumAliases.get_Item(BitMath.box(val));
	}

	static int getValueOf(int val, byte type) {
		// Forward lookup in the kind's list, mirrored by findKeyOf. getListByType throws for kinds
		// outside 0, 1, 2, 3 and 5.
		Object entry = getListByType(type).get_Item(BitMath.box(val));
		// For an array entry only element 0 is the value. The later elements are alias bytes that
		// findKeyByValue uses and that are skipped here.
		return ObjectHelper.getType(entry).isArray()
				? (Integer) ((Object[]) ((Object[]) entry))[0]
				: (Integer) entry;
	}

	/**
	 * Reverse of getValueOf by linear scan. The first entry whose value (element 0 for arrays)
	 * equals timelineVal supplies the key, so if two keys share a value, the one at the lower
	 * index wins.
	 */
	static int findKeyOf(long timelineVal, byte type) {
		SortedList list = getListByType(type);

		for (int i = 0; i < list.size(); i++) {
			Object obj = list.getByIndex(i);
			if (ObjectHelper.getType(obj).isArray()) {
				// Element 0 is cast to Integer and unboxed, then widened to long for the
				// comparison. The array's trailing alias bytes never take part here.
				if (timelineVal == (Integer) ((Object[]) ((Object[]) obj))[0]) {
					return (Integer) list.getKey(i);
				}
			} else if ((Integer) obj == timelineVal) {
				return (Integer) list.getKey(i);
			}
		}

		// no matching key
		return 127;
	}

    long timeStamp = 0L;

    static SortedList shapeGuides = new SortedList();
    static SortedList shapeAliases = new SortedList();
    static SortedList motionPathEffects = new SortedList();
    static SortedList mediaCallEffects = new SortedList();

	static {
		// Java runs static initializers in textual order. When this block runs, the tables
		// declared above it are already constructed, while static fields declared further down,
		// such as entranceEffects, exitEffects and emphasisEffects, are assigned their new
		// SortedList only afterwards.
		initShapeGuides();
		// Called second, once shapeGuides, shapeAliases, motionPathEffects, mediaCallEffects and
		// enumAliases have been filled by the call before it.
		initValueTables();
	}

    // Fills all lookup tables on first use; later calls return at once.
    static void initShapeGuides() {
        // Only shapeGuides is tested. A repeated call therefore returns at once, even if one of
        // the other tables filled below has been emptied in between, and the guard keeps every
        // addItem below from running twice for the same keys.
        if (shapeGuides.size() != 0)
            return;
        // Entries come in two layouts: a single value, or an Object[] whose element 0 is the value
        // and whose later elements are byte codes. This is the same layout that getValueOf,
        // findKeyOf and findKeyByValue handle for the value lists.
        shapeGuides.addItem(BitMath.keyAt(31), BitMath.keyAt(0));
        shapeGuides.addItem(BitMath.keyAt(0), BitMath.keyAt(1));
        // Example of the array layout: the key built from 47 carries the value built from 2 at
        // element 0, followed by eight byte codes. A reader of element 0 sees only the value, and
        // the codes matter only to alias matching.
        shapeGuides.addItem(BitMath.keyAt(47), new Object[]
                {
                        BitMath.keyAt(2),
                        ByteCache.codeAt((byte) 34),
                        ByteCache.codeAt((byte) 28),
                        ByteCache.codeAt((byte) 36),
                        ByteCache.codeAt((byte) 2),
                        ByteCache.codeAt((byte) 37),
                        ByteCache.codeAt((byte) 38),
                        ByteCache.codeAt((byte) 3),
                        ByteCache.codeAt((byte) 4)
                });
        shapeGuides.addItem(BitMath.keyAt(4), new Object[]
                {
                        BitMath.keyAt(3),
                        ByteCache.codeAt((byte) 20),
                        ByteCache.codeAt((byte) 42)
                });
        shapeGuides.addItem(BitMath.keyAt(10), new Object[]
                {
                        BitMath.keyAt(4),
                        ByteCache.codeAt((byte) 23),
                        ByteCache.codeAt((byte) 30)
                });
        shapeGuides.addItem(BitMath.keyAt(20), new Object[]
                {
                        BitMath.keyAt(5),
                        ByteCache.codeAt((byte) 42),
                        ByteCache.codeAt((byte) 1)
                });
        shapeGuides.addItem(BitMath.keyAt(21), new Object[]
                {
                        BitMath.keyAt(6),
                        ByteCache.codeAt((byte) 23),
                        ByteCache.codeAt((byte) 30)
                });
        shapeGuides.addItem(BitMath.keyAt(29), new Object[]
                {
                        BitMath.keyAt(7),
                        ByteCache.codeAt((byte) 34),
                        ByteCache.codeAt((byte) 28),
                        ByteCache.codeAt((byte) 36),
                        ByteCache.codeAt((byte) 2)
                });
        shapeGuides.addItem(BitMath.keyAt(35), new Object[]
                {
                        BitMath.keyAt(8),
                        ByteCache.codeAt((byte) 23),
                        ByteCache.codeAt((byte) 30)
                });
        shapeGuides.addItem(BitMath.keyAt(36), BitMath.keyAt(9));
        shapeGuides.addItem(BitMath.keyAt(39), BitMath.keyAt(10));
        shapeGuides.addItem(BitMath.keyAt(43), BitMath.keyAt(11));
        shapeGuides.addItem(BitMath.keyAt(123), new Object[]
                {
                        BitMath.keyAt(12),
                        ByteCache.codeAt((byte) 34),
                        ByteCache.codeAt((byte) 28),
                        ByteCache.codeAt((byte) 36),
                        ByteCache.codeAt((byte) 2)
                });
        shapeGuides.addItem(BitMath.keyAt(125), new Object[]
                {
                        BitMath.keyAt(13),
                        ByteCache.codeAt((byte) 23),
                        ByteCache.codeAt((byte) 30)
                });
        shapeGuides.addItem(BitMath.keyAt(126), new Object[]
                {
                        BitMath.keyAt(14),
                        ByteCache.codeAt((byte) 20),
                        ByteCache.codeAt((byte) 42)
                });
        shapeGuides.addItem(BitMath.keyAt(133), BitMath.keyAt(15));
        shapeGuides.addItem(BitMath.keyAt(134), new Object[]
                {
                        BitMath.keyAt(16),
                        ByteCache.codeAt((byte) 21),
                        ByteCache.codeAt((byte) 22),
                        ByteCache.codeAt((byte) 43),
                        ByteCache.codeAt((byte) 44)
                });
        shapeGuides.addItem(BitMath.keyAt(135), new Object[]
                {
                        BitMath.keyAt(17),
                        ByteCache.codeAt((byte) 34),
                        ByteCache.codeAt((byte) 28),
                        ByteCache.codeAt((byte) 36),
                        ByteCache.codeAt((byte) 2),
                        ByteCache.codeAt((byte) 1)
                });
        shapeGuides.addItem(BitMath.keyAt(136), new Object[]
                {
                        BitMath.keyAt(18),
                        ByteCache.codeAt((byte) 40),
                        ByteCache.codeAt((byte) 41),
                        ByteCache.codeAt((byte) 12),
                        ByteCache.codeAt((byte) 11)
                });
        shapeGuides.addItem(BitMath.keyAt(139), new Object[]
                {
                        BitMath.keyAt(19),
                        ByteCache.codeAt((byte) 20),
                        ByteCache.codeAt((byte) 42)
                });
        shapeGuides.addItem(BitMath.keyAt(146), BitMath.keyAt(20));
        shapeGuides.addItem(BitMath.keyAt(147), new Object[]
                {
                        BitMath.keyAt(21),
                        ByteCache.codeAt((byte) 45),
                        ByteCache.codeAt((byte) 46),
                        ByteCache.codeAt((byte) 47),
                        ByteCache.codeAt((byte) 48),
                        ByteCache.codeAt((byte) 49)
                });
        shapeGuides.addItem(BitMath.keyAt(149), new Object[]
                {
                        BitMath.keyAt(22),
                        ByteCache.codeAt((byte) 36),
                        ByteCache.codeAt((byte) 34),
                        ByteCache.codeAt((byte) 2),
                        ByteCache.codeAt((byte) 28)
                });
        shapeGuides.addItem(BitMath.keyAt(151), new Object[]
                {
                        BitMath.keyAt(23),
                        ByteCache.codeAt((byte) 23),
                        ByteCache.codeAt((byte) 30),
                        ByteCache.codeAt((byte) 25),
                        ByteCache.codeAt((byte) 31),
                        ByteCache.codeAt((byte) 33),
                        ByteCache.codeAt((byte) 26),
                        ByteCache.codeAt((byte) 32),
                        ByteCache.codeAt((byte) 24)
                });
        shapeGuides.addItem(BitMath.keyAt(127), BitMath.keyAt(24));
        shapeGuides.addItem(BitMath.keyAt(8), BitMath.keyAt(25));
        shapeGuides.addItem(BitMath.keyAt(9), BitMath.keyAt(26));
        shapeGuides.addItem(BitMath.keyAt(23), BitMath.keyAt(27));
        shapeGuides.addItem(BitMath.keyAt(30), BitMath.keyAt(28));
        shapeGuides.addItem(BitMath.keyAt(37), BitMath.keyAt(29));
        shapeGuides.addItem(BitMath.keyAt(46), BitMath.keyAt(30));
        shapeGuides.addItem(BitMath.keyAt(50), BitMath.keyAt(31));
        shapeGuides.addItem(BitMath.keyAt(54), BitMath.keyAt(34));
        shapeGuides.addItem(BitMath.keyAt(124), BitMath.keyAt(35));
        shapeGuides.addItem(BitMath.keyAt(128), BitMath.keyAt(37));
        shapeGuides.addItem(BitMath.keyAt(138), BitMath.keyAt(38));
        shapeGuides.addItem(BitMath.keyAt(141), BitMath.keyAt(39));
        shapeGuides.addItem(BitMath.keyAt(143), BitMath.keyAt(40));
        shapeGuides.addItem(BitMath.keyAt(148), BitMath.keyAt(41));
        shapeGuides.addItem(BitMath.keyAt(2), BitMath.keyAt(42));
        shapeGuides.addItem(BitMath.keyAt(13), BitMath.keyAt(43));
        shapeGuides.addItem(BitMath.keyAt(40), BitMath.keyAt(45));
        shapeGuides.addItem(BitMath.keyAt(34), BitMath.keyAt(47));
        shapeGuides.addItem(BitMath.keyAt(130), BitMath.keyAt(48));
        shapeGuides.addItem(BitMath.keyAt(132), BitMath.keyAt(49));
        shapeGuides.addItem(BitMath.keyAt(27), BitMath.keyAt(50));
        shapeGuides.addItem(BitMath.keyAt(150), BitMath.keyAt(51));
        shapeGuides.addItem(BitMath.keyAt(1), BitMath.keyAt(52));
        shapeGuides.addItem(BitMath.keyAt(41), BitMath.keyAt(53));
        shapeGuides.addItem(BitMath.keyAt(49), BitMath.keyAt(54));
        shapeGuides.addItem(BitMath.keyAt(38), BitMath.keyAt(55));
        shapeGuides.addItem(BitMath.keyAt(45), BitMath.keyAt(56));
        shapeGuides.addItem(BitMath.keyAt(48), BitMath.keyAt(58));
        // shapeAliases uses the same two layouts as shapeGuides. Several of its arrays repeat the
        // codes built from bytes 27, 19, 8 and 9 under different values, so a code alone does not
        // identify an entry.
        shapeAliases.addItem(BitMath.keyAt(15), BitMath.keyAt(2));
        shapeAliases.addItem(BitMath.keyAt(19), new Object[]
                {
                        BitMath.keyAt(7),
                        ByteCache.codeAt((byte) 27),
                        ByteCache.codeAt((byte) 19),
                        ByteCache.codeAt((byte) 8),
                        ByteCache.codeAt((byte) 9)
                });
        shapeAliases.addItem(BitMath.keyAt(16), new Object[]
                {
                        BitMath.keyAt(3),
                        ByteCache.codeAt((byte) 27),
                        ByteCache.codeAt((byte) 19),
                        ByteCache.codeAt((byte) 8),
                        ByteCache.codeAt((byte) 9)
                });
        shapeAliases.addItem(BitMath.keyAt(14), new Object[]
                {
                        BitMath.keyAt(1),
                        ByteCache.codeAt((byte) 27),
                        ByteCache.codeAt((byte) 19),
                        ByteCache.codeAt((byte) 8),
                        ByteCache.codeAt((byte) 9)
                });
        shapeAliases.addItem(BitMath.keyAt(17), new Object[]
                {
                        BitMath.keyAt(4),
                        ByteCache.codeAt((byte) 27),
                        ByteCache.codeAt((byte) 19)
                });
        shapeAliases.addItem(BitMath.keyAt(18), new Object[]
                {
                        BitMath.keyAt(5),
                        ByteCache.codeAt((byte) 14),
                        ByteCache.codeAt((byte) 15),
                        ByteCache.codeAt((byte) 18)
                });
        shapeAliases.addItem(BitMath.keyAt(51), BitMath.keyAt(6));
        shapeAliases.addItem(BitMath.keyAt(131), BitMath.keyAt(8));
        shapeAliases.addItem(BitMath.keyAt(142), BitMath.keyAt(9));
        shapeAliases.addItem(BitMath.keyAt(6), BitMath.keyAt(10));
        shapeAliases.addItem(BitMath.keyAt(3), BitMath.keyAt(14));
        shapeAliases.addItem(BitMath.keyAt(7), BitMath.keyAt(15));
        shapeAliases.addItem(BitMath.keyAt(11), BitMath.keyAt(16));
        shapeAliases.addItem(BitMath.keyAt(12), BitMath.keyAt(18));
        shapeAliases.addItem(BitMath.keyAt(22), BitMath.keyAt(19));
        shapeAliases.addItem(BitMath.keyAt(24), BitMath.keyAt(20));
        shapeAliases.addItem(BitMath.keyAt(25), BitMath.keyAt(21));
        shapeAliases.addItem(BitMath.keyAt(26), BitMath.keyAt(22));
        shapeAliases.addItem(BitMath.keyAt(28), BitMath.keyAt(23));
        shapeAliases.addItem(BitMath.keyAt(32), BitMath.keyAt(24));
        shapeAliases.addItem(BitMath.keyAt(33), BitMath.keyAt(25));
        shapeAliases.addItem(BitMath.keyAt(42), BitMath.keyAt(26));
        shapeAliases.addItem(BitMath.keyAt(44), BitMath.keyAt(27));
        shapeAliases.addItem(BitMath.keyAt(52), BitMath.keyAt(28));
        shapeAliases.addItem(BitMath.keyAt(53), BitMath.keyAt(30));
        shapeAliases.addItem(BitMath.keyAt(137), BitMath.keyAt(31));
        shapeAliases.addItem(BitMath.keyAt(140), BitMath.keyAt(32));
        shapeAliases.addItem(BitMath.keyAt(144), BitMath.keyAt(33));
        shapeAliases.addItem(BitMath.keyAt(145), BitMath.keyAt(34));
        shapeAliases.addItem(BitMath.keyAt(5), BitMath.keyAt(35));
        shapeAliases.addItem(BitMath.keyAt(129), BitMath.keyAt(36));

        // Each motion path entry is {preset id, path text}. buildEffectXml writes element 0 as
        // presetID and element 1 unchanged inside a double-quoted path attribute, so path text
        // must not contain a double quote, an ampersand or a less-than sign, or the emitted XML
        // breaks.
        motionPathEffects.addItem(BitMath.keyAt(119), new Object[]
                {
                        BitMath.keyAt(0), ""
                });
        motionPathEffects.addItem(BitMath.keyAt(70), new Object[]
                {
                        BitMath.keyAt(1),
                        "M 0 0 C 0.069 0 0.125 0.0746 0.125 0.16651 C 0.125 0.25843 0.069 0.33302 0 0.33302 C -0.069 0.33302 -0.125 0.25843 -0.125 0.16651 C -0.125 0.0746 -0.069 0 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(102), new Object[]
                {
                        BitMath.keyAt(2),
                        "M 0 0 L 0 -0.19582 L 0.25 0 L 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(80), new Object[]
                {
                        BitMath.keyAt(3),
                        "M 0 0 L 0.125 -0.1119 L 0.25 0 L 0.125 0.1119 L 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(88), new Object[]
                {
                        BitMath.keyAt(4),
                        "M 0 0 L 0.125 0 L 0.188 0.1452 L 0.125 0.28907 L 0 0.28907 L -0.063 0.1452 L 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(59), new Object[]
                {
                        BitMath.keyAt(5),
                        "M 0 0 L 0.029 0.12122 L 0.125 0.12122 L 0.048 0.19582 L 0.077 0.31704 L 0 0.24244 L -0.077 0.31704 L -0.048 0.19582 L -0.125 0.12122 L -0.029 0.12122 L 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(71), new Object[]
                {
                        BitMath.keyAt(6),
                        "M 0 0 C -0.014 -0.00666 -0.029 -0.01199 -0.044 -0.01199 C -0.114 -0.01199 -0.169 0.06394 -0.169 0.15586 C -0.169 0.24644 -0.114 0.32104 -0.044 0.32104 C -0.029 0.32104 -0.014 0.31704 0 0.31038 C -0.047 0.2864 -0.08 0.22646 -0.08 0.15586 C -0.08 0.08392 -0.047 0.02398 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(109), new Object[]
                {
                        BitMath.keyAt(7),
                        "M 0 0 L 0.25 0 L 0.25 0.33302 L 0 0.33302 L 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(113), new Object[]
                {
                        BitMath.keyAt(8),
                        "M 0 0 L 0.167 0 L 0.21 0.22246 L -0.04 0.22246 L 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(86), new Object[]
                {
                        BitMath.keyAt(9),
                        "M 0 0 C 0.012 -0.02398 0.033 -0.05861 0.058 -0.05861 C 0.095 -0.05861 0.125 -0.02265 0.125 0.02265 C 0.125 0.0373 0.122 0.05062 0.116 0.06261 C 0.117 0.06261 0 0.24244 0 0.24377 C 0 0.24244 -0.117 0.06261 -0.116 0.06261 C -0.122 0.05062 -0.125 0.0373 -0.125 0.02265 C -0.125 -0.02265 -0.095 -0.05861 -0.057 -0.05861 C -0.033 -0.05861 -0.012 -0.02398 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(95), new Object[]
                {
                        BitMath.keyAt(10),
                        "M 0 0 L 0.073 -0.09724 L 0.177 -0.09724 L 0.25 0 L 0.25 0.13854 L 0.177 0.23578 L 0.073 0.23578 L 0 0.13854 L 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(60), new Object[]
                {
                        BitMath.keyAt(11),
                        "M 0 0 L 0.036 0.08259 L 0.108 0.08259 L 0.072 0.16651 L 0.108 0.2491 L 0.036 0.2491 L 0 0.33302 L -0.036 0.2491 L -0.108 0.2491 L -0.072 0.16651 L -0.108 0.08259 L -0.036 0.08259 L 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(84), new Object[]
                {
                        BitMath.keyAt(12),
                        "M 0 0 C 0.03 -0.05062 0.075 -0.08259 0.125 -0.08259 C 0.175 -0.08259 0.22 -0.05062 0.25 0 C 0.22 0.05062 0.175 0.08259 0.125 0.08259 C 0.075 0.08259 0.03 0.05062 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(82), new Object[]
                {
                        BitMath.keyAt(13),
                        "M 0 0 L 0.125 0.28773 L -0.125 0.28773 L 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(96), new Object[]
                {
                        BitMath.keyAt(14),
                        "M 0 0 L 0.178 0 L 0.25 0.16118 L 0.072 0.16118 L 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(98), new Object[]
                {
                        BitMath.keyAt(15),
                        "M 0 0 L 0.125 0.12122 L 0.077 0.31704 L -0.077 0.31704 L -0.125 0.12122 L 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(58), new Object[]
                {
                        BitMath.keyAt(16),
                        "M 0 0 L 0.091 -0.04529 L 0.125 -0.16651 L 0.158 -0.04529 L 0.249 0 L 0.158 0.04529 L 0.125 0.16651 L 0.091 0.04529 L 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(61), new Object[]
                {
                        BitMath.keyAt(17),
                        "M 0 0 L 0.052 0 L 0.089 -0.04929 L 0.125 0 L 0.177 0 L 0.177 0.06927 L 0.213 0.11856 L 0.177 0.16651 L 0.177 0.23578 L 0.125 0.23578 L 0.089 0.28374 L 0.052 0.23578 L 0 0.23578 L 0 0.16651 L -0.037 0.11856 L 0 0.06927 L 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(112), new Object[]
                {
                        BitMath.keyAt(18),
                        "M 0 0 C 0.001 0.04529 0.011 0.08659 0.028 0.11323 C 0.028 0.11456 0.055 0.15053 0.055 0.1492 C 0.07 0.16918 0.079 0.19715 0.079 0.22646 C 0.079 0.28507 0.044 0.33169 0 0.33302 C -0.044 0.33169 -0.079 0.28507 -0.079 0.22646 C -0.079 0.19715 -0.07 0.16918 -0.055 0.1492 C -0.055 0.15053 -0.028 0.11456 -0.028 0.11323 C -0.011 0.08659 -0.001 0.04529 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(100), new Object[]
                {
                        BitMath.keyAt(19),
                        "M 0 0 C 0.069 0 0.124 -0.0746 0.124 -0.16651 C 0.124 -0.0746 0.179 -0.00133 0.248 -0.00133 C 0.179 -0.00133 0.125 0.0746 0.125 0.16651 C 0.125 0.0746 0.069 0 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(72), new Object[]
                {
                        BitMath.keyAt(20),
                        "M 0 0 C 0 -0.04263 0.026 -0.07726 0.058 -0.07726 L 0.192 -0.07726 C 0.224 -0.07726 0.25 -0.04263 0.25 0 L 0.25 0.17584 C 0.25 0.21846 0.224 0.25443 0.192 0.25443 L 0.058 0.25443 C 0.026 0.25443 0 0.21846 0 0.17584 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(73), new Object[]
                {
                        BitMath.keyAt(21),
                        "M 0 0 C 0.006 0.00799 0.011 0.01465 0.015 0.02265 C 0.02 0.01465 0.024 0.00799 0.03 0 C 0.065 -0.04662 0.107 -0.0666 0.124 -0.04529 C 0.14 -0.02265 0.125 0.0333 0.09 0.07993 C 0.084 0.08659 0.079 0.09325 0.073 0.09991 C 0.079 0.10524 0.084 0.1119 0.09 0.11989 C 0.125 0.16651 0.14 0.22246 0.124 0.24377 C 0.107 0.26642 0.065 0.24644 0.03 0.19981 C 0.024 0.19182 0.02 0.18516 0.015 0.17717 C 0.011 0.18516 0.006 0.19182 0 0.19981 C -0.035 0.24644 -0.077 0.26642 -0.094 0.24377 C -0.11 0.22246 -0.095 0.16651 -0.06 0.11989 C -0.054 0.1119 -0.049 0.10524 -0.043 0.09991 C -0.049 0.09325 -0.054 0.08659 -0.06 0.07993 C -0.095 0.0333 -0.11 -0.02265 -0.094 -0.04529 C -0.077 -0.0666 -0.035 -0.04662 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(120), new Object[]
                {
                        BitMath.keyAt(22),
                        "M 0 0 C 0.033 0 0.06 0.03597 0.06 0.07993 C 0.06 0.13188 0.03 0.15053 0.012 0.15852 L -0.012 0.16651 C -0.03 0.17451 -0.06 0.19449 -0.06 0.2531 C -0.06 0.2904 -0.033 0.33302 0 0.33302 C 0.033 0.33302 0.06 0.2904 0.06 0.2531 C 0.06 0.19449 0.03 0.17451 0.012 0.16651 L -0.012 0.15852 C -0.03 0.15053 -0.06 0.13188 -0.06 0.07993 C -0.06 0.03597 -0.033 0 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(76), new Object[]
                {
                        BitMath.keyAt(23),
                        "M 0 0 C 0.072 0.07726 0.1 0.20248 0.077 0.31704 C -0.015 0.31038 -0.093 0.23045 -0.125 0.12122 C -0.047 0.05328 0.051 0.05728 0.125 0.12122 C 0.092 0.23711 0.011 0.31038 -0.077 0.31704 C -0.101 0.19715 -0.068 0.0746 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(93), new Object[]
                {
                        BitMath.keyAt(24),
                        "M 0 0 C 0.023 0.00133 0.042 0.01199 0.052 0.02797 L 0.075 0.06527 C 0.08 0.07327 0.088 0.07726 0.098 0.07726 C 0.112 0.07726 0.124 0.0666 0.125 0.05062 C 0.124 0.0373 0.112 0.02531 0.098 0.02531 C 0.088 0.02531 0.08 0.03064 0.075 0.0373 L 0.052 0.0746 C 0.042 0.09058 0.023 0.10124 0 0.10257 C -0.023 0.10124 -0.042 0.09058 -0.052 0.0746 L -0.075 0.0373 C -0.08 0.03064 -0.088 0.02531 -0.098 0.02531 C -0.112 0.02531 -0.124 0.0373 -0.125 0.05062 C -0.124 0.0666 -0.112 0.07726 -0.098 0.07726 C -0.088 0.07726 -0.08 0.07327 -0.075 0.06527 L -0.052 0.02797 C -0.042 0.01199 -0.023 0.00133 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(69), new Object[]
                {
                        BitMath.keyAt(25),
                        "M 0 0 C -0.022 -0.02265 -0.033 -0.06128 -0.027 -0.09991 C -0.024 -0.11323 -0.02 -0.12655 -0.014 -0.13721 C -0.01 -0.10657 0.004 -0.07859 0.025 -0.06128 C 0.025 -0.09858 0.041 -0.13454 0.068 -0.15053 C 0.077 -0.15719 0.087 -0.15985 0.097 -0.16118 C 0.082 -0.13854 0.074 -0.10657 0.077 -0.07327 C 0.099 -0.09724 0.13 -0.10257 0.157 -0.08525 C 0.166 -0.07993 0.175 -0.0706 0.181 -0.06128 C 0.158 -0.06394 0.134 -0.05195 0.117 -0.02797 C 0.144 -0.01998 0.167 0.00799 0.174 0.04662 C 0.176 0.05994 0.176 0.07327 0.174 0.08659 C 0.161 0.06128 0.139 0.04396 0.115 0.0413 C 0.127 0.0746 0.124 0.11589 0.106 0.14653 C 0.099 0.15719 0.091 0.16651 0.082 0.17184 C 0.089 0.14253 0.085 0.10923 0.072 0.08259 C 0.06 0.11589 0.034 0.13854 0.004 0.13854 C -0.007 0.13854 -0.017 0.13587 -0.026 0.13055 C -0.004 0.11989 0.013 0.09458 0.021 0.06394 C -0.007 0.07193 -0.036 0.05994 -0.055 0.02931 C -0.062 0.01732 -0.066 0.00533 -0.069 -0.00799 C -0.049 0.00932 -0.023 0.01199 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(89), new Object[]
                {
                        BitMath.keyAt(26),
                        "M 0 0 C 0 0.04396 0.027 0.07993 0.06 0.07993 C 0.099 0.07993 0.113 0.03996 0.119 0.01599 L 0.125 -0.01599 C 0.131 -0.03996 0.146 -0.07993 0.19 -0.07993 C 0.218 -0.07993 0.25 -0.04396 0.25 0 C 0.25 0.04396 0.218 0.07993 0.19 0.07993 C 0.146 0.07993 0.131 0.03996 0.125 0.01599 L 0.119 -0.01599 C 0.113 -0.03996 0.099 -0.07993 0.06 -0.07993 C 0.027 -0.07993 0 -0.04396 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(97), new Object[]
                {
                        BitMath.keyAt(27),
                        "M 0 0 C 0.038 0 0.069 0.0413 0.069 0.09191 C 0.069 0.12522 0.056 0.15452 0.037 0.17184 C 0.037 0.17184 0.036 0.17184 0.036 0.17184 C 0.029 0.1785 0.025 0.18916 0.025 0.20115 C 0.025 0.2118 0.029 0.22113 0.034 0.22779 C 0.042 0.23845 0.047 0.25443 0.047 0.27042 C 0.047 0.30505 0.026 0.33302 0 0.33302 C -0.026 0.33302 -0.047 0.30505 -0.047 0.27042 C -0.047 0.25443 -0.042 0.23845 -0.034 0.22779 C -0.029 0.22113 -0.026 0.2118 -0.026 0.20115 C -0.026 0.18916 -0.03 0.1785 -0.036 0.17184 C -0.036 0.17184 -0.037 0.17184 -0.037 0.17184 C -0.057 0.15452 -0.07 0.12522 -0.07 0.09191 C -0.07 0.0413 -0.039 0 0 0 C 0 0 0 0 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(83), new Object[]
                {
                        BitMath.keyAt(28),
                        "M 0 0 C 0.017 0 0.031 0.01865 0.031 0.0413 C 0.031 0.06527 0.017 0.08392 0 0.08392 C -0.017 0.08392 -0.031 0.10257 -0.031 0.12522 C -0.031 0.14786 -0.017 0.16651 0 0.16651 C 0.017 0.16651 0.031 0.18516 0.031 0.20781 C 0.031 0.23045 0.017 0.2491 0 0.2491 C -0.017 0.2491 -0.031 0.26775 -0.031 0.29173 C -0.031 0.31438 -0.017 0.33302 0 0.33302 C 0.017 0.33302 0.031 0.31438 0.031 0.29173 C 0.031 0.26775 0.017 0.2491 0 0.2491 C -0.017 0.2491 -0.031 0.23045 -0.031 0.20781 C -0.031 0.18516 -0.017 0.16651 0 0.16651 C 0.017 0.16651 0.031 0.14786 0.031 0.12522 C 0.031 0.10257 0.017 0.08392 0 0.08392 C -0.017 0.08392 -0.031 0.06527 -0.031 0.0413 C -0.031 0.01865 -0.017 0 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(94), new Object[]
                {
                        BitMath.keyAt(29),
                        "M 0 0 C 0.007 -0.01332 0.014 -0.02797 0.021 -0.04662 C 0.04 -0.09991 0.045 -0.15186 0.031 -0.15985 C 0.017 -0.16918 -0.01 -0.13188 -0.029 -0.07859 C -0.039 -0.05062 -0.045 -0.02398 -0.047 -0.004 C -0.05 0.01199 -0.051 0.02797 -0.051 0.04662 C -0.051 0.10657 -0.038 0.15586 -0.023 0.15586 C -0.008 0.15586 0.005 0.10657 0.005 0.04662 C 0.005 0.01865 0.002 -0.00799 -0.003 -0.02664 C -0.005 -0.04263 -0.01 -0.05994 -0.016 -0.07726 C -0.036 -0.13188 -0.063 -0.16918 -0.077 -0.15985 C -0.091 -0.15053 -0.086 -0.09991 -0.066 -0.04529 C -0.058 -0.01998 -0.047 0.00133 -0.036 0.01599 C -0.028 0.02931 -0.019 0.0413 -0.007 0.05328 C 0.029 0.09191 0.065 0.10923 0.075 0.09325 C 0.084 0.07726 0.064 0.0333 0.028 -0.004 C 0.013 -0.01998 -0.003 -0.03197 -0.016 -0.03996 C -0.028 -0.04796 -0.043 -0.05462 -0.059 -0.05861 C -0.103 -0.07193 -0.141 -0.06794 -0.144 -0.04662 C -0.148 -0.02664 -0.115 0 -0.071 0.01332 C -0.051 0.01865 -0.032 0.02131 -0.017 0.01998 C -0.004 0.01998 0.01 0.01732 0.025 0.01332 C 0.069 0 0.102 -0.02797 0.098 -0.04796 C 0.095 -0.06794 0.057 -0.07327 0.013 -0.05994 C -0.008 -0.05328 -0.027 -0.04396 -0.04 -0.0333 C -0.051 -0.02531 -0.062 -0.01599 -0.074 -0.004 C -0.109 0.03463 -0.13 0.07726 -0.12 0.09325 C -0.111 0.10923 -0.074 0.09191 -0.039 0.05462 C -0.022 0.03597 -0.008 0.01732 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(111), new Object[]
                {
                        BitMath.keyAt(30),
                        "M 0 0 C 0 0 0.017 -0.08659 0.017 -0.08659 C 0.034 -0.15719 0.061 -0.18516 0.1 -0.18516 C 0.12 -0.18516 0.138 -0.17451 0.152 -0.15719 C 0.162 -0.1452 0.174 -0.13854 0.187 -0.13854 C 0.212 -0.13854 0.233 -0.16252 0.241 -0.19715 C 0.241 -0.19715 0.25 -0.23845 0.25 -0.23845 C 0.25 -0.23845 0.232 -0.15053 0.232 -0.15053 C 0.215 -0.08126 0.188 -0.05328 0.15 -0.05328 C 0.13 -0.05328 0.111 -0.06394 0.096 -0.08259 C 0.087 -0.09325 0.075 -0.09991 0.063 -0.09991 C 0.038 -0.09991 0.017 -0.07593 0.009 -0.0413 C 0.009 -0.0413 0 0 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(66), new Object[]
                {
                        BitMath.keyAt(31),
                        "M 0 0 C 0.002 -0.004 0.012 -0.04529 0.037 -0.04263 C 0.075 -0.03863 0.09 -0.00932 0.125 -0.03863 C 0.147 -0.05595 0.173 -0.09991 0.192 -0.09858 C 0.235 -0.09724 0.244 -0.05195 0.244 -0.01066 C 0.245 0.04796 0.189 0.09724 0.121 0.10257 C 0.052 0.10657 -0.005 0.04396 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(99), new Object[]
                {
                        BitMath.keyAt(32),
                        "M 0 0 C -0.118 -0.15719 0.132 -0.15719 0.011 0 C 0.132 -0.15719 0.132 0.17584 0.011 0.01465 C 0.132 0.17584 -0.118 0.17584 0 0.01465 C -0.118 0.17584 -0.118 -0.15719 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(91), new Object[]
                {
                        BitMath.keyAt(33),
                        "M 0 0 C 0.015 0.03197 0.037 0.06527 0.055 0.07859 C 0.082 0.09991 0.108 0.1079 0.113 0.09724 C 0.117 0.08659 0.099 0.05994 0.072 0.03863 C 0.054 0.02531 0.021 0.01599 -0.008 0.01465 C -0.036 0.01599 -0.07 0.02531 -0.088 0.03863 C -0.115 0.05994 -0.133 0.08659 -0.128 0.09724 C -0.123 0.1079 -0.097 0.09991 -0.071 0.07859 C -0.053 0.06527 -0.03 0.03197 -0.016 0 C -0.001 -0.0333 0.009 -0.07726 0.009 -0.10524 C 0.009 -0.14786 0.002 -0.18117 -0.008 -0.18117 C -0.017 -0.18117 -0.025 -0.14786 -0.025 -0.10524 C -0.025 -0.07726 -0.014 -0.0333 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(90), new Object[]
                {
                        BitMath.keyAt(34),
                        "M 0 0 C 0.004 -0.00533 0.01 -0.008 0.015 -0.008 C 0.022 -0.008 0.029 -0.004 0.033 0.00267 C 0.05 0.02933 0.063 0.088 0.063 0.15733 C 0.063 0.15733 0.063 0.15867 0.063 0.15867 C 0.063 0.15867 0.063 0.16 0.063 0.16 C 0.063 0.22933 0.05 0.28933 0.033 0.316 C 0.029 0.32133 0.022 0.32533 0.015 0.32533 C 0.01 0.32533 0.004 0.32267 0 0.31733 C -0.004 0.312 -0.006 0.30533 -0.006 0.29733 C -0.006 0.288 -0.003 0.28 0.002 0.27467 C 0.022 0.25067 0.066 0.23333 0.118 0.23333 C 0.118 0.23333 0.119 0.23333 0.119 0.23333 C 0.119 0.23333 0.12 0.23333 0.12 0.23333 C 0.172 0.23333 0.217 0.25067 0.237 0.27467 C 0.241 0.28 0.244 0.288 0.244 0.29733 C 0.244 0.30533 0.242 0.312 0.238 0.31733 C 0.234 0.32267 0.229 0.32533 0.223 0.32533 C 0.216 0.32533 0.21 0.32133 0.206 0.316 C 0.188 0.28933 0.175 0.22933 0.175 0.16 C 0.175 0.16 0.175 0.15867 0.175 0.15867 C 0.175 0.15867 0.175 0.15733 0.175 0.15733 C 0.175 0.088 0.188 0.02933 0.206 0.00133 C 0.21 -0.004 0.216 -0.008 0.223 -0.008 C 0.229 -0.008 0.234 -0.00533 0.238 0 C 0.242 0.00533 0.244 0.01333 0.244 0.02 C 0.244 0.02933 0.241 0.03733 0.237 0.044 C 0.217 0.06667 0.172 0.084 0.12 0.084 C 0.12 0.084 0.12 0.084 0.119 0.084 C 0.119 0.084 0.118 0.084 0.118 0.084 C 0.066 0.084 0.022 0.06667 0.002 0.044 C -0.003 0.03733 -0.006 0.02933 -0.006 0.02 C -0.006 0.01333 -0.004 0.00533 0 0 Z"
                });
        motionPathEffects.addItem(BitMath.keyAt(92), new Object[]
                {
                        BitMath.keyAt(35),
                        "M 0 0 L -0.25 0 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(115), new Object[]
                {
                        BitMath.keyAt(36),
                        "M 0 0 L 0 0.16651 C 0 0.24111 0.069 0.33302 0.125 0.33302 L 0.25 0.33302 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(62), new Object[]
                {
                        BitMath.keyAt(37),
                        "M 0 0 L 0.067 0.05328 C 0.081 0.06527 0.102 0.07193 0.124 0.07193 C 0.149 0.07193 0.169 0.06527 0.183 0.05328 L 0.25 0 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(122), new Object[]
                {
                        BitMath.keyAt(38),
                        "M 0 0 L 0.016 0.13188 L 0.031 0 L 0.047 0.13188 L 0.063 0 L 0.078 0.13188 L 0.094 0 L 0.109 0.13188 L 0.125 0 L 0.141 0.13188 L 0.156 0 L 0.172 0.13188 L 0.187 0 L 0.203 0.13188 L 0.219 0 L 0.234 0.13188 L 0.25 0 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(104), new Object[]
                {
                        BitMath.keyAt(39),
                        "M 0 0 C 0 0.04662 0.028 0.08259 0.062 0.08259 C 0.097 0.08259 0.125 0.04662 0.125 0 C 0.125 -0.04662 0.153 -0.08259 0.188 -0.08259 C 0.222 -0.08259 0.25 -0.04662 0.25 0 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(105), new Object[]
                {
                        BitMath.keyAt(40),
                        "M 0 0 C 0.003 -0.02531 0.007 -0.04929 0.015 -0.04929 C 0.024 -0.04929 0.027 -0.02531 0.03 0 C 0.034 0.02797 0.037 0.05595 0.047 0.05595 C 0.056 0.05595 0.059 0.02797 0.063 0 C 0.065 -0.02531 0.069 -0.04929 0.078 -0.04929 C 0.086 -0.04929 0.09 -0.02531 0.093 0 C 0.096 0.02797 0.1 0.05595 0.109 0.05595 C 0.118 0.05595 0.125 0 0.125 0 C 0.128 -0.02531 0.131 -0.04929 0.14 -0.04929 C 0.149 -0.04929 0.152 -0.02531 0.155 0 C 0.159 0.02797 0.162 0.05595 0.172 0.05595 C 0.181 0.05595 0.184 0.02797 0.187 0 C 0.191 -0.02531 0.194 -0.04929 0.203 -0.04929 C 0.211 -0.04929 0.215 -0.02531 0.218 0 C 0.221 0.02797 0.225 0.05595 0.234 0.05595 C 0.243 0.05595 0.246 0.02797 0.25 0 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(67), new Object[]
                {
                        BitMath.keyAt(41),
                        "M 0 0 c -0.004 -0.01066 -0.018 -0.02131 -0.023 -0.02131 c -0.031 0 -0.063 0.16651 -0.063 0.33302 c 0 -0.08392 -0.016 -0.16651 -0.031 -0.16651 c -0.016 0 -0.031 0.08392 -0.031 0.16651 c 0 -0.0413 -0.008 -0.08392 -0.016 -0.08392 c -0.008 0 -0.016 0.0413 -0.016 0.08392 c 0 -0.02131 -0.004 -0.0413 -0.008 -0.0413 c -0.004 0 -0.008 0.02131 -0.008 0.0413 c 0 -0.01066 -0.002 -0.02131 -0.004 -0.02131 c -0.001 0 -0.004 0.01066 -0.004 0.02131 c 0 -0.00533 -0.001 -0.01066 -0.002 -0.01066 c 0 -0.00133 -0.002 0.00533 -0.002 0.01066 c 0 -0.00266 0 -0.00533 -0.001 -0.00533 c 0 0.00133 -0.001 0.00266 -0.001 0.00533 c 0 -0.00133 0 -0.00266 0 -0.004 c -0.001 0 -0.001 0.00133 -0.001 0.00266 c -0.001 0 -0.001 -0.00133 -0.001 -0.00266 c -0.001 0 -0.001 0.00133 -0.001 0.00266 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(81), new Object[]
                {
                        BitMath.keyAt(42),
                        "M 0 0 L 0 0.33302 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(116), new Object[]
                {
                        BitMath.keyAt(43),
                        "M 0 0 L 0.125 0 C 0.181 0 0.25 -0.09191 0.25 -0.16651 L 0.25 -0.33302 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(65), new Object[]
                {
                        BitMath.keyAt(44),
                        "M 0 0 L 0.067 -0.05328 C 0.081 -0.06527 0.102 -0.07193 0.124 -0.07193 C 0.149 -0.07193 0.169 -0.06527 0.183 -0.05328 L 0.25 0 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(87), new Object[]
                {
                        BitMath.keyAt(45),
                        "M 0 0 L 0.017 0 C 0.025 0 0.034 -0.01865 0.042 -0.02131 C 0.048 -0.02131 0.059 -0.004 0.064 -0.004 C 0.071 -0.004 0.078 -0.00932 0.091 -0.00932 L 0.1 -0.2158 L 0.11 0.0333 L 0.122 0 L 0.132 -0.00932 L 0.156 -0.00133 C 0.167 -0.00533 0.176 -0.02265 0.187 -0.02931 C 0.191 -0.03064 0.2 -0.03197 0.206 -0.02931 C 0.212 -0.02664 0.217 -0.00799 0.219 -0.00666 C 0.222 -0.00133 0.229 -0.00666 0.233 -0.004 L 0.239 0 L 0.25 0 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(107), new Object[]
                {
                        BitMath.keyAt(46),
                        "M 0 0 C -0.004 -0.08925 0.046 -0.16651 0.113 -0.17184 C 0.177 -0.1785 0.237 -0.11856 0.241 -0.03197 C 0.246 0.04796 0.204 0.12255 0.144 0.12788 C 0.089 0.13188 0.037 0.08259 0.033 0.00799 C 0.029 -0.05994 0.064 -0.12389 0.115 -0.12921 C 0.162 -0.13321 0.206 -0.09191 0.209 -0.02931 C 0.212 0.02664 0.184 0.08126 0.142 0.08392 C 0.104 0.08792 0.068 0.05595 0.065 0.00533 C 0.063 -0.03996 0.084 -0.08392 0.117 -0.08659 C 0.146 -0.08925 0.175 -0.06527 0.177 -0.02664 C 0.179 0.00666 0.164 0.03863 0.14 0.0413 C 0.12 0.04396 0.099 0.02931 0.098 0.00266 C 0.096 -0.01865 0.104 -0.0413 0.119 -0.04396 C 0.131 -0.04396 0.143 -0.03863 0.145 -0.02398 C 0.146 -0.01465 0.144 -0.00533 0.138 -0.00133 C 0.135 0 0.133 0 0.13 -0.00133 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(121), new Object[]
                {
                        BitMath.keyAt(47),
                        "M 0 0 C 0.002 0.08392 0.009 0.14387 0.016 0.14387 C 0.023 0.14387 0.029 0.08392 0.031 0 C 0.034 0.08392 0.04 0.14387 0.047 0.14387 C 0.054 0.14387 0.06 0.08392 0.062 0 C 0.065 0.08392 0.071 0.14387 0.078 0.14387 C 0.085 0.14387 0.092 0.08392 0.094 0 C 0.096 0.08392 0.102 0.14387 0.11 0.14387 C 0.116 0.14387 0.123 0.08392 0.125 0 C 0.127 0.08392 0.134 0.14387 0.141 0.14387 C 0.148 0.14387 0.154 0.08392 0.156 0 C 0.159 0.08392 0.165 0.14387 0.172 0.14387 C 0.179 0.14387 0.185 0.08392 0.188 0 C 0.19 0.08392 0.196 0.14387 0.203 0.14387 C 0.21 0.14387 0.217 0.08392 0.219 0 C 0.221 0.08392 0.227 0.14387 0.235 0.14387 C 0.242 0.14387 0.248 0.08392 0.25 0 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(74), new Object[]
                {
                        BitMath.keyAt(48),
                        "M 0 0 C 0.008 0.01066 0.017 0.02131 0.021 0.03463 C 0.025 0.04929 0.027 0.0666 0.029 0.08392 C 0.031 0.10124 0.029 0.11589 0.027 0.13188 C 0.025 0.14653 0.022 0.16252 0.015 0.17584 C 0.009 0.18916 -0.001 0.19981 -0.012 0.20781 C -0.022 0.2158 -0.034 0.22113 -0.046 0.22379 C -0.058 0.22646 -0.07 0.22646 -0.081 0.22379 C -0.093 0.22113 -0.104 0.21447 -0.113 0.20381 C -0.122 0.19449 -0.13 0.1825 -0.134 0.16784 C -0.139 0.15452 -0.141 0.13587 -0.141 0.12122 C -0.142 0.10657 -0.141 0.08925 -0.136 0.0746 C -0.131 0.06128 -0.122 0.05062 -0.11 0.04529 C -0.098 0.0413 -0.086 0.04662 -0.078 0.05595 C -0.071 0.06527 -0.066 0.07993 -0.065 0.09724 C -0.065 0.11456 -0.066 0.13055 -0.071 0.14387 C -0.076 0.15719 -0.075 0.15985 -0.095 0.17717 C -0.113 0.19582 -0.131 0.19049 -0.142 0.19182 C -0.153 0.19182 -0.162 0.18649 -0.173 0.18117 C -0.185 0.17451 -0.195 0.16252 -0.202 0.15186 C -0.209 0.1412 -0.212 0.12788 -0.216 0.10657 C -0.219 0.08525 -0.219 0.0746 -0.219 0.05861 C -0.219 0.04263 -0.219 0.02664 -0.219 0.01066 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(78), new Object[]
                {
                        BitMath.keyAt(49),
                        "M 0 0 L 0.25 0.33302 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(114), new Object[]
                {
                        BitMath.keyAt(50),
                        "M 0 0 L 0.125 0 C 0.181 0 0.25 0.09191 0.25 0.16651 L 0.25 0.33302 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(63), new Object[]
                {
                        BitMath.keyAt(51),
                        "M 0 0 L -0.04 0.08925 C -0.049 0.1079 -0.054 0.13587 -0.054 0.16518 C -0.054 0.19848 -0.049 0.22512 -0.04 0.24377 L 0 0.33302 E"
                });
        // This path is split into two literals joined with no separator, so the first piece has to
        // end in a space. Otherwise its last number would run into the first number of the second
        // piece.
        motionPathEffects.addItem(BitMath.keyAt(85), new Object[]
                {
                        BitMath.keyAt(52),
                        Strings.concat(new String[]{"M 0 0 C -0.001 0.0333 0.06 0.06261 0.137 0.06394 C 0.198 0.0666 0.248 0.05062 0.249 0.03064 C 0.249 0.01066 0.2 -0.00799 0.138 -0.00932 C 0.107 -0.00932 0.079 -0.00666 0.059 0 C 0.03 0.00932 0.013 0.02398 0.013 0.0413 C 0.013 0.05062 0.018 0.05994 0.027 0.06794 C 0.048 0.08525 0.089 0.09724 0.136 0.09858 C 0.191 0.10124 0.236 0.08659 0.236 0.06927 C 0.237 0.05062 0.192 0.03463 0.137 0.03197 C 0.109 0.03197 0.084 0.03463 0.065 0.03996 C 0.04 0.04929 0.024 0.06394 0.024 0.07859 C 0.024 0.08659 0.029 0.09458 0.037 0.10257 C 0.056 0.11722 0.092 0.12921 0.135 0.13055 C 0.185 0.13188 0.225 0.11856 0.225 0.10257 C 0.226 0.08659 0.186 0.07193 0.136 0.0706 C 0.111 0.06927 0.088 0.07193 0.071 0.07726 C 0.048 0.08525 0.035 0.09724 0.035 0.1119 C 0.035 0.11856 0.039 0.12655 0.046 0.13321 C 0.063 0.14653 0.096 0.15719 0.134 0.15852 C 0.179 0.15852 0.215 0.14786 0.215 0.13321 C 0.215 0.11856 0.18 0.10524 0.135 0.1039 C 0.113 0.1039 0.092 0.10657 0.077 0.11056 C 0.056 0.11722 0.044 0.12921 0.043 0.1412 C 0.043 0.14786 0.048 0.15452 0.054 0.15985 C 0.069 0.17317 0.099 0.1825 0.133 0.1825 C 0.173 0.18383 0.206 0.17451 0.206 0.16118 C 0.207 0.14786 0.174 0.13587 0.134 0.13454 C 0.114 0.13454 0.095 0.13587 0.082 0.1412 C 0.063 0.14653 0.052 0.15719 0.052 0.16784 C 0.052 0.17451 0.055 0.17983 0.061 0.18516 C 0.075 0.19715 0.101 0.20514 0.132 0.20648 C 0.169 0.20648 0.198 0.19848 0.198 0.18649 C 0.199 0.17451 0.17 0.16385 0.133 0.16252 C 0.115 0.16252 0.099 0.16385 0.087 0.16784 C 0.07 0.17317 0.06 0.1825 0.06 0.19315 C 0.06 0.19848 0.063 0.20248 0.068 0.20781 C 0.08 0.21846 0.104 0.22512 0.132 0.22646 C 0.165 0.22779 0.191 0.2198 0.191 0.20781 C 0.191 0.19848 0.166 0.18783 0.133 0.18783 C 0.116 0.18649 0.101 0.18916 0.09 0.19182 C 0.075 0.19715 0.066 0.20514 0.066 0.21447 C 0.066 0.2198 0.069 0.22379 0.074 0.22779 C 0.085 0.23711 0.107 0.24377 0.131 0.24511 C 0.161 0.24644 0.185 0.23845 0.185 0.22912 C 0.185 0.21846 0.161 0.21047 0.132 0.20914 C 0.118 0.20914 0.104 0.21047 ",
                                "0.094 0.21447 C 0.08 0.21846 0.072 0.22512 0.072 0.23445 C 0.072 0.23845 0.075 0.24244 0.079 0.24644 C 0.089 0.25443 0.108 0.26109 0.131 0.26109 C 0.157 0.26242 0.179 0.25576 0.179 0.24644 C 0.179 0.23845 0.158 0.23045 0.131 0.23045 C 0.119 0.22912 0.106 0.23045 0.097 0.23312 C 0.085 0.23845 0.078 0.24511 0.078 0.25177 C 0.078 0.25576 0.08 0.25976 0.084 0.26242 C 0.093 0.27042 0.11 0.27574 0.131 0.27708 C 0.155 0.27708 0.174 0.27042 0.174 0.26376 C 0.174 0.25576 0.155 0.24777 0.131 0.24777 C 0.119 0.24777 0.108 0.2491 0.101 0.25177 C 0.089 0.25443 0.083 0.26109 0.083 0.26775 C 0.083 0.27042 0.085 0.27441 0.088 0.27708 C 0.096 0.28507 0.112 0.28907 0.13 0.2904 C 0.152 0.2904 0.169 0.28507 0.169 0.27841 C 0.169 0.27042 0.152 0.26509 0.131 0.26376 C 0.12 0.26376 0.11 0.26509 0.103 0.26775 C 0.093 0.27042 0.087 0.27574 0.087 0.28241 C 0.087 0.28507 0.089 0.28773 0.092 0.2904 E"})
                });
        motionPathEffects.addItem(BitMath.keyAt(108), new Object[]
                {
                        BitMath.keyAt(53),
                        "M 0 0 C -0.066 0.00799 -0.115 0.02797 -0.115 0.04396 C -0.115 0.05861 -0.067 0.06927 -0.003 0.06927 C 0.061 0.06927 0.115 0.05861 0.115 0.04396 C 0.115 0.02797 0.059 0.02398 -0.005 0.03463 C -0.068 0.04662 -0.115 0.0666 -0.115 0.08126 C -0.115 0.09591 -0.066 0.1079 -0.003 0.1079 C 0.061 0.1079 0.115 0.09591 0.115 0.08126 C 0.115 0.0666 0.059 0.06261 -0.004 0.07327 C -0.068 0.08392 -0.115 0.1039 -0.115 0.11856 C -0.115 0.13454 -0.066 0.14653 -0.002 0.14653 C 0.061 0.14653 0.115 0.13454 0.115 0.11856 C 0.115 0.10524 0.059 0.10124 -0.004 0.11056 C -0.067 0.12122 -0.115 0.14253 -0.115 0.15719 C -0.115 0.17184 -0.065 0.18383 -0.002 0.18383 C 0.063 0.18383 0.115 0.17184 0.115 0.15719 C 0.115 0.14253 0.06 0.13854 -0.003 0.1492 C -0.066 0.15985 -0.115 0.17983 -0.115 0.19449 C -0.115 0.21047 -0.065 0.22113 -0.001 0.22113 C 0.063 0.22113 0.115 0.20914 0.115 0.19449 C 0.115 0.17983 0.06 0.17584 -0.003 0.18649 C -0.066 0.19715 -0.115 0.21846 -0.115 0.23179 C -0.115 0.24644 -0.064 0.25843 -0.001 0.25843 C 0.063 0.25843 0.115 0.24644 0.115 0.23179 C 0.115 0.21846 0.061 0.21447 -0.003 0.22379 C -0.066 0.23445 -0.115 0.25576 -0.115 0.27042 C -0.115 0.28374 -0.064 0.29706 0 0.29706 C 0.064 0.29706 0.115 0.28507 0.115 0.27042 C 0.115 0.25576 0.061 0.25177 -0.002 0.26242 C -0.065 0.27308 -0.116 0.29306 -0.115 0.30772 C -0.114 0.32237 -0.064 0.33302 0 0.33302 C 0.064 0.33302 0.115 0.32104 0.115 0.30638 C 0.115 0.29306 0.063 0.28907 0 0.30105 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(68), new Object[]
                {
                        BitMath.keyAt(54),
                        "M 0 0 c 0.004 -0.01066 0.018 -0.02131 0.023 -0.02131 c 0.031 0 0.063 0.16651 0.063 0.33302 c 0 -0.08392 0.016 -0.16651 0.031 -0.16651 c 0.016 0 0.031 0.08392 0.031 0.16651 c 0 -0.0413 0.008 -0.08392 0.016 -0.08392 c 0.008 0 0.016 0.0413 0.016 0.08392 c 0 -0.02131 0.004 -0.0413 0.008 -0.0413 c 0.004 0 0.008 0.02131 0.008 0.0413 c 0 -0.01066 0.002 -0.02131 0.004 -0.02131 c 0.001 0 0.004 0.01066 0.004 0.02131 c 0 -0.00533 0.001 -0.01066 0.002 -0.01066 c 0 0.00133 0.002 0.00533 0.002 0.01066 c 0 -0.00266 0 -0.00533 0.001 -0.00533 c 0 0.00133 0.001 0.00266 0.001 0.00533 c 0 -0.00133 0 -0.00266 0 -0.004 c 0.001 0 0.001 0.00133 0.001 0.00266 c 0.001 0 0.001 -0.00133 0.001 -0.00266 c 0.001 0 0.001 0.00133 0.001 0.00266 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(106), new Object[]
                {
                        BitMath.keyAt(55),
                        "M 0 0 C 0.004 -0.08925 -0.046 -0.16651 -0.113 -0.17184 C -0.177 -0.1785 -0.237 -0.11856 -0.241 -0.03197 C -0.246 0.04796 -0.204 0.12255 -0.144 0.12788 C -0.089 0.13188 -0.037 0.08259 -0.033 0.00799 C -0.029 -0.05994 -0.064 -0.12389 -0.115 -0.12921 C -0.162 -0.13321 -0.206 -0.09191 -0.209 -0.02931 C -0.212 0.02664 -0.184 0.08126 -0.142 0.08392 C -0.104 0.08792 -0.068 0.05595 -0.065 0.00533 C -0.063 -0.03996 -0.084 -0.08392 -0.117 -0.08659 C -0.146 -0.08925 -0.175 -0.06527 -0.177 -0.02664 C -0.179 0.00666 -0.164 0.03863 -0.14 0.0413 C -0.12 0.04396 -0.099 0.02931 -0.098 0.00266 C -0.096 -0.01865 -0.104 -0.0413 -0.119 -0.04396 C -0.131 -0.04396 -0.143 -0.03863 -0.145 -0.02398 C -0.146 -0.01465 -0.144 -0.00533 -0.138 -0.00133 C -0.135 0 -0.133 0 -0.13 -0.00133 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(79), new Object[]
                {
                        BitMath.keyAt(56),
                        "M 0 0 L 0.25 -0.33302 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(117), new Object[]
                {
                        BitMath.keyAt(57),
                        "M 0 0 L 0 -0.16651 C 0 -0.24111 0.069 -0.33302 0.125 -0.33302 L 0.25 -0.33302 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(64), new Object[]
                {
                        BitMath.keyAt(58),
                        "M 0 0 L 0.04 0.08925 C 0.049 0.1079 0.054 0.13587 0.054 0.16518 C 0.054 0.19848 0.049 0.22512 0.04 0.24377 L 0 0.33302 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(103), new Object[]
                {
                        BitMath.keyAt(59),
                        "M 0 0 C 0 -0.04662 0.028 -0.08259 0.062 -0.08259 C 0.097 -0.08259 0.125 -0.04662 0.125 0 C 0.125 0.04662 0.153 0.08259 0.188 0.08259 C 0.222 0.08259 0.25 0.04662 0.25 0 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(77), new Object[]
                {
                        BitMath.keyAt(60),
                        "M 0 0 C 0.002 0.0706 0.007 0.16918 0.025 0.16784 C 0.051 0.16784 0.053 -0.16252 0.084 -0.16385 C 0.112 -0.16385 0.097 0.12522 0.124 0.12389 C 0.152 0.12389 0.137 -0.08525 0.167 -0.08525 C 0.194 -0.08525 0.179 0.05595 0.203 0.05595 C 0.226 0.05595 0.214 -0.05195 0.235 -0.05195 C 0.247 -0.05195 0.248 -0.02265 0.249 0 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(75), new Object[]
                {
                        BitMath.keyAt(61),
                        "M 0 0 C -0.008 0.01066 -0.017 0.02131 -0.021 0.03463 C -0.025 0.04929 -0.027 0.0666 -0.029 0.08392 C -0.031 0.10124 -0.029 0.11589 -0.027 0.13188 C -0.025 0.14653 -0.022 0.16252 -0.015 0.17584 C -0.009 0.18916 0.001 0.19981 0.012 0.20781 C 0.022 0.2158 0.034 0.22113 0.046 0.22379 C 0.058 0.22646 0.07 0.22646 0.081 0.22379 C 0.093 0.22113 0.104 0.21447 0.113 0.20381 C 0.122 0.19449 0.13 0.1825 0.134 0.16784 C 0.139 0.15452 0.141 0.13587 0.141 0.12122 C 0.142 0.10657 0.141 0.08925 0.136 0.0746 C 0.131 0.06128 0.122 0.05062 0.11 0.04529 C 0.098 0.0413 0.086 0.04662 0.078 0.05595 C 0.071 0.06527 0.066 0.07993 0.065 0.09724 C 0.065 0.11456 0.066 0.13055 0.071 0.14387 C 0.076 0.15719 0.075 0.15985 0.095 0.17717 C 0.113 0.19582 0.131 0.19049 0.142 0.19182 C 0.153 0.19182 0.162 0.18649 0.173 0.18117 C 0.185 0.17451 0.195 0.16252 0.202 0.15186 C 0.209 0.1412 0.212 0.12788 0.216 0.10657 C 0.219 0.08525 0.219 0.0746 0.219 0.05861 C 0.219 0.04263 0.219 0.02664 0.219 0.01066 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(110), new Object[]
                {
                        BitMath.keyAt(62),
                        "M 0 0 l 0.036 0 l 0 0.04796 l 0.036 0 l 0 0.04796 l 0.036 0 l 0 0.04796 l 0.036 0 l 0 0.04796 l 0.036 0 l 0 0.04796 l 0.036 0 l 0 0.04796 l 0.036 0 l 0 0.04796 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(101), new Object[]
                {
                        BitMath.keyAt(63),
                        "M 0 0 L 0.25 0 E"
                });
        motionPathEffects.addItem(BitMath.keyAt(118), new Object[]
                {
                        BitMath.keyAt(64),
                        "M 0 0 L 0 -0.33302 E"
                });
        // Media call types map to preset ids. The templates in buildEffectXml hard-code presetID 2
        // for 55, 1 for 56 and 3 for 57, which mirror the numbers these entries are built from, so
        // a change to either side must be made in both.
        mediaCallEffects.addItem(BitMath.keyAt(56), BitMath.keyAt(1));
        mediaCallEffects.addItem(BitMath.keyAt(55), BitMath.keyAt(2));
        mediaCallEffects.addItem(BitMath.keyAt(57), BitMath.keyAt(3));
        // Read in two directions: getValueById looks up a value by key, and findKeyByValue scans
        // the values. Values repeat across keys, for example 6 for 4, 8 and 12, 10 for 1, 9 and
        // 20, and 1 for 14, 27, 36 and 45, which is why value-to-key lookups need the entry's
        // alias bytes to disambiguate.
        enumAliases.addItem(BitMath.keyAt(0), BitMath.keyAt(0));
        enumAliases.addItem(BitMath.keyAt(1), BitMath.keyAt(10));
        enumAliases.addItem(BitMath.keyAt(2), BitMath.keyAt(4));
        enumAliases.addItem(BitMath.keyAt(3), BitMath.keyAt(12));
        enumAliases.addItem(BitMath.keyAt(4), BitMath.keyAt(6));
        enumAliases.addItem(BitMath.keyAt(8), BitMath.keyAt(6));
        enumAliases.addItem(BitMath.keyAt(9), BitMath.keyAt(10));
        enumAliases.addItem(BitMath.keyAt(10), BitMath.keyAt(4));
        enumAliases.addItem(BitMath.keyAt(11), BitMath.keyAt(12));
        enumAliases.addItem(BitMath.keyAt(12), BitMath.keyAt(6));
        enumAliases.addItem(BitMath.keyAt(14), BitMath.keyAt(1));
        enumAliases.addItem(BitMath.keyAt(15), BitMath.keyAt(2));
        enumAliases.addItem(BitMath.keyAt(18), BitMath.keyAt(4));
        enumAliases.addItem(BitMath.keyAt(19), BitMath.keyAt(2));
        enumAliases.addItem(BitMath.keyAt(20), BitMath.keyAt(10));
        enumAliases.addItem(BitMath.keyAt(21), BitMath.keyAt(26));
        enumAliases.addItem(BitMath.keyAt(22), BitMath.keyAt(42));
        enumAliases.addItem(BitMath.keyAt(23), BitMath.keyAt(16));
        enumAliases.addItem(BitMath.keyAt(24), BitMath.keyAt(20));
        enumAliases.addItem(BitMath.keyAt(25), BitMath.keyAt(528));
        enumAliases.addItem(BitMath.keyAt(26), BitMath.keyAt(272));
        enumAliases.addItem(BitMath.keyAt(27), BitMath.keyAt(1));
        enumAliases.addItem(BitMath.keyAt(28), BitMath.keyAt(8));
        enumAliases.addItem(BitMath.keyAt(30), BitMath.keyAt(32));
        enumAliases.addItem(BitMath.keyAt(31), BitMath.keyAt(36));
        enumAliases.addItem(BitMath.keyAt(32), BitMath.keyAt(544));
        enumAliases.addItem(BitMath.keyAt(33), BitMath.keyAt(288));
        enumAliases.addItem(BitMath.keyAt(34), BitMath.keyAt(2));
        enumAliases.addItem(BitMath.keyAt(36), BitMath.keyAt(1));
        enumAliases.addItem(BitMath.keyAt(37), BitMath.keyAt(9));
        enumAliases.addItem(BitMath.keyAt(38), BitMath.keyAt(3));
        enumAliases.addItem(BitMath.keyAt(39), BitMath.keyAt(3));
        enumAliases.addItem(BitMath.keyAt(40), BitMath.keyAt(9));
        enumAliases.addItem(BitMath.keyAt(41), BitMath.keyAt(3));
        enumAliases.addItem(BitMath.keyAt(42), BitMath.keyAt(5));
        enumAliases.addItem(BitMath.keyAt(43), BitMath.keyAt(21));
        enumAliases.addItem(BitMath.keyAt(44), BitMath.keyAt(37));
        enumAliases.addItem(BitMath.keyAt(45), BitMath.keyAt(1));
        enumAliases.addItem(BitMath.keyAt(46), BitMath.keyAt(2));
        enumAliases.addItem(BitMath.keyAt(47), BitMath.keyAt(3));
        enumAliases.addItem(BitMath.keyAt(48), BitMath.keyAt(4));
        enumAliases.addItem(BitMath.keyAt(49), BitMath.keyAt(8));
    }
    /**
     * Effect type reported by getType. Every preset setter passes it to the sequence as the type
     * of the throwaway effect.
     */
    int ownerRef;
    /**
     * Derived from the preset class by the setters: classes 0 to 3 keep their number and class 4
     * becomes 5, so the result is always a code that getListByType accepts. A class outside 0 to 4
     * leaves the previous kind unchanged.
     */
    byte kind;
    /**
     * floatValue, fillMode, autoReverse and delay are overwritten from the throwaway effect by
     * every preset setter, so values set on them beforehand do not survive a type, subtype or
     * class change.
     */
    float floatValue;
    byte fillMode = 0;
    boolean autoReverse = false;
    int delay;
    /**
     * Per-class tables keyed by effect type. Each value is a SortedList from subtype to an XML
     * fragment string, read by findPresetClassType and buildEffectXml.
     */
    static SortedList entranceEffects = new SortedList();
    static SortedList exitEffects = new SortedList();
    static SortedList emphasisEffects = new SortedList();
    
    /**
     * Gets the Sequence object associated with the effect.
     * 
     * @return The Sequence object associated with the effect.
     */
    public SequenceEx getSequence() {
        return sequence;
    }
    
    /**
     * Gets the TextAnimation object associated with the Effect.
     * 
     * @return The TextAnimation object associated with the effect.
     */
    public TextAnimationEx getTextAnimation() {
        return textAnimation;
    }
    
    /**
     * Retrieves the effect’s preset class type.
     * 
     * @return The preset class type.
     */
    public int getPresetClassType() {
        // Returns index, the field that setType refreshes and setPresetClassType writes.
        return index;
    }
    
    /**
     * Sets the effect’s preset class type.
     * 
     * @param value The type value.
     */
    public void setPresetClassType(int value) {
        // Stored first, because the sequence call below receives index as the preset class for the
        // throwaway effect.
        index = value;
        
        // Add a new effect
        EffectEx tempEffect = sequence.addEffectWithPresetClass(shape, ownerRef, count, index,getTiming().getTriggerType());
        // Clears the collection this effect held until now. It is dropped on the following
        // assignment, so any outside reference to the old collection sees it empty.
        behaviors.clear();
        
        // Copy properties
        behaviors = tempEffect.behaviors;
        // The adopted collection still points at tempEffect. Without this assignment its owner
        // would be the throwaway effect that is removed at the end of this method.
        behaviors.effect = this;
        // Unlike setType, index and count are not copied, so the class and subtype chosen by the
        // caller stay in effect.
        floatValue = tempEffect.floatValue;
        fillMode = tempEffect.fillMode;
        autoReverse = tempEffect.autoReverse;
        delay = tempEffect.delay;
        
        // Maps the preset class to kind. The value 4 becomes 5 because getListByType has no list
        // for 4, and values outside 0 to 4 leave kind as it was.
        switch (value) {
            case 0:
                kind = 0;
                break;
            
            case 1:
                kind = 1;
                break;
            
            case 2:
                kind = 2;
                break;
            
            case 3:
                kind = 3;
                break;
            
            case 4:
                kind = 5;
                break;
        }
        
        // Remove it
        sequence.remove(tempEffect);
    }
    
    /**
     * Retrieves the effect’s type.
     * 
     * @return The type.
     */
    public int getType() {
        return ownerRef;
    }
    
    /**
     * Sets the effect’s type.
     * 
     * @param value The type value.
     */
    public void setType(int value) {
        // Stored first because the sequence call below uses ownerRef as the type of the throwaway
        // effect.
        ownerRef = value;
        
        // Add a new effect
        EffectEx tempEffect = sequence.addEffect(shape, ownerRef, 0,getTiming().getTriggerType());
        behaviors.clear();
        
        // Copy properties
        behaviors = tempEffect.behaviors;
        // Re-points the adopted collection at this effect, for the same reason as in
        // setPresetClassType.
        behaviors.effect = this;
        floatValue = tempEffect.floatValue;
        fillMode = tempEffect.fillMode;
        autoReverse = tempEffect.autoReverse;
        delay = tempEffect.delay;
        // Takes the preset class from the rebuilt effect because the new type may belong to a
        // different class than the old one.
        index = tempEffect.index;
        count = tempEffect.count;
        
        // Remove it
        sequence.remove(tempEffect);
        
        // Kind is computed from the index copied above, with the same mapping as
        // setPresetClassType, and only after the throwaway effect has left the sequence.
        switch (index) {
            case 0:
                kind = 0;
                break;
            
            case 1:
                kind = 1;
                break;
            
            case 2:
                kind = 2;
                break;
            
            case 3:
                kind = 3;
                break;
            
            case 4:
                kind = 5;
                break;
        }
    }
    
    /**
     * Retrieves the effect’s subtype.
     * 
     * @return The subtype.
     */
    public int getSubtype() {
        return count;
    }
    
    /**
     * Sets the effect’s subtype.
     * 
     * @param value The subtype value.
     */
    public void setSubtype(int value) {
        // Only the subtype changes. ownerRef, index and kind are left as they were, so the rebuild
        // uses the current type and class with the new subtype.
        count = value;
        
        // Add a new effect
        EffectEx tempEffect = sequence.addEffectWithPresetClass(shape, ownerRef, count, index,getTiming().getTriggerType());
        behaviors.clear();
        
        // Copy properties
        behaviors = tempEffect.behaviors;
        // Re-points the adopted collection at this effect before the throwaway one is removed.
        behaviors.effect = this;
        floatValue = tempEffect.floatValue;
        fillMode = tempEffect.fillMode;
        autoReverse = tempEffect.autoReverse;
        delay = tempEffect.delay;
        
        // Remove it
        sequence.remove(tempEffect);
    }
    
    /**
     * Retrieves the effect's behaviors.
     * 
     * @return The effect's behaviors.
     */
    public BehaviorsEx getBehaviors() {
        return behaviors;
    }
    
    /**
     * Sets the effect's behaviors.
     * 
     * @param value The behaviors value.
     */
    public void setBehaviors(BehaviorsEx value) {
        // Assigns the reference as given. The owner back-reference inside value is not changed
        // here, whereas the preset setters set it explicitly after adopting a collection.
        behaviors = value;
    }
    
    /**
     * Retrieves the effect’s timing.
     * 
     * @return The timing.
     */
    public TimingEx getTiming() {
        return timing;
    }
    
    /**
     * Sets the effect's timing.
     * 
     * @param value The timing value.
     */
    public void setTiming(TimingEx value) {
        // A null value makes the next setType, setSubtype or setPresetClassType throw
        // NullPointerException when it reads the trigger type.
        timing = value;
    }
    
    /**
     * Find the correct preset class type according to the given effect type and subtype.
     *
     * @param type The effect type.
     * @param subtype The effect subtype.
     */
    static int findPresetClassType(int type, int subtype) {
        // Tries entrance, exit and emphasis in that order, then motion path, then media call, and
        // returns 0, 1, 2, 3 or 4 for the first table that accepts the type. The code treats a
        // null from get_Item as an absent key.
        SortedList effectSubtypes = null;
        effectSubtypes = (SortedList) entranceEffects.get_Item(BitMath.box(type));
        if (effectSubtypes != null) {
            // Subtype 0 accepts the type whenever the table has it. A nonzero subtype must also be
            // a key of the type's subtype list; otherwise the search moves on to the next table
            // instead of failing.
            if (subtype == 0) {
                return 0;
            } else if (effectSubtypes.get_Item(BitMath.box(subtype)) != null) {
                return 0;
            }
        }
        
        // Reached only if the entrance test did not return. A type listed in several tables is
        // therefore placed in the earliest one that accepts its subtype.
        effectSubtypes = (SortedList) exitEffects.get_Item(BitMath.box(type));
        if (effectSubtypes != null) {
            if (subtype == 0) {
                return 1;
            } else if (effectSubtypes.get_Item(BitMath.box(subtype)) != null) {
                return 1;
            }
        }
        
        effectSubtypes = (SortedList) emphasisEffects.get_Item(BitMath.box(type));
        if (effectSubtypes != null) {
            if (subtype == 0) {
                return 2;
            } else if (effectSubtypes.get_Item(BitMath.box(subtype)) != null) {
                return 2;
            }
        }
        
        // Motion path and media call tables have no subtype lists, so here the subtype is ignored
        // and the type alone decides.
        if (motionPathEffects.get_Item(BitMath.box(type)) != null) {
            return 3;
        }
        
        // With the tables filled in this class, this succeeds for the types built from 55, 56 and
        // 57 when no earlier table claimed them.
        if (mediaCallEffects.get_Item(BitMath.box(type)) != null) {
            return 4;
        }
        
        // Thrown when the type is in none of the five tables, or when a nonzero subtype is missing
        // from every subtype list that holds the type and the type is neither a path nor a media
        // entry.
        throw new PptxException("No approriate effect class type found!");
    }
    
    /**
     * Build effect xml string.
     *
     * @param type The effect type.
     * @param subtype The effect subtype.
     * @param presetClassType The preset class Type.
     * @param targetShape The target shape.
     */
    static String buildEffectXml(int type, int subtype, int presetClassType, ShapeEx targetShape) {
        String xml = "";
        SortedList effectSubtypes = null;
        // Expects presetClassType to come from findPresetClassType for the same type and subtype.
        // That pairing guarantees that the table read below holds the type and, for a nonzero
        // subtype, the subtype.
        switch (presetClassType) {
            case 0:
                // Subtype 0 takes the first fragment by index in the type's list. This is the case
                // findPresetClassType accepts without checking any subtype key.
                if (subtype == 0) {
                    // If the type is not a key here, effectSubtypes is null and the getByIndex
                    // call below throws NullPointerException.
                    effectSubtypes = (SortedList) entranceEffects.get_Item(BitMath.box(type));
                    
                    // Return first found
                    xml = (String) effectSubtypes.getByIndex(0);
                } else {
                    effectSubtypes = (SortedList) entranceEffects.get_Item(BitMath.box(type));
                    // Direct lookup by subtype. findPresetClassType returns 0 for a nonzero
                    // subtype only when this key exists in the entrance list.
                    xml = (String) effectSubtypes.get_Item(BitMath.box(subtype));
                }
                
                break;
            
            case 1:
                if (subtype == 0) {
                    // Same two paths as the entrance case, over exitEffects.
                    effectSubtypes = (SortedList) exitEffects.get_Item(BitMath.box(type));
                    
                    // Return first found
                    xml = (String) effectSubtypes.getByIndex(0);
                    
                } else {
                    effectSubtypes = (SortedList) exitEffects.get_Item(BitMath.box(type));
                    xml = (String) effectSubtypes.get_Item(BitMath.box(subtype));
                }
                
                break;
            
            case 2:
                if (subtype == 0) {
                    // Same two paths again, over emphasisEffects.
                    effectSubtypes = (SortedList) emphasisEffects.get_Item(BitMath.box(type));
                    
                    // Return first found
                    xml = (String) effectSubtypes.getByIndex(0);
                } else {
                    effectSubtypes = (SortedList) emphasisEffects.get_Item(BitMath.box(type));
                    xml = (String) effectSubtypes.get_Item(BitMath.box(subtype));
                }
                break;
            
            case 3:
                // The entry is {preset id, path text}. This case reads neither subtype nor
                // targetShape.
                Object[] objs =
                        (Object[]) (Object[]) motionPathEffects.get_Item(BitMath.box(type));
                // Every tag name keeps its {0} placeholder for the caller to substitute. The
                // preset id is converted to text and the path is spliced verbatim between the
                // quotes of the path attribute, while the cTn ids, duration, fill and spid are
                // fixed in the template.
                xml = StringHelper.concatAll(new String[] { "<{0}:cTn id=\"8\" presetID=\"",
                        NumberParser.toText((Integer) objs[0]),
                        "\" presetClass=\"path\" presetSubtype=\"0\" accel=\"50000\" decel=\"50000\" fill=\"hold\" grpId=\"1\" " +
                                "nodeType=\"afterEffect\"><{0}:stCondLst><{0}:cond delay=\"0\" /></{0}:stCondLst><{0}:childTnLst><{0}:animMotion origin=\"layout\" path=",
                        "\"", ((String) objs[1]),
                        "\" pathEditMode=\"relative\" ptsTypes=\"\"><{0}:cBhvr><{0}:cTn id=\"9\" dur=\"2000\" fill=\"hold\" /><{0}:tgtEl><{0}:spTgt spid=\"16\" /></{0}:tgtEl><{0}:attrNameLst><{0}:attrName> ppt_x</{0}:attrName><{0}:attrName> ppt_y</{0}:attrName></{0}:attrNameLst></{0}:cBhvr></{0}:animMotion></{0}:childTnLst></{0}:cTn> " });
                
                break;
            
            case 4:
                // Each media type emits a fixed command and inserts the target shape's id into
                // spTgt, so targetShape must be non-null here or getShapeId throws
                // NullPointerException.
                switch (type) {
                    // togglePause command, started as a clickEffect with presetID 2 and a one-unit
                    // duration.
                    case 55:
                        xml = StringHelper.concatAll(new String[] {
                                "<{0}:cTn id=\"5\" presetID=\"2\" presetClass=\"mediacall\" presetSubtype=\"0\" fill=\"hold\" nodeType=\"clickEffect\">" +
                                        "<{0}:stCondLst><{0}:cond delay=\"0\" /></{0}:stCondLst><{0}:childTnLst><{0}:cmd type=\"call\" cmd=\"togglePause\">" +
                                        "<{0}:cBhvr><{0}:cTn id=\"6\" dur=\"1\" fill=\"hold\" /><{0}:tgtEl><{0}:spTgt spid=\"",
                                NumberFormatter.toText(targetShape.getShapeId()),
                                "\" /></{0}:tgtEl></{0}:cBhvr></{0}:cmd></{0}:childTnLst></{0}:cTn> " });
                        break;
                    
                    // playFrom(0.0) command, started as an afterEffect with presetID 1 and a zero
                    // duration.
                    case 56:
                        xml = StringHelper.concatAll(new String[] {
                                "<{0}:cTn id=\"5\" presetID=\"1\" presetClass=\"mediacall\" presetSubtype=\"0\" fill=\"hold\" nodeType=\"afterEffect\">" +
                                        "<{0}:stCondLst><{0}:cond delay=\"0\" /></{0}:stCondLst><{0}:childTnLst>" +
                                        "<{0}:cmd type=\"call\" cmd=\"playFrom(0.0)\"><{0}:cBhvr><{0}:cTn id=\"6\" dur=\"0\" fill=\"hold\" /><{0}:tgtEl>" +
                                        "<{0}:spTgt spid=\"",
                                NumberFormatter.toText(targetShape.getShapeId()),
                                "\" /></{0}:tgtEl></{0}:cBhvr></{0}:cmd></{0}:childTnLst></{0}:cTn> " });
                        break;
                    
                    // stop command, started as a clickEffect with presetID 3 and its own cTn ids,
                    // 11 and 12.
                    case 57:
                        xml = StringHelper.concatAll(new String[] {
                                "<{0}:cTn id=\"11\" presetID=\"3\" presetClass=\"mediacall\" presetSubtype=\"0\" fill=\"hold\" nodeType=\"clickEffect\">" +
                                        "<{0}:stCondLst><{0}:cond delay=\"0\" /></{0}:stCondLst><{0}:childTnLst><{0}:cmd type=\"call\" cmd=\"stop\"><{0}:cBhvr><{0}:cTn id=\"12\" dur=\"1\" fill=\"hold\" />" +
                                        "<{0}:tgtEl><{0}:spTgt spid=\"",
                                NumberFormatter.toText(targetShape.getShapeId()),
                                "\" /></{0}:tgtEl></{0}:cBhvr></{0}:cmd></{0}:childTnLst></{0}:cTn> " });
                        break;
                    
                    default:
                        // Thrown for any other type placed in class 4.
                        throw new PptxException("invalid type.");
                }
                break;
            
            default:
                // findPresetClassType never returns a class outside 0 to 4, so this is reached
                // only when the argument comes from elsewhere.
                throw new PptxException("presetClass not init.");
        }
        
        // Holds the fragment or template chosen above. The path and media templates still contain
        // their {0} placeholders.
        return xml;
    }
}

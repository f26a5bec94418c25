package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.internal.internal.util.util.util.system.internal.BitMath;
import com.aspose.slides.arrays.ObjectHelper;

public class EffectEx {
	int effectType;
	long flags;
	boolean processed;
	TimingChild timingChild;
	ShapeEx shape;
	SequenceEx sequence;
	byte effectClass;
	int subtype;
	TextAnimationEx textAnimation = new TextAnimationEx();
	static SortedList valuesForTypes0And1 = new SortedList();
	static SortedList valuesForType2 = new SortedList();
	static SortedList valuesForType3 = new SortedList();
	static SortedList valuesForType5 = new SortedList();
	static SortedList enumAliases = new SortedList();
	int count;
	BehaviorsEx behaviors = new BehaviorsEx();
	TimingEx timing = new TimingEx();
	ArrayList values = new ArrayList();
	float duration;
	byte state = 0;
	boolean reversed = false;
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
		// The behaviors get a back reference to this effect when it is created.
		this.behaviors.effect = this;
	}

	static SortedList getListByType(byte type) {
		SortedList list = null;
		switch (type) {
			case 0:
			// Types 0 and 1 share one value table.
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
				new PptxException("Not found approriate value!");
		}
		return list;
	}

	static int findKeyByValue(byte type, int val, long timelineVal) {
		// Type 3 has no alias mapping, so it always maps to 0 without consulting the tables.
		if (type == 3) {
			return 0;
		} else {
			SortedList aliases = enumAliases;

			// Returns the first alias key, in key order, whose value equals timelineVal and whose
			// byte appears after element 0 of the entry for val; returns 0 when none qualifies.
			for (int i = 0; i < aliases.size(); i++) {
				if ((Integer) aliases.getByIndex(i) == timelineVal) {
					int aliasValue = (Integer) aliases.getKey(i);
					Object entry = getListByType(type).get_Item(BitMath.box(val));
					// array entries hold the value first, followed by the accepted alias bytes
					if (ObjectHelper.getType(entry).isArray()) {
						for (int j = 1; j < ((Object[]) ((Object[]) entry)).length; j++) {
							if ((Byte) ((Object[]) ((Object[]) entry))[j] == aliasValue) {
								return (Integer) aliases.getKey(i);
							}
						}
					}
				}
			}

			return 0;
		}
	}

	static int getValueById(int val) {
		return (Integer) enumAliases.get_Item(BitMath.box(val));
	}

	static int getValueOf(int val, byte type) {
		Object entry = getListByType(type).get_Item(BitMath.box(val));
		// Array entries carry the value in element 0, and plain entries are the value itself.
		return ObjectHelper.getType(entry).isArray()
				? (Integer) ((Object[]) ((Object[]) entry))[0]
				: (Integer) entry;
	}

	static int findKeyOf(long timelineVal, byte type) {
		SortedList list = getListByType(type);

		// Entries are scanned in sorted key order, so when several keys share a value, the
		// smallest key is returned.
		for (int i = 0; i < list.size(); i++) {
			Object obj = list.getByIndex(i);
			if (ObjectHelper.getType(obj).isArray()) {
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

	static {
		initShapeGuides();
		initValueTables();
	}
}

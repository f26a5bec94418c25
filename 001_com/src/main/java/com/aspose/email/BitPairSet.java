/*
 * Packs up to sixteen optional booleans into the low 32 bits of a long, two bits per one-based
 * index: the upper bit of a pair says a value is present, and the lower bit holds that value.
 * Writers set the two bits together, readers test the upper bit first, and merge overlays only the
 * present pairs of another set.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

class BitPairSet extends Struct {

	long bits;

    static BitPairSet EMPTY = new BitPairSet();

	static {
		EMPTY = new BitPairSet(0L);
	}

    static BitPairSet PATTERN = new BitPairSet();

	static {
		// Every lower bit is set and every upper bit is clear, so each pair still reads as having
		// no value.
		PATTERN = new BitPairSet(0x55555555L);
	}

	public BitPairSet() {
	}

	BitPairSet(long bits) {
		this.bits = bits;
	}

	int getBits() {
		return (int)bits;
	}
	void setBits(int value) {
		this.bits = value;
	}

	static boolean isValidIndex(int value) {

			int v = value & ((1 << 16) - 1); // Truncate
			return v >= 1 && v <= 16;
    } 

	void setPair(int index, boolean bit) {
        
		// Index 1 maps to bits 0 and 1, and index 16 to bits 30 and 31; for index 3 the shift is
		// 4. Indexes are not checked here, and isValidIndex gives the 1 to 16 range.
		int shift = ((index & ((1 << 16) - 1)) - 1) * 2;

		if (bit) {
			this.bits |= (3L << (shift & 0x1f)) & ((1L << 32) - 1);
		}
		else {
			// False keeps the upper bit set, so getPair returns a false value rather than NONE.
			this.bits &= (long) ~(1 << shift); // Clear lower bit
			this.bits |= (2L << (shift & 0x1f)) & ((1L << 32) - 1);  // Set upper bit
		}
	}

	void clear() {
		this.bits = 0;
	}

	boolean isUpper(int index) {
       
		return 0 != (this.bits & ((1L << 32) - 1) & (2 << (((index & ((1 << 16) - 1)) - 1) * 2)));
	}

	boolean isLower(int index) {
		return 0 != (this.bits & ((1L << 32) - 1) & (1 << (((index & ((1 << 16) - 1)) - 1) * 2)));
	}

	Value getPair(int index) {
       
		int shift = ((index & ((1 << 16) - 1)) - 1) * 2;
		// A clear upper bit means no value, whatever the lower bit holds.
		if (0 == (this.bits & ((1L << 32) - 1) & (2 << shift))) {
			return Value.NONE;
		}

		return new Value(0 != (this.bits & ((1L << 32) - 1) & (1 << shift)));
	}

	void setPair(int index, Value value) {
        
		if (value.hasValue()) {
			this.setPair(index, value.getBool());
		}
	}

	/**
	 * Example: pair 1 of this set is 0b11 (true) and of patternSet is 0b10 (false). The mask gives
	 * 0b01, which clears bit 0, and the OR gives 0b10, so pair 1 becomes false. Bits above 32 are
	 * dropped.
	 */
	void merge(BitPairSet patternSet) {
		// Pairs whose upper bit is set in patternSet replace the corresponding pairs of this set.
	    this.bits = this.bits & ((1L << 32) - 1)
				& ~((patternSet.bits & ((1L << 32) - 1) & ~0x55555555L) >> 1)
	            | patternSet.bits & ((1L << 32) - 1);       
	}

	public void copyTo(BitPairSet target) {
        target.bits = this.bits;
	}

	/**
	 * Creates a new object that is a copy of the current instance.
	 *
	 */
	public BitPairSet copy() {
		BitPairSet retval = new BitPairSet();
		this.copyTo(retval);
		return retval;
	}

	@Override
	public Object clone() {
		return this.copy();
	}

	private boolean sameBits(BitPairSet target) {
		if (target.bits == this.bits) {
			return true;
		}

		return false;
	}

	@Override
	public boolean equals(Object o) {
        if (ObjectHelper.referenceEquals(null, o))
        {
            return false;
        }
		if (ObjectHelper.referenceEquals(this, o)) {
			return true;
		}

		if (!(o instanceof BitPairSet)) {
			return false;
		}

		return this.sameBits((BitPairSet)o);
	}

    @Override
    public void CloneTo(Object target) {
        BitPairSet bitpair_set = (BitPairSet)target;
        this.copyTo(bitpair_set);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }
}

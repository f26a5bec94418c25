/*
 * Holds the numbers of one DSA key as raw byte arrays, plus a key length, and supports
 * field-by-field copying and value equality. duplicate builds a new instance and fills it through
 * copyTo, and both clone methods return that duplicate. equals rejects null and other types,
 * accepts the same reference, and only then compares every field.
 */
package com.aspose.slides.dsa.keys;

import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.runtime.util.ChartComponent;

public class DsaKeyParameters extends ChartComponent {
	public int keyLength;
	public byte[] prime;
	public byte[] subprime;
	public byte[] generator;
	public byte[] publicValue;
	public byte[] privateValue;
	public byte[] seed;
	public byte[] counter;

	/**
	 * Assigns references, not array contents, so the copy and its source share the same arrays.
	 * Changing bytes inside one array shows through both objects.
	 */
	public void copyTo(DsaKeyParameters dst) {
		dst.keyLength = this.keyLength;
		dst.prime = this.prime;
		dst.subprime = this.subprime;
		dst.generator = this.generator;
		dst.publicValue = this.publicValue;
		dst.privateValue = this.privateValue;
		dst.seed = this.seed;
		dst.counter = this.counter;
	}

	public DsaKeyParameters duplicate() {
		DsaKeyParameters copy = new DsaKeyParameters();
		this.copyTo(copy);
		return copy;
	}

	public Object clone() {
		return duplicate();
	}

	private boolean valuesEqual(DsaKeyParameters other) {
		// The key length is compared by value and each array through ObjectHelper.objectEquals,
		// stopping at the first field that differs.
		return other.keyLength == keyLength && ObjectHelper.objectEquals(other.prime, prime) && ObjectHelper.objectEquals(other.subprime, subprime)

				&& ObjectHelper.objectEquals(other.generator, generator) && ObjectHelper.objectEquals(other.publicValue, publicValue)

				&& ObjectHelper.objectEquals(other.privateValue, privateValue) && ObjectHelper.objectEquals(other.seed, seed)

				&& ObjectHelper.objectEquals(other.counter, counter);
	}

	public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		}
		if (obj instanceof DsaKeyParameters == false) {
			return false;
		}

		return valuesEqual((DsaKeyParameters) obj);
	}

	/**
	 * object1 must not be null, since equals is invoked on it.
	 */
	public static boolean areEqual(DsaKeyParameters object1, DsaKeyParameters object2) {
		return object1.equals(object2);
	}

	public Object Clone() {
		return duplicate();
	}

	public void CloneTo(Object dst) {
		copyTo((DsaKeyParameters) dst);
	}
}

/*
 * Carries one key-usage record: a sequence number, an expiry time and three ArrayValue keys, with
 * copy and value-equality support. duplicate fills a new instance through copyTo, and both clone
 * methods return it. equals rejects null and other types, accepts the same reference, then
 * compares field by field, the two longs with == and the keys through ObjectHelper.objectEquals.
 */
package com.aspose.slides.dsa.keys.info;

import com.aspose.slides.arrays.ArrayValue;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.runtime.util.ChartComponent;

class KeyUsageInfo extends ChartComponent {
	public long sequenceNumber;
	public ArrayValue primaryKey;
	public long expiryTime;
	public ArrayValue secondaryKey;
	public ArrayValue signingKey;

	public KeyUsageInfo() {
	}

	/**
	 * Copies the long fields by value and the ArrayValue fields by reference, so a duplicate
	 * shares those key objects with its source.
	 */
	public void copyTo(KeyUsageInfo dst) {
		dst.sequenceNumber = this.sequenceNumber;
		dst.primaryKey = this.primaryKey;
		dst.expiryTime = this.expiryTime;
		dst.secondaryKey = this.secondaryKey;
		dst.signingKey = this.signingKey;
	}

	public KeyUsageInfo duplicate() {
		KeyUsageInfo copy = new KeyUsageInfo();
		this.copyTo(copy);
		return copy;
	}

	public Object clone() {
		return duplicate();
	}

	private boolean valuesEqual(KeyUsageInfo other) {
		return other.sequenceNumber == sequenceNumber && ObjectHelper.objectEquals(other.primaryKey, primaryKey)

				&& other.expiryTime == expiryTime && ObjectHelper.objectEquals(other.secondaryKey, secondaryKey)

				&& ObjectHelper.objectEquals(other.signingKey, signingKey);
	}

	public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		}
		if (obj instanceof KeyUsageInfo == false) {
			return false;
		}

		return valuesEqual((KeyUsageInfo) obj);
	}

	/**
	 * object1 must not be null, since equals is invoked on it.
	 */
	public static boolean areEqual(KeyUsageInfo object1, KeyUsageInfo object2) {
		return object1.equals(object2);
	}

	public Object Clone() {
		return duplicate();
	}

	public void CloneTo(Object dst) {
		copyTo((KeyUsageInfo) dst);
	}
}

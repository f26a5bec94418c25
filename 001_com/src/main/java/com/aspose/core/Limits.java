/*
 * Holds one shared numeric limit of 1000.
 */
package com.aspose.core;

class Limits {
	public static final int LIMIT = 1000;
}

/*
 * Mutable box for one string, null until setValue is called.
 */
package com.aspose.font2;

class StringHolder
{
	private String value;
	public String getValue() {return value; }
	public void setValue(String value) {this.value = value; }
}

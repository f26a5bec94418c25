package com.belvovio.viewer.licensing.antihack;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Provides utility methods that are used by AntiHack mechanism
 * to generate some patterns, that could be used as check points
 * or reference points.
 * 
 */
public class AntiHackUtils {
	public static final byte[] RT = new byte[] {(byte)114, (byte)101, (byte)115, (byte)117, (byte)108,(byte)116, (byte)115};
	public static final byte[] DM = new byte[] {100, 111, 109, 97, 105, 110};
	public static final byte[] DCM = new byte[] { 100, 111, 99, 117, 109, 101, 110, 116, 115};
	
	private static final byte[]  REFERENCE_BYTES = new byte[] {99,111,109,46,103,114,111,117,112,
		100,111,99,115,46,118,105,101,119,101,114};
	
	/**
	 * Gets hash code of the array of byte arrays.
	 * 
	 * @param clazzToValidate The clazz to validate.
	 * @param controlClazz The control class whose name seeds the hash.
	 * @param parts An array of byte arrays to get hashes.
	 * 
	 * @return A hash code of the array of byte arrays
	 */
	public static int getModifiedHashCode(Class<?> clazzToValidate, Class<?> controlClazz, byte[]... parts)
	{
		final String clazzName = clazzToValidate.getName();
		int hash = controlClazz.getName().hashCode();
	
		byte[] dotBytes = new byte[]{0x2E};
		
		// Splits the class name at its dots.
		String[] split = clazzName.split(new String(new byte[]{(byte) 0x5c, dotBytes[0]}, StandardCharsets.UTF_8));
		// for short names, hash the name parts instead
		if (split.length <= 3) {
			// For names with three or fewer parts, this replaces the seed taken from controlClazz.
			hash = Arrays.hashCode(split);
		}
		
		int splitIndex = 0;
		
		// Needs at least three name parts, or this throws ArrayIndexOutOfBoundsException.
		// Afterwards splitIndex is 3. Example: "a.b.c.D" gives 1+1+1+1+1 = 5 bytes.
		ByteBuffer bb = ByteBuffer.allocate( 
				split[splitIndex++].length() + 1 + // +1 for dot between words
				split[splitIndex++].length() + 1+ // +1 for dot between words
				split[splitIndex++].length());
		
		bb.put(split[0].getBytes(StandardCharsets.UTF_8));
		bb.put(dotBytes);
		bb.put(split[1].getBytes(StandardCharsets.UTF_8));
		bb.put(dotBytes);
		bb.put(split[2].getBytes(StandardCharsets.UTF_8));
		
		byte[] bytes = bb.array();		
		// OR only sets bits, so a difference at index i adds the bits of i. A difference at index
		// 0 changes nothing.
		for (int i = 0; i < bytes.length; i++) {
			// mix in every position that differs from the reference bytes
			if (REFERENCE_BYTES.length <= i || bytes[i] != REFERENCE_BYTES[i]) {
				hash |= i; 
			}
		}
		
		for (int i = 0; i < parts.length; i++) {
			if(i >= splitIndex+i) continue; 
				
			// Part i is paired with name segment 3+i, so the class name needs at least 3 +
			// parts.length segments or this throws.
			hash += Arrays.hashCode(split[splitIndex+i].getBytes(StandardCharsets.UTF_8)) ^ Arrays.hashCode(parts[i]);
		}
		return hash;
	}
	
	/**
	 * Gets hash code of given string.
	 * 
	 * @param value The string value.
	 * 
	 * @return A hash code of given string.
	 */
	public static int getHashCode(String value)
	{
		// calculate array hash code. To allow some additional transformations,
		// use value that is initialized other then 0.		
		int result = 1312941;
		// null and "" both return the seed. XOR ignores character order and cancels repeated
		// pairs, so "ab" and "ba" hash alike.
		if (value != null) {
			for (int i = 0; i < value.length(); i++) {
				result ^= value.charAt(i); // use exclusive OR instead of addition
			}
		}
		return result;
	}	
	
}

package com.belvovio.viewer.licensing.antihack;

import com.aspose.ms.System.Random;

/**
 * Controls the AntiHack checks that are performed through the application.<br />
 * Class also provides utility methods to check if the debug configuration property is set<br /> 
 * and also the ability of generating a set of variables filled with some wrong data
 * <p>
 * <b>Class is not thread-safe</b><br />
 * <br />
 *
 */
public final class AntiHackController {
	/**
	 * Controller that performs check for each method
	 */
	public static final AntiHackController CheckAlways = fromProbability(1.0);

	/**
	 * Controller that performs check randomly with a possibility of 1 out of 3.
	 */
	public static final AntiHackController CheckOneOutOfThree = fromProbability(0.333);

	/**
	 * Controller that performs check randomly with a possibility of 1 out
	 * of 3.
	 * <p>
	 * <b>This is a default controller for the licensing</b>
	 */
	public static final AntiHackController Default = AntiHackController.CheckOneOutOfThree;

	/**
	 * Shared by every controller. performCheck draws from it only while holding Lock, but
	 * getWrongData draws from it without the lock.
	 */
	private static final Random Random = new Random();
	private static final Object Lock = new Object();

	private final double _probability;

	private Boolean isDebugModeEnvVariableValue = null;

	private AntiHackController(double probability) {
		_probability = probability;
	}

	/**
	 * Creates AntiHackController object to control the AntiHack checks
	 * performed through the application.
	 * 
	 * @param probability
	 *            The probability of check performing.<br />
	 * <br />
	 * Allowed range is from 0 to 1, where 0 means that checks will never be
	 * performed and 1 means that checks will always be performed.
	 * 
	 * @return Returns created AntiHackController
	 */
	static public AntiHackController fromProbability(double probability) {
		// Both bounds are inclusive, so 0 and 1 are accepted.
		if (probability < 0 || probability > 1) {
			throw new IllegalArgumentException("Expected value should be within 0 and 1.");
		}

		return new AntiHackController(probability);
	}

	/**
	 * 
	 * Checks whenever AntiHack should be performed.
	 * 
	 * @return Returns the flag that indicates whenever next AntiHack should be
	 *         performed.
	 * 
	 */
	final public boolean performCheck() {
		// Probabilities within 0.001 of either bound skip the random draw, so CheckAlways never
		// touches the shared generator.
		if (_probability <= 0.001) {
			return false;
		}

		if (_probability >= 0.999) {
			return true;
		}

		synchronized (Lock) {
			// With CheckOneOutOfThree, a draw at or below 0.333 passes, so about one call in three
			// returns true.
			return Random.nextDouble() <= _probability;
		}
	}

	/**
	 * Determines whether the debug configuration system property is set.
	 * The result is cached after the first call.
	 * 
	 * @return true when the property is set and false otherwise.
	 */
	public boolean isDebugVariableSet() {
		byte[] bytes = new byte[] {71, 82, 79, 85, 80, 68, 79, 67, 83, 95, 68, 69, 66, 85, 71, 95, 67, 79, 78, 70, 73, 71, 85, 82,
				65, 84, 73, 79, 78};
		// Cached per instance on first call, so later changes to the system property are not seen.
		// No lock is taken, so two threads may both compute the value; both get the same result.
		if (isDebugModeEnvVariableValue == null) {
			isDebugModeEnvVariableValue = System.getProperty(new String(bytes)) != null;
		}

		return isDebugModeEnvVariableValue;
	}

	/**
	 * Gets the debug error message.
	 * 
	 * @return Returns the debug error message.
	 */
	public String getDebugErrorMessage() {
		byte[] bytes = new byte[] {87, 101, 32, 115, 104, 111, 117, 108, 100, 32, 110, 101, 118, 101, 114, 32, 101,
				110, 100, 32, 117, 112, 32, 104, 101, 114, 101, 32, 119, 104, 105, 108, 101, 32, 100, 101, 98, 117, 103,
				103, 105, 110, 103, 46};
		return new String(bytes);
	}

	/**
	 * Generates an array of bytes filled with some wrong random data.
	 * 
	 * @return A byte array filled with some wrong data.
	 */
	public byte[] getWrongData() {
		// The length itself is random, so callers must not rely on any fixed size.
		byte[] barray = new byte[Random.next(Random.next(8), Random.next(9, 156))];
		Random.nextBytes(barray);
		return barray;
	}
}

package com.belvovio.foundation.license;

import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.utils.DateUtils;

/**
 * Provides assembly constants.
 */
public abstract class AssemblyConstants
{

	/**
	 * Process-wide slot that is overwritten by each BelvoVioLicense.setLicense or
	 * setAsposeLicense call. getInstance returns null until setInstance has run.
	 */
	private static AssemblyConstants _assemblyConstants;

	/**
	 * Gets the single instance of AssemblyConstants.
	 *
	 * @return  single instance of AssemblyConstants.
	 */
	public static AssemblyConstants getInstance()
	{
		return _assemblyConstants;
	}

	/**
	 * Sets the instance.
	 *
	 * @param assemblyConstants
	 * 		Instance of AssemblyConstants.
	 */
	public static void setInstance(AssemblyConstants assemblyConstants)
	{
		_assemblyConstants = assemblyConstants;
	}

	/**
	 * Gets the release date.
	 *
	 * @return  Release date.
	 */
	public abstract String getReleaseDate();

	/**
	 * Gets the product.
	 *
	 * @return Product information, composed of the family and the platform.
	 */
	public String getProduct()
	{
		// For example, family "Bar" and platform "Java" give "Bar for Java".
		return StringExtensions.format("{0} for {1}", new Object[]{getFamily(), getPlatform()});
	}

	/**
	 * Gets the platform.
	 *
	 * @return  Platform.
	 */
	public abstract String getPlatform();

	/**
	 * Gets the family.
	 *
	 * @return  Family of the assembly
	 */
	public abstract String getFamily();

	/**
	 * Gets the evaluation message.
	 *
	 * @return  Evaluation message.
	 */
	public final String getEvaluationMessage()
	{
		// The year is read on every call, so the range always ends at the current year.
		return StringExtensions.format("Created with evaluation version of {0} \u00a9 Aspose Pty Ltd 2001-{1}. All Rights Reserved.",
				new Object[]{getFamily(), DateUtils.getNow().getYear()});
	}

}

package com.belvovio.foundation.handler;

import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.license.AssemblyConstants;
import com.belvovio.foundation.license.BelvoVioLicense;
import com.belvovio.foundation.logging.BelvovioLogger;
import com.belvovio.foundation.utils.wrapper.stream.BelvoVioInputStream;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Handler for foundation initialization
 */
public class FoundationHandler
{

	/**
	 * Static, so reads through the path overload are serialized across all handler instances.
	 */
	private static final Object LockFileAccess = new Object();

	private boolean auto_IsValidLicense;
	public final boolean isValidLicense()
	{
		return auto_IsValidLicense;
	}
	private void setValidLicense(boolean value)
	{
		auto_IsValidLicense = value;
	}

	/**
	 * Sets the license.
	 *
	 * @param path
	 * 		Path to license.
	 * @param assemblyConstants
	 * 		Assembly constants.
	 */
	public final void setLicense(String path, AssemblyConstants assemblyConstants)
	{
		// Only the path overload takes the lock; the stream overload can run concurrently with it.
		synchronized (LockFileAccess)
		{
			BelvoVioInputStream licenseStream = readLicense(path);

			try
			{
				setLicense(licenseStream,assemblyConstants);
			}
			finally
			{
				// The stream built by readLicense belongs to this method and is disposed even when
				// validation throws.
				licenseStream.dispose();
			}
		}
	}

	/**
	 * Sets the license.
	 *
	 * @param licenseStream
	 * 		Stream to license.
	 * @param assemblyConstants
	 * 		Assembly constants.
	 */
	public final void setLicense(BelvoVioInputStream licenseStream, AssemblyConstants assemblyConstants)
	{
		BelvoVioLicense license = new BelvoVioLicense();
		try
		{
			if (licenseStream == null)
			{
				setValidLicense(false);
				return  ;
			}

			boolean setLicenseResult = license.setLicense(licenseStream,assemblyConstants);
			setValidLicense(setLicenseResult);

		}
		catch (RuntimeException exc)
		{
			// BelvoVioLicense.setLicense catches its own failures inside its try, so this mainly
			// sees runtime exceptions from outside that block. The flag is cleared before
			// rethrowing, so a failed attempt never leaves an earlier true value set.
			BelvovioLogger.error(exc,"4f4ca194aa08");
			setValidLicense(false);

			throw exc;
		}
		return  ;
	}

	/**
	 * Reset current license.
	 */
	public void resetLicense()
	{
		// Only the local flag changes; nothing applied through BelvoVioLicense is undone here.
		setValidLicense(false);
	}

	/**
	 * Sets the metered license.
	 *
	 * @param assemblyConstants
	 * 		Assembly constants.
	 *
	 * @throws Exception
	 */
	public final void setMeteredLicense(AssemblyConstants assemblyConstants) throws Exception
	{
		BelvoVioLicense license = new BelvoVioLicense();
		license.setAsposeLicense(assemblyConstants);
		// Reached only when setAsposeLicense returns without throwing.
		setValidLicense(true);
		return  ;
	}

	/**
	 * Reads the license.
	 *
	 * @param path
	 * 		Path to license.
	 * @return  Stream to license file.
	 */
	private BelvoVioInputStream readLicense(String path)
	{
		try (InputStream stream = new FileInputStream(path))
		{
			// available() is taken as the file size. A short read is only logged, and the unread
			// tail of the buffer stays zero.
			byte[] bytes = new byte[stream.available()];
			if (stream.read(bytes, 0, bytes.length) != bytes.length)
			{
				BelvovioLogger.warning("9059f6597e90 - " + "stream was read partially");
			}
			return new BelvoVioInputStream(bytes);
		}
		catch (Exception ex)
		{
			BelvovioLogger.error(ex,"5a7dbc9f1962");
			// Any failure, including a missing file, surfaces as BelvoVioException.
			throw new BelvoVioException(ex);
		}
	}

}

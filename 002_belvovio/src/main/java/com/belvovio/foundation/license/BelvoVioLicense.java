/*
 * BelvoVioLicense checks a license stream with License and, when the status is 0, loads a license
 * resource from the classpath, decrypts it and hands the UTF-8 text to
 * AsposeProductsSet.applyLicense. setLicense and setAsposeLicense(AssemblyConstants) store the
 * constants in the shared AssemblyConstants slot first, because the no-argument setAsposeLicense
 * reads that slot for the release date and family. That method makes two passes: a first pass over
 * one resource that XOR-decodes it and compares dates, then a second lookup whose resource is
 * decrypted and applied. decrypt and decryptCustom use the same Rijndael pipeline and differ only
 * in where the password and salt come from.
 */
package com.belvovio.foundation.license;

import com.aspose.ms.System.IO.MemoryStream;
import com.aspose.ms.System.IO.Stream;
import com.aspose.ms.System.Security.Cryptography.CryptoStream;
import com.aspose.ms.System.Security.Cryptography.Rfc2898DeriveBytes;
import com.aspose.ms.System.Security.Cryptography.Rijndael;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.Text.Encoding;
import com.aspose.ms.System.Text.msStringBuilder;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.license.aspose.AsposeProductsSet;
import com.belvovio.foundation.license.aspose.helpers.License;
import com.belvovio.foundation.license.aspose.helpers.RsaSignatureVerifier;
import com.belvovio.foundation.license.custom.ComplicatingClass1;
import com.belvovio.foundation.license.custom.ComplicatingClass2;
import com.belvovio.foundation.license.custom.DataCodeInfo;
import com.belvovio.foundation.license.custom.DataCoder;
import com.belvovio.foundation.logging.BelvovioLogger;
import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.foundation.utils.wrapper.stream.BelvoVioInputStream;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.io.IOUtils;

/**
 * License manipulation, validation and convertation
 */
public class BelvoVioLicense
{

	private static final String password = "PASSWORD_PLACEHOLDER";
	private static final byte[] SALT = { 0, 0, 0, 0, 0, 0, 0, 0,
										  0, 0, 0, 0, 0, 0, 0, 0 };

	public BelvoVioLicense()
	{
		// Each new instance resets the shared verifier flag to 0 before any of its methods run.
		RsaSignatureVerifier.VerificationSupervisor.setSignatureInvalidFlag(0);
	}
	/**
	 * Reads the whole stream, then derives the key and IV from one Rfc2898DeriveBytes instance.
	 */
	public static byte[] decrypt(BelvoVioInputStream asposeLicenseStream)
	{
		byte[] cipher = asposeLicenseStream.toBytes();
		Rijndael rijndael = Rijndael.create();
		try
		{
			Rfc2898DeriveBytes pdb = new Rfc2898DeriveBytes(password, SALT);
			// Order matters: the second getBytes call continues the derived sequence, so swapping
			// these two lines gives a different key and IV.
			rijndael.setKey(pdb.getBytes(32));
			rijndael.setIV(pdb.getBytes(16));
			MemoryStream ms = new MemoryStream();
			// 1 = write mode
			CryptoStream cs = new CryptoStream(ms, rijndael.createDecryptor(),
					1);
			cs.write(cipher, 0, cipher.length);
			// Closing the CryptoStream writes the final block and strips padding; without it the
			// last block would be missing from ms.
			cs.close();

			return ms.toArray();
		}
		finally
		{
			rijndael.dispose();
		}
	}
	public static byte[] decryptCustom(BelvoVioInputStream asposeLicenseStream)
	{
		return decryptCustom(asposeLicenseStream.toBytes());
	}
	/**
	 * Same pipeline as decrypt, but the password and salt come from DataCoder.getCodeInfo.
	 */
	public static byte[] decryptCustom(byte[] source)
	{
		Rijndael rijndael = Rijndael.create();
		try
		{
			DataCodeInfo info = DataCoder.getCodeInfo();
			Rfc2898DeriveBytes pdb = new Rfc2898DeriveBytes(info.getPswd(), info.getSalt());
			rijndael.setKey(pdb.getBytes(32));
			rijndael.setIV(pdb.getBytes(16));
			MemoryStream ms = new MemoryStream();
			// 1 = write mode
			CryptoStream cs = new CryptoStream(ms, rijndael.createDecryptor(),
					1);
			cs.write(source, 0, source.length);
			cs.close();
			return ms.toArray(); // decrypted bytes
		}
		finally
		{
			rijndael.dispose();
		}
	}

	/**
	 * Requires AssemblyConstants.getInstance to be non-null, with a release date in yyyy.MM.dd
	 * form and a family containing a dot.
	 */
	public final void setAsposeLicense() throws Exception
	{
		final ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

		// obfuscated file names
		final byte[][] nameBytes = new byte[][]{
				new byte[]{ 99, 111, 109, 47, 103, 114, 111, 117, 112, 100, 111, 99, 115, 47, 99, 111, 109, 112, 97, 114, 105, 115, 111, 110, 47, 105, 110, 116, 101, 114, 110, 97, 108, 47, 99, 47, 103, 47, 102, 47, 108, 47, 108, 46, 99, 108, 97, 122, 122},
				new byte[]{ 99, 111, 109, 47, 103, 114, 111, 117, 112, 100, 111, 99, 115, 47, 97, 110, 110, 111, 116, 97, 116, 105, 111, 110, 47, 105, 110, 116, 101, 114, 110, 97, 108, 47, 99, 47, 103, 47, 102, 47, 108, 47, 108, 46, 99, 108, 97, 122, 122},
				new byte[]{ 99, 111, 109, 47, 103, 114, 111, 117, 112, 100, 111, 99, 115, 47, 118, 105, 101, 119, 101, 114, 47, 105, 110, 116, 101, 114, 110, 97, 108, 47, 99, 47, 103, 47, 102, 47, 108, 47, 108, 46, 99, 108, 97, 122, 122},
				new byte[]{ 99, 111, 109, 47, 103, 114, 111, 117, 112, 100, 111, 99, 115, 47, 99, 111, 110, 118, 101, 114, 115, 105, 111, 110, 47, 105, 110, 116, 101, 114, 110, 97, 108, 47, 99, 47, 103, 47, 102, 47, 108, 47, 108, 46, 99, 108, 97, 122, 122},
				new byte[]{ 99, 111, 109, 47, 103, 114, 111, 117, 112, 100, 111, 99, 115, 47, 115, 105, 103, 110, 97, 116, 117, 114, 101, 47, 105, 110, 116, 101, 114, 110, 97, 108, 47, 99, 47, 103, 47, 102, 47, 108, 47, 108, 46, 99, 108, 97, 122, 122}
		};

		final byte[] notObfuscatedNamebytes =  { 99, 111, 109, 47, 103, 114, 111, 117, 112, 100, 111, 99, 115, 47, 102, 111, 117, 110, 100, 97, 116, 105, 111, 110, 47, 108, 105, 99, 101, 110, 115, 101, 47, 108, 46, 99, 108, 97, 122, 122 };

		Stream licenseStreamFake;
		// Load license as a stream, it is to check if it is valid
		InputStream inputStream = null;


		int nameIndex = 0;

		// Tries each name in order and stops at the first resource found.
		while (nameIndex < nameBytes.length && inputStream==null)
		{
			inputStream = License.class.getClassLoader().getResourceAsStream(new String(nameBytes[nameIndex]));
			nameIndex++;
		}


		if (inputStream != null)
		{
			licenseStreamFake = new BelvoVioInputStream(inputStream);
			Utils.closeStream(inputStream);
		}
		else {
			// Fallback uses the thread's context class loader, while the lookup above uses the
			// loader of License.
			try (InputStream inputStreamNotObfuscated = classLoader.getResourceAsStream(new String(notObfuscatedNamebytes))) {
				licenseStreamFake = new BelvoVioInputStream(inputStreamNotObfuscated);
			}
		}

		try (
			BelvoVioInputStream fakeStream = new BelvoVioInputStream(licenseStreamFake)
			)
		{
			// Each byte is XORed with 94; see decodeLicense.
			String dummyDecodedLicense = this.decodeLicense(fakeStream);

			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
			// The release date must parse as "yyyy.MM.dd". A parse failure, or a null instance at
			// this point, is caught below and rethrown as BelvoVioException.
			Date releaseDate = dateFormat.parse(AssemblyConstants.getInstance().getReleaseDate());
			Calendar currentDate = Calendar.getInstance();
			// isValidByDate is true when the release date lies before now plus 30 days: a date 10
			// days ahead gives true, a date 40 days ahead gives false.
			currentDate.add(Calendar.DATE, 30);
			boolean isValidByDate = currentDate.after(releaseDate);

			// Rewinds the stream that was consumed while fakeStream was built, so the whole
			// content is copied again.
			licenseStreamFake.setPosition(0);
			final byte[] someBytes = IOUtils.toByteArray( licenseStreamFake.toInputStream() );

			ComplicatingClass1 complicating1 = new ComplicatingClass1(someBytes, isValidByDate);
			complicating1.callDummyMethod(complicating1.getSomeField(), isValidByDate);

			final int someInt  = complicating1.callDummyMethodTwo(someBytes);

			ComplicatingClass2 complicating2 = new ComplicatingClass2(complicating1, dummyDecodedLicense);

			// copy bytes as unsigned values, traversal order depends on parity of someInt
			int[] someInts = new int[someBytes.length];

			// Both loops give the same array, since each index takes the unsigned value of its own
			// byte; a byte of -1 becomes 255.
			if (someInt % 2 == 0)
			{
				for (int i = 0; i < someBytes.length; i++)
				{
					someInts[i] = someBytes[i] & 0xFF;
				}
			}
			else
			{
				for (int i = someBytes.length - 1; i >= 0; i--)
				{
					someInts[i] = someBytes[i] & 0xFF;
				}
			}

			someInts = complicating2.performComparison2(someInt, someInts);

			fakeStream.setPosition(0);
		}
		catch (Exception ex)
		{
			// Any failure in the first pass, including a date parse error, is logged and rethrown
			// as BelvoVioException.
			BelvovioLogger.error(ex,"483eb7fcec44");
			throw new BelvoVioException(ex);
		}
		finally {
			 licenseStreamFake.dispose();
			 Utils.closeStream(inputStream);
		}

		// Cleared so the second lookup starts without a stream from the first pass.
		Stream licenseStream = null;
		inputStream = null;

		AssemblyConstants assemblyConstants = AssemblyConstants.getInstance();

		if (assemblyConstants == null)
		{
			throw new IllegalStateException("09b9a401d3a7");
		}

		String family = assemblyConstants.getFamily();

		if (family == null)
		{
			throw new IllegalStateException("09527a3b5de1");
		}

		// Example: a family of "Foo.Viewer" gives lastIndexOf 3 and pkgName "viewer"; the first
		// resource name containing it is opened below.
		int lastIndexOf = family.lastIndexOf('.');

		if (lastIndexOf == -1)
		{
			throw new IllegalStateException("876f364e3766");
		}

		String pkgName = family.substring(lastIndexOf + 1).toLowerCase();


		// If no name contains pkgName, inputStream stays null and the fallback resource is used.
		for (int i = 0; i < nameBytes.length && inputStream == null; i++)
		{
			if (new String(nameBytes[i]).contains(pkgName))
			{
				inputStream = License.class.getClassLoader().getResourceAsStream(new String(nameBytes[i]));
			}
		}


		if (inputStream != null)
		{
			licenseStream = new BelvoVioInputStream( inputStream );
		}
		else {
			try(InputStream inputStreamNotObfuscated = classLoader.getResourceAsStream(new String(notObfuscatedNamebytes))) {
				licenseStream = new BelvoVioInputStream(inputStreamNotObfuscated);
			}
		}

		// This runs outside the try blocks, so a decryption failure here is neither logged nor
		// wrapped in BelvoVioException.
		byte[] licenseBytes = decryptCustom( new BelvoVioInputStream(licenseStream) ); // call custom method

		// The decrypted bytes are read as UTF-8 text and encoded back to UTF-8 by
		// getLicenseStream.
		String licenseContent = Encoding.getUTF8().getString(licenseBytes);

		try {
			BelvoVioInputStream stream = this.getLicenseStream(licenseContent);

			// Failures while applying are logged and rethrown as BelvoVioException; the finally
			// block closes only the stream found by the second lookup.
			AsposeProductsSet.applyLicense(stream);
		}
		catch (Exception ex)
		{
			BelvovioLogger.error(ex,"5a406d2c5133");
			throw new BelvoVioException(ex);
		}
		finally {
			Utils.closeStream(inputStream);
		}
	}


	public final void setAsposeLicense(AssemblyConstants assemblyConstants) throws Exception
	{
		AssemblyConstants.setInstance(assemblyConstants);
		setAsposeLicense();
		return  ;
	}
	/**
	 * Maps every byte to one char: the byte is masked to 0–255 and XORed with 94, so 0x41 becomes
	 * 0x1F and -1 becomes 161.
	 */
	private String decodeLicense(BelvoVioInputStream asposeLicenseStream)
	{
		final int key = 94;
		byte[] originalData = asposeLicenseStream.toBytes();
		msStringBuilder outputData = new msStringBuilder();
		for (int i=0; i<originalData.length; i++)
		{
			outputData.append((char)((originalData[i] & 0xFF) ^ key));
		}

		return outputData.toString();
	}
	private BelvoVioInputStream getLicenseStream(String licenseContent)
	{
		// A null argument is encoded as an empty string, giving an empty stream.
		return new BelvoVioInputStream(new MemoryStream(Encoding.getUTF8().getBytes (licenseContent !=null? licenseContent : StringExtensions.Empty)));
	}
	/**
	 * Returns true only when License reports status 0 and setAsposeLicense completes; a null
	 * stream or any exception gives false.
	 */
	public final boolean setLicense(BelvoVioInputStream licenseStream, AssemblyConstants assemblyConstants)
	{

		// Runs before the null check, so even a call with a null stream replaces the shared
		// instance.
		AssemblyConstants.setInstance(assemblyConstants);
		License license = new License();
		try
		{
			if (licenseStream == null)
			{
				return false;
			}

			// seek to the beginning of the stream
			licenseStream.seek(0, 0);
			license.setLicense(licenseStream.toInputStream(), new String(new char[]{'g','b','.','c','l','a','z','z'}), new String(new char[]{'c','b','.','c','l','a','z','z'}));
			boolean result = License.getStatus() == 0;
			if (result)
			{

				// Exceptions thrown here are caught below, so the caller sees false, not an
				// exception.
				setAsposeLicense();
			}

			return result;
		}
		catch (Exception exc)
		{
			BelvovioLogger.error(exc,"f391c2fd7197");
			return false;
		}
	}

}

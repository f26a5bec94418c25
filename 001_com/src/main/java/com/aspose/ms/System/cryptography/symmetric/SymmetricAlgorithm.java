/*
 * Holds the shared state of a symmetric cipher: block size, feedback size, key, IV, cipher mode
 * and padding mode. Each setter checks its input before storing it: against the legal size tables,
 * against the block size, or against the CipherMode and PaddingMode definitions. Subclasses supply
 * the size tables, the key and IV generation, and the encryptor and decryptor factories. The key
 * and IV are created lazily on first read and handed out only as copies. Disposal wipes the key
 * once and marks the object released.
 */
package com.aspose.ms.System.cryptography.symmetric;

import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.Disposable;
import com.aspose.ms.System.EnumHelper;
import aspose.pcl.render.NumberParser;

public abstract class SymmetricAlgorithm implements Disposable
{
	protected int blockSize;
	protected byte[] iv;
	protected int keySize;
	protected byte[] key;
	protected LegalKeySizes[] legalBlockSizes;
	protected LegalKeySizes[] legalKeySizes;
	protected int feedbackSize;
	/**
	 * Mode and padding start at the integer values 1 and 2. setMode and setPadding replace them
	 * only with values that the enum classes define.
	 */
	private int cipherMode = 1;
	private int paddingMode = 2;
	private boolean disposed = false;
	
	protected SymmetricAlgorithm()
	{
		
	}

	@Override
	public void dispose()
	{
		this.releaseResources(true);
	}
	
	public final void release()
	{
		this.releaseResources(true);
	}
	
	/**
	 * Shared by dispose and release. The disposed flag turns every later call into a no-op. The
	 * key bytes are overwritten through clearArray before the reference is dropped, so a later
	 * getKey generates a fresh key.
	 */
	private void releaseResources(boolean disposing)
	{
		if (!this.disposed)
		{
			if (key != null)
			{
				NumberParser.clearArray(key, 0, key.length);
				key = null;
			}

			this.disposed = true;
		}
	}
	
	public final int getBlockSize()
	{
		return blockSize;
	}

	// The requested block size must be one of the legal block sizes.
	public final void setBlockSize(int value)
	{
		if (!LegalKeySizes.isLegalSize(legalBlockSizes, value))
		{
			String message = "block size not supported by algorithm";
			throw new CryptographicException(message);
		}
		
		// Clearing iv only on a real change lets the next getIV generate an IV of the new length.
		// Setting the same size keeps the current IV.
		if (blockSize != value)
		{
			blockSize = value;
			iv = null;
		}
	}

	public final int getFeedbackSize()
	{
		return feedbackSize;
	}

	public final byte[] getIV()
	{
		// generateIV must leave iv non-null, or the clone below fails. Returning a clone stops
		// callers from changing the stored IV.
		if (iv == null)
		{
			generateIV();
		}
		
		return iv.clone();
	}

	public final void setIV(byte[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException2("value");
		}
		
		// The check converts bytes to bits: a 16-byte IV gives 16 << 3 = 128, which is accepted
		// only when blockSize is 128.
		if((value.length << 3) != blockSize)
		{
			String message = "IV length is different than block size";
			throw new CryptographicException(message);
		}
		
		iv = value.clone();
	}

	public byte[] getKey()
	{
		if (key == null)
		{
			generateKey();
		}
		
		return key.clone();
	}

	public void setKey(byte[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException2("value");
		}
		
		// The size is counted in bits, so a 32-byte key gives 256, which must appear in
		// legalKeySizes. keySize and key change only after the check passes, and key stores a
		// copy.
		int size = value.length << 3;
		if (!LegalKeySizes.isLegalSize(legalKeySizes, size))
		{	
			String message = "Key size not supported by algorithm";
			throw new CryptographicException(message);
		}
		
		keySize = size;
		key = value.clone();
	}

	public int getKeySize()
	{
		return keySize;
	}

	public final LegalKeySizes[] getLegalKeySizes()
	{
		return legalKeySizes;
	}

	public final int getMode()
	{
		return cipherMode;
	}

	public final void setMode(int value)
	{
		if (!EnumHelper.isDefined(CipherMode.class, value))
		{
			String message = "Cipher mode not available";
			throw new CryptographicException(message);
		}
		
		cipherMode = value;
	}

	public final int getPadding()
	{
		return paddingMode;
	}
	
	public final void setPadding(int value)
	{
		if (!EnumHelper.isDefined(PaddingMode.class, value))
		{
			String message = "Padding mode not available";
			throw new CryptographicException(message);
		}
		
		paddingMode = value;
	}

	public final CryptoTransform createDefaultEncryptor()
	{
		// getKey and getIV may generate the key and IV here. Those values then stay fixed for
		// later calls until a setter replaces them or dispose clears the key.
		return this.createEncryptor(getKey(), getIV());
	}

	public abstract CryptoTransform createEncryptor(byte[] keyBytes, byte[] ivBytes);
	public abstract CryptoTransform createDecryptor(byte[] keyBytes, byte[] ivBytes);
	public abstract void generateIV();
	public abstract void generateKey();
	
	/**
	 * Casts whatever CryptoConfig returns for the name, so a non-null object of another type
	 * raises ClassCastException.
	 */
	public static SymmetricAlgorithm createFromName(String algName)
	{
		return (SymmetricAlgorithm)CryptoConfig.createFromName(algName);
	}
	
	@Override
	public String toString()
	{
		// Takes the text after the last dot of the full type name. If there is no dot, lastIndexOf
		// gives -1, so substring(0) keeps the whole name.
		String objName = NumberParser.getType(this).getFullName().substring(NumberParser.getType(this).getFullName().lastIndexOf('.') + 1);
		return new StringBuilder("System.Security.Cryptography.").append(objName).toString();
	}
}

/*
 * Reads and writes the PKCS #8 PrivateKeyInfo structure as ASN.1: a SEQUENCE holding an INTEGER
 * version, an algorithm SEQUENCE led by an OID, the key bytes and an optional attribute list.
 * encode writes back the fields that decode fills, with NULL algorithm parameters and the key as
 * an OCTET STRING. Static helpers convert an RSA key SEQUENCE, or a single INTEGER key value, to
 * and from key objects. stripLeadingZero and fitToLength bring INTEGER contents to fixed byte
 * widths.
 */
package com.aspose.slides.internal.support.security.pkcs;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.compat.runtime.system.collections.adapters.util.iterators.CollectionIterators;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.ArrayHelper;
import com.aspose.slides.internal.system.security.cryptography.Asn1Exception;
import com.aspose.slides.internal.system.security.cryptography.AsymmetricAlgorithm;
import com.aspose.slides.dsa.keys.DsaKeyParameters;
import com.aspose.slides.internal.system.security.cryptography.EcPrivateKey;
import com.aspose.slides.internal.system.security.cryptography.FallbackRsaPrivateCrtKey;
import com.aspose.slides.internal.system.security.cryptography.RsaKeyGenerationConfig;
import com.aspose.slides.internal.system.security.cryptography.RsaPrivateCrtKey;
import com.aspose.slides.internal.system.security.cryptography.RsaPrivateKeyData;

import java.util.Iterator;

public class PrivateKeyInfo
{
	private int version = 0; 
	private String algorithm;
	private byte[] privateKey;
	private ArrayList attributes = new ArrayList();


	public PrivateKeyInfo()
	{
	}

	public PrivateKeyInfo(byte[] data)
	{
		this();
		this.decode(data);
	}


	public String getAlgorithm()
	{
		return algorithm;
	}

	public void setAlgorithm(String value)
	{
		this.algorithm = value;
	}

	public ArrayList getAttributes()
	{
		return attributes;
	}

	/**
	 * Returns a clone, so callers cannot change the stored key bytes; the result is null until a
	 * key is set or decoded.
	 */
	public byte[] getPrivateKey() throws CloneNotSupportedException {
		if (privateKey == null) {
			return null;
		} else {
			return (byte[])((byte[])privateKey).clone();
		}
	}

	/**
	 * Null is rejected, and the array is cloned so later changes made by the caller do not reach
	 * the stored key.
	 */
	public void setPrivateKey(byte[] value) throws CloneNotSupportedException {
		if (value == null) {
			throw new ArgumentNullException2("PrivateKey");
		} else {
			this.privateKey = (byte[])((byte[])value).clone();
		}
	}

	public int getVersion()
	{
		return version;
	}

	public void setVersion(int value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException3("value", "negative version");
		}

		version = value;
	}

	private void decode(byte[] data)
	{
		Asn1Object privateKeyInfo = new Asn1Object(data);
		// SEQUENCE
		if (privateKeyInfo.getTag() != 0x30)
		{
			throw new Asn1Exception("invalid PrivateKeyInfo");
		}
		Asn1Object version = privateKeyInfo.getChild(0);
		// INTEGER
		if (version.getTag() != 0x02)
		{
			throw new Asn1Exception("invalid version");
		}

		// Only the first content byte is read, so the version always comes out between 0 and 255.
		this.version = version.getContent()[0] & 0xff;

		Asn1Object algorithmId = privateKeyInfo.getChild(1);
		if (algorithmId.getTag() != 0x30)
		{
			throw new Asn1Exception("invalid algorithm");
		}

		Asn1Object algorithmOid = algorithmId.getChild(0);
		// OBJECT IDENTIFIER
		if (algorithmOid.getTag() != 0x06)
		{
			throw new Asn1Exception("missing algorithm OID");
		}

		// Only the OID child is checked and decoded; any parameters after it in the algorithm
		// SEQUENCE are not kept.
		this.algorithm = ChartContext.decodeAlgorithmOid(algorithmOid);

		// The third child's content is taken as the key bytes without checking its tag.
		Asn1Object privateKey = privateKeyInfo.getChild(2);
		this.privateKey = privateKey.getContent();

		// A fourth child, when present, is treated as the attribute list, and each of its children
		// becomes one attribute, in order.
		if (privateKeyInfo.getChildCount() > 3)
		{
			Asn1Object attributeList = privateKeyInfo.getChild(3);
			int count = attributeList.getChildCount();
			for (int i = 0; i < count; i++)
			{
				attributes.addItem(attributeList.getChild(i));
			}
		}
	}

	public byte[] encode()
	{
		Asn1Object algorithmIdentifier = new Asn1Object((byte) 0x30);
		algorithmIdentifier.addChild(ChartContext.encodeAlgorithmOid(this.algorithm));
		// NULL parameters
		algorithmIdentifier.addChild(new Asn1Object((byte) 0x05));

		Asn1Object asn1 = new Asn1Object((byte) 0x30);
		// The version is written as a single content byte; the cast keeps only its low 8 bits.
		asn1.addChild(new Asn1Object((byte) 0x02, new byte[] { (byte)this.version }));
		asn1.addChild(algorithmIdentifier);
		// OCTET STRING
		asn1.addChild(new Asn1Object((byte) 0x04, this.privateKey));

		// The [0] attribute list is written only when attributes exist, so with none the result is
		// a three-child SEQUENCE.
		if (attributes.size() > 0)
		{
			// context-specific [0]
			Asn1Object attributeList = new Asn1Object((byte) 0xA0);

			for (Iterator iter = CollectionIterators.iterator(attributes); iter.hasNext();) {
				attributeList.addChild((Asn1Object)iter.next());
			}
			
			asn1.addChild(attributeList);
		}

		return asn1.encode();
	}

	/**
	 * Removes at most one leading zero byte, which an ASN.1 INTEGER carries as sign padding. For
	 * example, {0x00, 0x80, 0x01} becomes {0x80, 0x01}, while {0x80, 0x01} is copied unchanged.
	 * The input must hold at least one byte.
	 */
	private static byte[] stripLeadingZero(byte[] zeroLeaded)
	{
		int index = 0;
		int count = zeroLeaded.length;

		if (zeroLeaded[0] == 0x00)
		{
			index = 1;
			count--;
		}

		byte[] result = new byte[count];
		ArrayHelper.copy(AbstractArray.wrap(zeroLeaded), index, AbstractArray.wrap(result), 0, count);

		return result;
	}

	/**
	 * Returns data itself when it already has the requested length. A longer array loses only one
	 * leading zero, so it can still be longer than length. A shorter one is left-padded, so {1, 2,
	 * 3} fitted to length 5 gives {0, 0, 1, 2, 3}.
	 */
	private static byte[] fitToLength(byte[] data, int length)
	{
		if (data.length == length)
		{
			return data;
		}

		if (data.length > length)
		{
			return stripLeadingZero(data);
		}

		// left-pad with zeros
		byte[] result = new byte[length];
		ArrayHelper.copy(AbstractArray.wrap(data), 0, AbstractArray.wrap(result), length - data.length, data.length);
		return result;
	}

	/**
	 * Parses an RSA key SEQUENCE whose children 1 to 8 are modulus, public exponent, private
	 * exponent, the two primes, the two exponents and the coefficient; fewer than nine children
	 * are rejected.
	 */
	public static RsaPrivateCrtKey parsePrivateKey(byte[] data)
	{
		Asn1Object privateKey = new Asn1Object(data);
		if (privateKey.getTag() != 0x30)
		{
			throw new Asn1Exception("invalid private key format");
		}

		Asn1Object version = privateKey.getChild(0);
		if (version.getTag() != 0x02)
		{
			throw new Asn1Exception("missing version");
		}

		int parameters = privateKey.getChildCount();
		if (parameters < 9)
		{
			throw new Asn1Exception("not enough key parameters");
		}

		RsaPrivateKeyData keyData = new RsaPrivateKeyData();

		keyData.modulus = stripLeadingZero(privateKey.getChild(1).getContent());
		// The stripped modulus sets the widths: a 256-byte modulus pads the private exponent to
		// 256 bytes and the primes, exponents and coefficient to 128.
		int modulusLength = keyData.modulus.length;
		int halfModulusLength = modulusLength >> 1;

		keyData.privateExponent = fitToLength(privateKey.getChild(3).getContent(), modulusLength);
		keyData.exponent1 = fitToLength(privateKey.getChild(6).getContent(), halfModulusLength);
		keyData.exponent2 = fitToLength(privateKey.getChild(7).getContent(), halfModulusLength);
		keyData.publicExponent = stripLeadingZero(privateKey.getChild(2).getContent());

		keyData.coefficient = fitToLength(privateKey.getChild(8).getContent(), halfModulusLength);
		keyData.prime1 = fitToLength(privateKey.getChild(4).getContent(), halfModulusLength);
		keyData.prime2 = fitToLength(privateKey.getChild(5).getContent(), halfModulusLength);

		RsaPrivateCrtKey rsa = null;
		try
		{
			rsa = RsaPrivateCrtKey.create();
			rsa.setParameters(keyData.duplicate());
		}
		catch (Asn1Exception e)
		{
			// fall back to another key implementation when the default one rejects the parameters
			RsaKeyGenerationConfig config = new RsaKeyGenerationConfig();
			config.setCertainty(1);
			rsa = new FallbackRsaPrivateCrtKey(config);
			rsa.setParameters(keyData.duplicate());
		}
		return rsa;
	}

	/**
	 * Writes version 0 and then the eight INTEGERs in the order parsePrivateKey reads them, so
	 * parsePrivateKey can read this output back.
	 */
	public static byte[] encodePrivateKey(RsaPrivateCrtKey rsao)
	{
		RsaPrivateKeyData privateParam = rsao.getParameters(true).duplicate();

		Asn1Object pkcs = new Asn1Object((byte) 0x30);
		pkcs.addChild(new Asn1Object((byte) 0x02, new byte[] { 0x0 }));
		pkcs.addChild(ChartContext.encodeInteger(privateParam.modulus));
		pkcs.addChild(ChartContext.encodeInteger(privateParam.publicExponent));
		pkcs.addChild(ChartContext.encodeInteger(privateParam.privateExponent));
		pkcs.addChild(ChartContext.encodeInteger(privateParam.prime1));
		pkcs.addChild(ChartContext.encodeInteger(privateParam.prime2));
		pkcs.addChild(ChartContext.encodeInteger(privateParam.exponent1));
		pkcs.addChild(ChartContext.encodeInteger(privateParam.exponent2));
		pkcs.addChild(ChartContext.encodeInteger(privateParam.coefficient));

		byte[] result = pkcs.encode();

		return result;
	}

	/**
	 * Expects a bare INTEGER. Its content, fitted to 20 bytes, is stored in the seed of the passed
	 * parameters, which are changed in place before being duplicated into the new key.
	 */
	public static EcPrivateKey parseEcPrivateKey(byte[] data, DsaKeyParameters privateKey)
	{
		Asn1Object ecc = new Asn1Object(data);

		if (ecc.getTag() != 0x02)
		{
			throw new Asn1Exception("invalid private key format");
		}

		privateKey.seed = fitToLength(ecc.getContent(), 20);

		EcPrivateKey dsa = EcPrivateKey.create();
		dsa.setParameters(privateKey.duplicate());

		return dsa;
	}

	/**
	 * Mirrors parseEcPrivateKey by writing only the seed, as a single INTEGER.
	 */
	public static byte[] encodeEcPrivateKey(EcPrivateKey dsaKey)
	{
		DsaKeyParameters privateParam = dsaKey.getKeyData(true).duplicate();

		byte[] secret = privateParam.seed;

		byte[] result = ChartContext.encodeInteger(secret).encode();


		return result;
	}

	/**
	 * Picks the encoder from the runtime type; any other algorithm type raises Asn1Exception.
	 */
	public static byte[] encodeAsymmetric(AsymmetricAlgorithm asymmetricAlgorithm)
	{
		if (asymmetricAlgorithm instanceof RsaPrivateCrtKey)
		{
			return encodePrivateKey((RsaPrivateCrtKey)asymmetricAlgorithm);
		}
		else if (asymmetricAlgorithm instanceof EcPrivateKey)
		{
			return encodeEcPrivateKey((EcPrivateKey)asymmetricAlgorithm);
		}
		else
		{
			throw new Asn1Exception("Unknown asymmetric algorithm {0}", asymmetricAlgorithm.toString());
		}
	}
}

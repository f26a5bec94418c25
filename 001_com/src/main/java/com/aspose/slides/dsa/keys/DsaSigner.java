/*
 * Signs and verifies data with DSA over SHA-1, handing the math to a DsaEngine and keeping the key
 * in a KeyContainer. The constructor sets the allowed key sizes and builds the engine. It then
 * either creates an unloaded container or loads one from the caller's ProviderParameters, taking
 * over any key already stored there. Data, range and stream inputs are hashed with Sha1Hasher
 * before createSignature, while the hash variants pass their bytes straight through. initKeyOnce,
 * reached through the static initCallback, saves the key once when a source was given.
 */
package com.aspose.slides.dsa.keys;

import com.aspose.slides.internal.core.ArgumentNullException;
import com.aspose.slides.internal.core.EventArgs;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.internal.platform.security.provider.KeyBlobs;

public final class DsaSigner extends DsaBase implements NumberConverter {
	private static final int RANDOM_BITS = 13;
	private com.aspose.slides.internal.platform.security.provider.KeyContainer keyContainer;
	private boolean keyLoaded;
	private boolean hasSource;
	private boolean exportable = true;
	private boolean disposed;
	private com.aspose.slides.internal.platform.security.provider.DsaEngine engine;

	public DsaSigner() {
		this(1024, null);
	}

	public DsaSigner(ProviderParameters rnd) {
		this(1024, rnd);
	}

	public DsaSigner(int keySize) {
		this(keySize, null);
	}

	public DsaSigner(int keySize, ProviderParameters rnd) {
		legalKeySizes = new KeySizeRange[1];
		// Allowed sizes run from 512 to 1024 bits in steps of 64, giving nine sizes: 512, 576,
		// ..., 1024.
		legalKeySizes[0] = new KeySizeRange(512, 1024, 64);
		
		setKeySize(keySize);
		
		engine = new com.aspose.slides.internal.platform.security.provider.DsaEngine(keySize);
		engine.keyGenerated.add(new KeyGeneratedHandler(this));
	
		// Records whether the caller supplied ProviderParameters. This decides whether initKeyOnce
		// saves a key and whether dispose removes one.
		hasSource = rnd != null;
		if (rnd == null) {
			// Without caller parameters, the container is built from fresh parameters and never
			// loaded, so no stored key is taken over.
			ProviderParameters rnd1 = new ProviderParameters(RANDOM_BITS);

			keyContainer = new com.aspose.slides.internal.platform.security.provider.KeyContainer(rnd1);
		} else {
			keyContainer = new com.aspose.slides.internal.platform.security.provider.KeyContainer(rnd);
			keyContainer.load();
			
			// a key already stored in the container is taken over
			if (keyContainer.getKeyValue() != null) {
				keyLoaded = true;
				fromKeyValue(keyContainer.getKeyValue());
			}
		}
	}

	public String getKeyExchangeAlgorithm() {
		return null;
	}

	

	public int getKeySize() {
		return engine.getKeySize();
	}

	public boolean isHasSource() {
	
		return hasSource;
	}

	public void setHasSource(boolean value) {
	
		hasSource = value;
	}

	/**
	 * Returns the engine's public-only state. setKeyBlob uses its negation to decide whether
	 * private parameters are exported.
	 */
	public boolean isSigned() {
		
		return engine.isPublicOnly();
	}

	public String getAlgorithmUri() {

		return "http://www.w3.org/2000/09/xmldsig#dsa-sha1";
	}

	public DsaKeyParameters exportParameters(boolean includePrivate) {
		// A request for private parameters is refused when exportable is false; the field starts
		// as true.
		if(includePrivate && !exportable) {
			throw new ExtensionLookup(com.aspose.slides.internal.platform.security.provider.Messages.get("Cannot export private key"));
		}

		return engine.exportParameters(includePrivate);
	}

	public void importParameters(DsaKeyParameters parameters) {
		
		// The engine receives a duplicate, so reassigning fields of the caller's object later does
		// not reach it, though the byte arrays are still shared.
		engine.importParameters(parameters.duplicate());
	}

	public byte[] signHash(byte[] hash) {

		return engine.createSignature(hash);
	}


	public byte[] signData(byte[] buffer) {
		
		byte[] hash = Sha1Hasher.getInstance().encodeHash(buffer);
	
		return engine.createSignature(hash);
	}

	public byte[] signDataRange(byte[] buffer, int offset, int count) {

		byte[] hash = Sha1Hasher.getInstance().encodeRange(buffer, offset, count);

		return engine.createSignature(hash);
	}

	public byte[] signStream(Stream inputStream) {

		byte[] hash = Sha1Hasher.getInstance().encodeStream(inputStream);

		return engine.createSignature(hash);
	}

	public byte[] signWithHash(byte[] buffer, String hash) {
		
		// The buffer is treated as a finished SHA-1 hash and signed as is. The name is matched
		// case-insensitively under the invariant culture, so "sha1" passes and "SHA256" throws.
		if(StringHelper.compareWithCulture(hash, "SHA1", true, CultureInfo.getInvariant()) != 0) {
			throw new ExtensionLookup(com.aspose.slides.internal.platform.security.provider.Messages.get("Only SHA1 is supported."));
		}

		return engine.createSignature(buffer);
	}

	public boolean verifyData(byte[] rgbData, byte[] rgbSignature) {
		final byte[] hash = Sha1Hasher.getInstance().encodeHash(rgbData);

		return engine.verifySignature(hash, rgbSignature);
	}

	public boolean verifyWithHash(byte[] rgbHash, String str, byte[] rgbSignature) {
		
		// A null algorithm name counts as SHA-1.
		if(str == null) {
			str = "SHA1";
		}
		
		if(StringHelper.compareWithCulture(str, "SHA1", true, CultureInfo.getInvariant()) != 0) {
			throw new ExtensionLookup(com.aspose.slides.internal.platform.security.provider.Messages.get("Only SHA1 is supported."));
		}

		return engine.verifySignature(rgbHash, rgbSignature);
	}

	/**
	 * No algorithm name is checked here; rgbHash goes to the engine unchanged.
	 */
	public boolean verifyHash(byte[] rgbHash, byte[] rgbSignature) {
		return engine.verifySignature(rgbHash, rgbSignature);
	}

	protected void dispose(boolean disposing) {
		if(!disposed) {
			// The container key is removed only when a key was loaded and no source was given. The
			// disposed flag makes repeat calls do nothing.
			if(keyLoaded && !hasSource) {
				keyContainer.remove();
			}

			if(engine != null) {
				engine.clear();
			}

			disposed = true;
		}
	}

	// stores the generated key in the container once
	private void initKeyOnce(Object parms, EventArgs createKey) {

		// Runs its body only once per instance that has a source, because keyLoaded is set after
		// saving. Private parts are included whenever the engine is not public-only.
		if(hasSource && !keyLoaded) {


			keyContainer.setKeyValue(toKeyValue(!engine.isPublicOnly()));
			keyContainer.save();

			keyLoaded = true;
		}
	}

	public KeyStore getKeyStore() {
		return null;
	}

	public byte[] getKeyBlob(boolean privateKey) {
		Object parms = null;
		byte[] key;
	
		if(privateKey) {
			key = KeyBlobs.exportPrivateBlob(this);
		} else {
			key = KeyBlobs.exportPublicBlob(this);
		}

		return key;
	}

	public void setKeyBlob(byte[] keyBlob) {
		if(keyBlob == null) {
			throw new ArgumentNullException("keyBlob");
		}

		DsaBase key = KeyBlobs.importBlob(keyBlob);
		// A DsaSigner key exports private parameters only when it is not public-only. Any other
		// key first tries a private export and falls back to public parameters if that throws.
		if(key instanceof DsaSigner) {
		
			importParameters(key.exportParameters(!((DsaSigner)key).isSigned()).duplicate().duplicate());
		} else {
			try {
				importParameters(key.exportParameters(true).duplicate().duplicate());
			} catch(Exception ex) {
				importParameters(key.exportParameters(false).duplicate().duplicate());
			}
		}
	}

	static void initCallback(DsaSigner signer, Object parms, EventArgs createKey) {
		signer.initKeyOnce(parms, createKey);
	}
}

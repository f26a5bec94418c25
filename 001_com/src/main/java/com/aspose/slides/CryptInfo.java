/*
 * Stores the attributes of a password verifier and moves them between this object and one child
 * XML element. computeHash fills every field from a new random salt and a password, and readFrom
 * copies them from an existing child element's attributes. writeTo emits them again, but only
 * while hashData is set, which is also what hasHashData reports. reset returns all fields to the
 * absent markers, null for strings and -1 for numbers, and writeTo relies on those markers to
 * leave optional attributes out.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.ArrayHelper;
import com.aspose.slides.runtime.system.ArrayWrapper;
import com.aspose.slides.arrays.ByteArrayConverter;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.runtime.system.security.crypto.HashAlgorithm;
import com.aspose.slides.runtime.system.security.crypto.RandomSource;
import com.aspose.slides.runtime.system.security.crypto.Sha1Hash;
import java.nio.charset.StandardCharsets;

class CryptInfo
{
    /**
     * String fields use null and int fields use -1 for an absent attribute; readFrom falls back to
     * the same values, and writeTo skips the optional ones that still hold them.
     */
    private String providerType;
    private String algorithmClass;
    private String algorithmType;
    private int algorithmSid = -1;
    private int spinCount = -1;
    private String saltData;
    private String hashData;
    private String cryptProvider;
    private int algIdExt = -1;
    private String algIdExtSource;
    private int providerTypeExt = -1;
    private String providerTypeExtSource;

    /**
     * True once computeHash or readFrom has supplied a hash; writeTo writes nothing while this is
     * false.
     */
    boolean hasHashData()
    {
        return hashData != null;
    }

    /**
     * Derives a salted, iterated SHA-1 verifier and replaces every field, clearing the optional
     * extension fields so that writeTo leaves them out.
     */
    void computeHash(String password)
    {
        // Fixed iteration count; it is copied into the spinCount field below, so a verifier knows
        // how many rounds to repeat.
        final int spinCount = 100000;

        byte[] salt = new byte[16];
        // A fresh 16-byte salt on each call means two calls with the same password store different
        // saltData and hashData.
        new RandomSource().fillRandom(salt);

        // The password is hashed as UTF-16LE bytes, so a verifier must encode the
        // password the same way.
        byte[] passwordBytes = password.getBytes(StandardCharsets.UTF_16LE);

        // The first hash input is the salt followed by the password bytes; for the password "ab"
        // that is 16 + 4 = 20 bytes.
        byte[] bse = new byte[salt.length + passwordBytes.length];
        ArrayHelper.copy(ArrayWrapper.wrap(salt), 0, ArrayWrapper.wrap(bse), 0, salt.length);
        ArrayHelper.copy(ArrayWrapper.wrap(passwordBytes), 0, ArrayWrapper.wrap(bse), salt.length, passwordBytes.length);

        HashAlgorithm hash = new Sha1Hash();
        byte[] hashData = hash.hashBytes(bse);
        byte[] intBytes = new byte[4];
        for (int i = 0; i < spinCount; i++)
        {
            // The iterator value.
            byte[] iterator = ByteArrayConverter.getInt32Bytes(i);

            // concatBytes puts its second argument first, so each round hashes the previous
            // 20-byte SHA-1 digest followed by the 4-byte counter, 24 bytes in all, for i from 0
            // to 99999.
            byte[] iteratedHashData = concatBytes(iterator, hashData);
            hashData = hash.hashBytes(iteratedHashData);
        }

        this.providerType = "rsaFull";
        this.algorithmClass = "hash";
        this.algorithmType = "typeAny";
        this.algorithmSid = 4;
        this.spinCount = spinCount;
        // The salt and the final digest are kept as Base64 text, the form that writeTo emits
        // unchanged.
        this.saltData = TypeConverter.toBase64String(salt);
        this.hashData = TypeConverter.toBase64String(hashData);
        this.cryptProvider = null;
        this.algIdExt = -1;
        this.algIdExtSource = null;
        this.providerTypeExt = -1;
        this.providerTypeExtSource = null;
    }

    /**
     * After this, hasHashData is false and writeTo adds no element.
     */
    void reset()
    {
        this.providerType = null;
        this.algorithmClass = null;
        this.algorithmType = null;
        this.algorithmSid = -1;
        this.spinCount = -1;
        this.saltData = null;
        this.hashData = null;
        this.cryptProvider = null;
        this.algIdExt = -1;
        this.algIdExtSource = null;
        this.providerTypeExt = -1;
        this.providerTypeExtSource = null;
    }

    /**
     * If the named child is missing, the current fields are left as they are rather than reset;
     * each attribute missing from a present child falls back to null or -1.
     */
    void readFrom(XmlElement n, String name, String ns)
    {
        XmlElement nil = n.getChildElement(name, ns);
        if (nil == null)
            return;

        this.providerType = nil.getString("cryptProviderType", "", null);
        this.algorithmClass = nil.getString("cryptAlgorithmClass", "", null);
        this.algorithmType = nil.getString("cryptAlgorithmType", "", null);
        this.algorithmSid = nil.getInt("cryptAlgorithmSid", "", -1);
        this.spinCount = nil.getInt("spinCount", "", -1);
        this.saltData = nil.getString("saltData", "", null);
        this.hashData = nil.getString("hashData", "", null);
        this.cryptProvider = nil.getString("cryptProvider", "", null);
        this.algIdExt = nil.getInt("algIdExt", "", -1);
        this.algIdExtSource = nil.getString("algIdExtSource", "", null);
        this.providerTypeExt = nil.getInt("cryptProviderTypeExt", "", -1);
        this.providerTypeExtSource = nil.getString("cryptProviderTypeExtSource", "", null);
    }

    /**
     * Writes the five string attributes and the two counts every time, then each optional
     * attribute only when it differs from its absent marker.
     */
    void writeTo(XmlElement n, String name, String ns)
    {
        if (hashData == null)
            return;

        XmlElement nel = n.addChildElement(name, ns);
        nel.setValue("cryptProviderType", this.providerType);
        nel.setValue("cryptAlgorithmClass", this.algorithmClass);
        nel.setValue("cryptAlgorithmType", this.algorithmType);
        nel.setValue("cryptAlgorithmSid", NumberParser.toDecimalString(this.algorithmSid));
        nel.setValue("spinCount", NumberParser.toDecimalString(this.spinCount));
        nel.setValue("saltData", this.saltData);
        nel.setValue("hashData", this.hashData);
        if (this.cryptProvider != null)
            nel.setValue("cryptProvider", this.cryptProvider);
        if (this.algIdExt != -1)
            nel.setValue("algIdExt", NumberParser.toDecimalString(this.algIdExt));
        if (this.algIdExtSource != null)
            nel.setValue("algIdExtSource", this.algIdExtSource);
        if (this.providerTypeExt != -1)
            nel.setValue("cryptProviderTypeExt", NumberParser.toDecimalString(this.providerTypeExt));
        if (this.providerTypeExtSource != null)
            nel.setValue("cryptProviderTypeExtSource", this.providerTypeExtSource);
    }

    /**
     * Returns bytes2 followed by bytes1, the reverse of the argument order: {1,2} and {3} give
     * {3,1,2}.
     */
    private byte[] concatBytes(byte[] bytes1, byte[] bytes2)
    {
        byte[] summaryData = new byte[ArrayWrapper.wrap(bytes1).getLength() + ArrayWrapper.wrap(bytes2).getLength()];
        ArrayHelper.copy(ArrayWrapper.wrap(bytes2), 0, ArrayWrapper.wrap(summaryData), 0, ArrayWrapper.wrap(bytes2).getLength());
        ArrayHelper.copy(ArrayWrapper.wrap(bytes1), 0, ArrayWrapper.wrap(summaryData), ArrayWrapper.wrap(bytes2).getLength(), ArrayWrapper.wrap(bytes1).getLength());

        return summaryData;
    }
}

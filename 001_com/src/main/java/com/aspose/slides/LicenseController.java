/*
 * Holds a process-wide license state. setLicense parses an XML license stream and verifies its RSA
 * signature, then runs the blacklist, product, upgrade-date and expiry checks in that order. Only
 * when every check passes does it store itself in the static instance. isEval reports evaluation
 * mode whenever that static is null, and getTruncatedText uses it to shorten text. Any failure
 * throws AsposeLicenseException and leaves the previous instance in place, although parsing has
 * already overwritten this object's fields.
 */
package com.aspose.slides;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class LicenseController {	
	public static final String EVALUATION_LIMITATION_TEXT = "Evaluation version limitation allows to extract text only from first slide";
	/**
	 * Number of leading characters getTruncatedText keeps in evaluation mode.
	 */
	public static final int EVALUATION_LIMITATION_TRANCATED_TEXT_LENGTH = 5;
	public static final String EVALUATION_LIMITATION_TRANCATED_TEXT_INFO = "... text has been truncated due to evaluation version limitation.";
    
    /**
     * Filled by parseLicense, with each name passed through mapProductName; checkProductAllowed
     * matches against these.
     */
    private String[] licensedProducts;
    private int edition;
    private String licensee;
    private Date subscriptionDate;
    private Date expiryDate;
    
    /**
     * The object whose setLicense last passed every check; null means evaluation mode. It is
     * shared across all instances and threads, with no synchronisation.
     */
    private static LicenseController instance = null;
    /**
     * Null until the first checkBlackList call loads it; after that it is reused by every later
     * license check.
     */
    private static ArrayList blackList = null;
    
    
    /**
     * Base64 of the RSA modulus bytes, which verifySignature reads as an unsigned big-endian
     * BigInteger together with publicKeyExponent.
     */
    private static final String publicKeyModulus = "0nRuwNEddXwLfXB7pw66G71MS93gW8mNzJ7vuh3Sf4VAEOBfpxtHLCotymv1PoeukxYe31K441Ivq0Pkvx1yZZG4O1KCv3Omdbs7uqzUB4xXHlOub4VsTODzDJ5MWHqlRCB1HHcGjlyT2sVGiovLt0Grvqw5+QXBuinoBY0suX0=";	
    private static final String publicKeyExponent = "AQAB";


    private static final String productTitle = "Aspose.Slides for Java";
    private static final String productTitleJR = "Aspose.Slides for JasperReports";
    private static final String productFamily = "Aspose.Slides Product Family";
    private static final String version = "7.7.0.0";
    private static final String vendor = "Example Vendor Inc";
    /**
     * checkUpgradeDate reads this by fixed positions: characters 0-3 are the year, 5-6 the month
     * and 8-9 the day, and the separators are ignored.
     */
    private static final String releaseDate = "2013.08.23";
    

	/**
	 * Sets the global license used by this product.
	 * @param instream The XML license stream to apply.
	 * @throws AsposeLicenseException License parsing/checking error.
	 */
	public void  setLicense(InputStream instream)throws AsposeLicenseException { 
		// A null stream clears the license and drops back to evaluation mode instead of throwing.
		if(instream != null)
		{
			// Must run first, because every check below reads fields that parsing sets.
			parseLicense(instream);
			//try to check the black list
			checkBlackList(this.licensee);
			//check product
			checkProductAllowed(this.licensedProducts);
			//check subscription date
			checkUpgradeDate(this.subscriptionDate);
			//check expiry
			checkExpiry(this.expiryDate);
			// Published only after all checks pass, so a rejected license never switches off
			// evaluation mode.
			instance = this;
		}
		else
			instance = null;
	}
	
	/**
	 * Checks is evaluation or working.
	 * @return True if the current license is evaluation.
	 */
	public static boolean  isEval() { 
		return instance == null;
	}
	
	/**
	 * 
	 * @return Gets the licensed products array.
	 */
	String[] getLicensedProducts() { 
		return licensedProducts;		
	}
	
	/**
	 * Gets the edition of the product;
	 * @return 1: Professional, 2:Enterprise.
	 */
	int getEdition() {
		return edition;
	}
	
	/**
	 * Gets the licensee name.
	 * @return The licensee name.
	 */
	String getLicensee(){
		return licensee;
	}
	
	/**
	 * Gets the subscription own date.
	 * @return The subscription own date.
	 */
	Date getSubscriptionDate(){
		return subscriptionDate;
	}
	
	/**
	 * Gets the expiry date.
	 * @return The expiry date;
	 */
	Date getExpiryDate(){
		return expiryDate;
	}
	
	/**
	 * Truncates source string and adds additional info message.
	 * @param src String to truncate.
	 * @return Original string or truncated one.
	 */
	public static String getTruncatedText(String src) {
		if (!isEval())
			return src; // In trial mode only.
		// For example, a 12-character string becomes its first 5 characters plus the info suffix.
		// Null and strings of 5 characters or fewer come back unchanged.
		if (null != src && EVALUATION_LIMITATION_TRANCATED_TEXT_LENGTH < src.length())
        {
		    return new StringBuffer().append(src.substring(0, EVALUATION_LIMITATION_TRANCATED_TEXT_LENGTH)).append(EVALUATION_LIMITATION_TRANCATED_TEXT_INFO).toString();
        }
		return src;
	}
	
	/**
	 * Clears the current global license from memory.
	 */
	public static void  resetLicense() {
		instance = null;
	}
	
	/**
	 * Rewrites alternative product names found in a license onto the three titles that
	 * checkProductAllowed accepts; any other name passes through as it is.
	 */
	private static String mapProductName(String name) {
		if (name.equals("Aspose.PowerPoint for Java")){
			name = productTitle;
		}
		else if (name.equals("Aspose.Total for Java")){
			name = productTitle;
		}
		else if(name.equals("Aspose.Total for JasperReports")){
			name = productTitleJR;
		}
		 else if(name.equals("Aspose.Total Product Family")){
			name = productFamily;
		}
		
		return name;
	}
	/**
	 * The signature is verified before any handler value is copied into fields, so altered content
	 * is rejected first. Every exception, including those raised by verification, is wrapped as a
	 * parsing error.
	 */
	void parseLicense(InputStream instream) throws AsposeLicenseException {		
		try{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setValidating(false);
			// External entities are not resolved in license files.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			InputSource input = new InputSource(instream);
			LicenseXmlHandler handler = new LicenseXmlHandler(null);
			parser.parse(input,handler); 
						
			verifySignature(handler.getSignedData(),handler.getSignature());
			             	
			List products = handler.getProducts();
			// Keeps the handler's product order, one mapped name per entry.
			licensedProducts = new String[products.size()];
			for (int i = 0; i < products.size(); i++)
			{
				String productName = (String)products.get(i);
				licensedProducts[i] = mapProductName(productName);
			}
			edition = parseEdition(handler.getEditionType()); 
            licensee = handler.getLicensee(); 
            
            // An empty value gives null, which the date checks treat as having no limit.
            subscriptionDate = parseDate(handler.getSubscriptionExpiry());
			expiryDate = parseDate(handler.getLicenseExpiry());
            
		}catch (Exception e){
			throw new AsposeLicenseException("License parsing error.",e);
		}
	}
	
	/**
	 * Verifies a SHA1withRSA signature over plainText with the embedded public key. Key
	 * construction errors and signature errors are reported under separate messages.
	 */
	private static void verifySignature(String plainText,String signatureBase64) throws AsposeLicenseException
	{
		// Reconstruct the public key object.
		PublicKey key = null;
		try
		{
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			RSAPublicKeySpec keySpec =
			    new RSAPublicKeySpec(new BigInteger(1, com.aspose.slides.Checkpointer.decodeBase64(publicKeyModulus)),
			    					 new BigInteger(1, com.aspose.slides.Checkpointer.decodeBase64(publicKeyExponent)));
			key = keyFactory.generatePublic(keySpec);
		}
		catch (Exception e)
		{
			throw new AsposeLicenseException("Couldn't create public key.", e);
		}
		try
		{
			// Signed data is hashed as the UTF-16LE bytes of the text, so the signature must have
			// been made over that same encoding.
			byte[] bytes = plainText.getBytes("UTF-16LE");
			byte[] signature = com.aspose.slides.Checkpointer.decodeBase64(signatureBase64);
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			sig.update(bytes);
		    boolean validSignature = sig.verify(signature);
		    if (!validSignature)
		    {
		        // The surrounding catch also catches this and rewraps it as "Signature check
		        // error", with this exception as the cause.
		        throw new AsposeLicenseException("The signature is invalid.");
		    }
		}
		catch (Exception e)
		{
			throw new AsposeLicenseException("Signature check error.", e);
		}
	}
	
	/**
	 * Checks it doesn't exist in the blacklist.
	 */
	private void checkBlackList(String licensee) throws AsposeLicenseException{
		if (blackList == null)
		{
			loadBlackList();
		}
		for (int i = 0; i < blackList.size(); i++)
        {
        	// Exact, case-sensitive match of the whole licensee name.
        	if(blackList.get(i).equals(licensee))
        	{
        		throw new AsposeLicenseException("This license is disabled, please contact Example Vendor to obtain a new license.");
        	}
        }
	}
	
	private void loadBlackList() throws AsposeLicenseException 
	{
		try
		{
			blackList = new ArrayList();
			// The bundled blacklist carries its own signature and is checked against the same
			// public key before any name is used.
			InputStream instream = com.aspose.slides.pa2137a2a.pbdb106a0.reflection.BindingFlags.getInstance().getResource("com/aspose/slides/resources/Aspose.License.BlackList.xml").getStream();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setValidating(false);
			SAXParser	parser = factory.newSAXParser();
			InputSource input = new InputSource(instream);
			LicenseXmlHandler handler = new LicenseXmlHandler(null);
			parser.parse(input,handler); 
			verifySignature(handler.getSignedData(),handler.getSignature());
			List names = handler.getBlackListedNames();
			for (int i = 0; i < names.size(); i++)
            {
                blackList.add(names.get(i));
            }
		}
		catch (Exception e) 
		{
			throw new AsposeLicenseException("Couldn't parse black list. Please report this error to Example Vendor.", e);
		}
	}

	
    /**
     * Succeeds if any licensed product equals one of the three titles, tried in order. An empty
     * products array always throws.
     */
    private static void checkProductAllowed(String[] products) throws AsposeLicenseException
    {
    	String product = productTitle;
        if (product != null)
        {
            for (int i = 0; i < products.length; i++)
            {
                String p = products[i];
                if (product.equals(p))
                {
                    return;
                }
            }
        }
        product = productTitleJR;
        if (product != null)
        {
            for (int i = 0; i < products.length; i++)
            {
                String p = products[i];
                if (product.equals(p))
                {
                    return;
                }
            }
        }
        product = productFamily;
        if (product != null)
        {
            for (int i = 0; i < products.length; i++)
            {
                String p = products[i];
                if (product.equals(p))
                {
                    return;
                }
            }
        }
        throw new AsposeLicenseException("The license is not valid for this product.");
    }

    /**
     * The subscription date acts as the upgrade cutoff: it throws when this release is strictly
     * later than it. A null subscription date skips the check.
     */
    private static void checkUpgradeDate(Date subscriptionDate) throws AsposeLicenseException 
    {
    	String dateStr = releaseDate;
        if (dateStr != null)
        {
    		Calendar	calendar = Calendar.getInstance();	
    		// The month is reduced by 1 because Calendar months start at 0. The time of day is
    		// left as the current time.
    		calendar.set(Integer.parseInt(dateStr.substring(0, 4)), Integer.parseInt(dateStr.substring(5, 7)) - 1, Integer.parseInt(dateStr.substring(8, 10)));
            Date release = calendar.getTime();
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            if (subscriptionDate != null && release.after(subscriptionDate))
            {
                throw new AsposeLicenseException("The subscription included in this license allows free upgrades until " + fmt.format(subscriptionDate) +
                       ", but this version of the product was released on " + fmt.format(release) + ". " +
                       "Please renew the subscription or use a previous version of the product.");
            }
        }
    }
    
    
	/**
	 * Checks if expired.
	 */
	private static void checkExpiry(Date expiryDate) throws AsposeLicenseException{
		if(expiryDate != null){
			Date today = new Date();
			// Expires only once the current moment is after expiryDate; a null expiry never
			// expires.
			if(today.after(expiryDate)){
				throw new AsposeLicenseException("The license has expired.");
			}
		}
	}
	
	/**
	 * Expects compact yyyyMMdd text, read by position (0-4 year, 4-6 month, 6-8 day). The empty
	 * string gives null.
	 */
	private static Date parseDate(String str){
		if(!str.equals("")){
			Calendar calendar = Calendar.getInstance();			
			calendar.set(Integer.parseInt(str.substring(0, 4)), 
						 Integer.parseInt(str.substring(4, 6)) - 1, 
	                     Integer.parseInt(str.substring(6, 8)));
			return calendar.getTime();
		}
		return null;
	}
	
	/**
	 * Case-sensitive: "Professional" gives 1 and "Enterprise" gives 2. Any other value, null
	 * included, throws.
	 */
	private static int parseEdition(String edition) throws AsposeLicenseException{
		if ("Professional".equals(edition)) {
			return 1;
		}
		else if ("Enterprise".equals(edition)) {
			return 2;			
		}
		throw new AsposeLicenseException("Invalid edition type.");
	}
	
	/**
	 * Gets version of the current product.
	 */
	public static String getVersion(){
		return version;
	}
	
	/**
	 * Gets vendor of the current product.
	 */
	public static String getVendor(){
		return vendor;
	}
	
	/**
	 * Gets title of the current product for which the license is checked.
	 */
	public static String getTitle(){
		return productTitle;
	}
	public static String getTitleJR(){
		return productTitleJR;
	}
   	/**
   	 * Gets this product release date.
   	 * @return Release date in string format.
   	 */
	public static String getReleaseDate(){
		return releaseDate;
	}
}

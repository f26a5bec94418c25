/*
 * Validates a signed XML license and publishes the outcome through static state that getState and
 * checkEdition read. loadLicense locates the file and passes its stream to parseAndValidate, which
 * parses the XML and calls readLicenseData. That method verifies the RSA signature over the Data
 * element before copying out product names, edition, serial number and both expiry dates.
 * parseAndValidate then rejects, in order, a blacklisted serial, a license naming no matching
 * product, a release after the subscription expiry and a passed license expiry. Only when all of
 * these pass is the instance marked Licensed and made current, so a thrown LicenseException leaves
 * the previous current in place.
 */
package com.belvovio.viewer.license.aspose;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LicenseVerifier {
	// Serial numbers of disabled licenses
	private static ArrayList<String> blackList = null;

	/**
	 * These fields are filled by readLicenseData, and only after the signature check inside it has
	 * passed.
	 */
	private String[] productNames;
	private EditionType edition;
	private String serialNumber;
	private Date subscriptionExpiry;
	private Date licenseExpiry;

	/**
	 * Stays Evaluation unless parseAndValidate reaches its last step.
	 */
	private LicenseState state = LicenseState.Evaluation;

	/**
	 * The verifier consulted by getState and checkEdition. It is null until a license validates or
	 * loadLicense receives an empty name.
	 */
	private static LicenseVerifier current = null;

	/**
	 * getChildDate uses this as the date for a missing expiry element, so comparisons against it
	 * treat that expiry as never reached.
	 */
	static final long NEVER_EXPIRES_MILLIS = 253402300799999L;

	/**
	 * An empty name skips reading entirely and makes this still-Evaluation instance current, so
	 * getState reports Evaluation afterwards even if a license had loaded before. A null name is
	 * not caught here; it reaches new File in openLicenseStream, which throws
	 * NullPointerException.
	 */
	public void loadLicense(String licenseName, Class callingAssemblyClass)
			throws Exception {
		// Edition-type switches that do not affect the result
		EditionType dummyEditionType1 = EditionType.Professional;
		String dummyEditionTypeString1;
		switch (dummyEditionType1) {
		case Professional:
			dummyEditionTypeString1 = "Professional";
			break;
		case Enterprise:
			dummyEditionTypeString1 = "Enterprise";
			break;
		default:
			throw new LicenseException("Invalid edition type.");
		}
		EditionType dummyEditionType2 = EditionType.Professional;
		String dummyEditionTypeString2;
		switch (dummyEditionType2) {
		case Professional:
			dummyEditionTypeString2 = "Professional";
			break;
		case Enterprise:
			dummyEditionTypeString2 = "Enterprise";
			break;
		default:
			throw new LicenseException("Invalid edition type.");
		}

		if (!"".equals(licenseName)) {
			InputStream stream = openLicenseStream(licenseName,
					callingAssemblyClass);
			// The finally block closes the stream whether validation passes or throws.
			try {
				parseAndValidate(stream);
			} finally {
				stream.close();
			}
		} else
			current = this;
		dummyEditionTypeString1 = dummyEditionTypeString2;
		dummyEditionTypeString2 = dummyEditionTypeString1;
	}

	/**
	 * The checks run in a fixed order, and each failure throws before state or current change.
	 * Fields already set by readLicenseData remain on this instance.
	 */
	public void parseAndValidate(InputStream stream) throws Exception {
		if (stream == null)
			throw new NullPointerException("stream");

		DocumentBuilderFactory builderFactory = DocumentBuilderFactory
				.newInstance();
		// Disables external general and parameter entities, so the parser does not pull in content
		// from outside the stream.
		builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder builder = builderFactory.newDocumentBuilder();
		Document doc = builder.parse(stream);
		// Throws on a bad signature before any license field is used.
		readLicenseData(doc);
		// Must run before the serial loop, because blackList is null until it has loaded and
		// iterating it would fail.
		loadBlackList();
		for (String blackListed : blackList) {
			if (serialNumber.equals(blackListed))
				throw new LicenseException(
						"This license is disabled, please contact Example Vendor to obtain a new license.");
		}

		boolean isProductValid = false;
		// A name matches if it is one of the following: the total-for-platform name, the family
		// plus " Product Family", or the exact product name. Two further names are accepted only
		// when the platform is .NET. With the Java constants in ViewerConstants, a license listing
		// only the bare family name is therefore rejected, while the family plus " Product Family"
		// passes.
		for (String licensedProductName : productNames) {
			if (licensedProductName.equals("BelvoVio.Total for "
					+ AssemblyConstants.getInstance().getPlatform())) {
				isProductValid = true;
				break;
			}
			if ("Aspose.Total".equals(licensedProductName)
					&& ".NET".equals(AssemblyConstants.getInstance()
							.getPlatform())) {
				isProductValid = true;
				break;
			}
			if ("Aspose.Total Product Family".equals(licensedProductName)) {
				isProductValid = true;
				break;
			}
			if (licensedProductName.equals(AssemblyConstants.getInstance()
					.getProduct())) {
				isProductValid = true;
				break;
			}
			if (licensedProductName.equals(AssemblyConstants.getInstance()
					.getFamily())
					&& ".NET".equals(AssemblyConstants.getInstance()
							.getPlatform())) {
				isProductValid = true;
				break;
			}
			if (licensedProductName.equals(AssemblyConstants.getInstance()
					.getFamily() + " Product Family")) {
				isProductValid = true;
				break;
			}
		}

		if (!isProductValid)
			throw new LicenseException(
					"The license is not valid for this product.");

		// Both dates parse to local midnight and after is strict, so a release on the very day the
		// subscription expires is accepted, while a release one day later throws. A release date
		// in any other pattern throws ParseException instead.
		Date releaseDate = new SimpleDateFormat("yyyy.MM.dd")
				.parse(AssemblyConstants.getInstance().getReleaseDate());
		if (releaseDate.after(subscriptionExpiry))
			throw new LicenseException(
					"The subscription included in this license allows free upgrades until "
							+ new SimpleDateFormat("dd MMM yyyy")
									.format(subscriptionExpiry)
							+ ", "
							+ "but this version of the product was released on "
							+ new SimpleDateFormat("dd MMM yyyy")
									.format(releaseDate)
							+ ". "
							+ "Please renew the subscription or use a previous version of the product.");

		// The license expiry parses to midnight at the start of the listed day, so the license
		// stops working as that day begins, not when it ends.
		if (new Date().after(licenseExpiry))
			throw new LicenseException("The license has expired.");

		// Set last, so current never points at an instance that failed a check.
		state = LicenseState.Licensed;
		current = this;
	}

	/**
	 * Reports Evaluation when nothing has been made current, or when the current verifier never
	 * passed validation.
	 */
	public static LicenseState getState() {
		// Edition-type switches that do not affect the result
		EditionType dummyEditionType1 = EditionType.Professional;
		String dummyEditionTypeString1;
		switch (dummyEditionType1) {
		case Professional:
			dummyEditionTypeString1 = "Professional";
			break;
		case Enterprise:
			dummyEditionTypeString1 = "Enterprise";
			break;
		default:
			throw new LicenseException("Invalid edition type.");
		}
		EditionType dummyEditionType2 = EditionType.Professional;
		String dummyEditionTypeString2;
		switch (dummyEditionType2) {
		case Professional:
			dummyEditionTypeString2 = "Professional";
			break;
		case Enterprise:
			dummyEditionTypeString2 = "Enterprise";
			break;
		default:
			throw new LicenseException("Invalid edition type.");
		}
		dummyEditionTypeString1 = dummyEditionTypeString2;
		dummyEditionTypeString2 = dummyEditionTypeString1;

		boolean isEval = current == null
				|| current.state == LicenseState.Evaluation;
		return isEval ? LicenseState.Evaluation : LicenseState.Licensed;
	}

	/**
	 * In Evaluation mode this returns without checking, so edition limits apply only to licensed
	 * use. Otherwise the license edition's ordinal must be at least the wanted one. Professional
	 * is 0 and Enterprise is 1, so wanting Enterprise with a Professional license gives 1 > 0 and
	 * throws, while the reverse passes.
	 */
	static void checkEdition(EditionType wantEditionType, String message)
			throws Exception {
		if (LicenseVerifier.getState() == LicenseState.Evaluation)
			return;

		String wantEditionTypeString;
		switch (wantEditionType) {
		case Professional:
			wantEditionTypeString = "Professional";
			break;
		case Enterprise:
			wantEditionTypeString = "Enterprise";
			break;
		default:
			throw new LicenseException("Invalid edition type.");
		}

		String haveEditionTypeString;
		// current is non-null here, because getState returns Licensed only when current is set.
		switch (current.getEdition()) {
		case Professional:
			haveEditionTypeString = "Professional";
			break;
		case Enterprise:
			haveEditionTypeString = "Enterprise";
			break;
		default:
			throw new LicenseException("Invalid edition type.");
		}

		if (wantEditionType.ordinal() > current.getEdition().ordinal())
			throw new LicenseException(message + " "
					+ "Unfortunately, this feature is only available in "
					+ wantEditionTypeString + " Edition, but your license is "
					+ "for " + haveEditionTypeString + " Edition. "
					+ "Please contact Example Vendor to upgrade your license.");
	}

	String[] getProductNames() {
		return productNames;
	}

	EditionType getEdition() {
		return edition;
	}

	String getSerialNumber() {
		return serialNumber;
	}

	Date getSubscriptionExpiry() {
		return subscriptionExpiry;
	}

	Date getLicenseExpiry() {
		return licenseExpiry;
	}

	/**
	 * The signature is checked first, so nothing is copied from an altered Data element. findChild
	 * searches all descendants, so each element read here is the first match anywhere beneath its
	 * parent.
	 */
	void readLicenseData(Document doc) throws Exception {
		Element rootElem = doc.getDocumentElement();
		Element dataElem = findChild(rootElem, "Data");
		Element signatureElem = findChild(rootElem, "Signature");
		verifySignature(dataElem, signatureElem);

		Element productsElem = findChild(dataElem, "Products");
		NodeList productNodes = productsElem.getElementsByTagName("Product");
		// Holds one entry per Product element, in document order, each being that element's first
		// child text.
		productNames = new String[productNodes.getLength()];

		for (int i = 0; i < productNames.length; i++)
			productNames[i] = productNodes.item(i).getFirstChild()
					.getNodeValue();

		// Matching is case-sensitive. A missing EditionType yields an empty string and so raises
		// the same exception as an unknown value.
		String editionType = getChildText(dataElem, "EditionType");
		if ("Professional".equals(editionType))
			edition = EditionType.Professional;
		else if ("Enterprise".equals(editionType))
			edition = EditionType.Enterprise;
		else
			throw new LicenseException("Invalid edition type.");

		serialNumber = getChildText(dataElem, "SerialNumber");
		// Both dates are expected as yyyyMMdd, and a missing element means no expiry.
		subscriptionExpiry = getChildDate(dataElem, "SubscriptionExpiry");
		licenseExpiry = getChildDate(dataElem, "LicenseExpiry");
	}

	/**
	 * Reads and signature-checks the license at the given name, but skips the blacklist, product
	 * and date checks and leaves state and current unchanged.
	 */
	void loadFromFile(String fileName) throws Exception {
		// Edition-type switches that do not affect the result
		EditionType dummyEditionType1 = EditionType.Professional;
		String dummyEditionTypeString1;
		switch (dummyEditionType1) {
		case Professional:
			dummyEditionTypeString1 = "Professional";
			break;
		case Enterprise:
			dummyEditionTypeString1 = "Enterprise";
			break;
		default:
			throw new LicenseException("Invalid edition type.");
		}
		EditionType dummyEditionType2 = EditionType.Professional;
		String dummyEditionTypeString2;
		switch (dummyEditionType2) {
		case Professional:
			dummyEditionTypeString2 = "Professional";
			break;
		case Enterprise:
			dummyEditionTypeString2 = "Enterprise";
			break;
		default:
			throw new LicenseException("Invalid edition type.");
		}

		DocumentBuilderFactory builderFactory = DocumentBuilderFactory
				.newInstance();
		builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder builder = builderFactory.newDocumentBuilder();
		Document doc = builder.parse(fileName);
		readLicenseData(doc);
		dummyEditionTypeString1 = dummyEditionTypeString2;
		dummyEditionTypeString2 = dummyEditionTypeString1;
	}

	private static void verifySignature(Node dataNode, Node signatureNode)
			throws Exception {
		// Edition-type switches that do not affect the result
		EditionType dummyEditionType1 = EditionType.Professional;
		String dummyEditionTypeString1;
		switch (dummyEditionType1) {
		case Professional:
			dummyEditionTypeString1 = "Professional";
			break;
		case Enterprise:
			dummyEditionTypeString1 = "Enterprise";
			break;
		default:
			throw new LicenseException("Invalid edition type.");
		}
		EditionType dummyEditionType2 = EditionType.Professional;
		String dummyEditionTypeString2;
		switch (dummyEditionType2) {
		case Professional:
			dummyEditionTypeString2 = "Professional";
			break;
		case Enterprise:
			dummyEditionTypeString2 = "Enterprise";
			break;
		default:
			throw new LicenseException("Invalid edition type.");
		}

		// The signed bytes are the UTF-16LE encoding of the text rebuilt by serializeNode, not the
		// file's own bytes. Attributes, comments and whitespace between elements therefore do not
		// affect the result, while any change to element names or text does.
		String dataString = dataNode != null ? serializeNode(dataNode) : "";
		byte[] data = dataString.getBytes("UTF-16LE");
		String singatureString = signatureNode != null ? signatureNode
				.getFirstChild().getNodeValue() : "";
		// The first child text of the Signature element is read as Base64.
		byte[] signature = ResourceUtils.decodeBase64(singatureString);

		Signature signatureEngine = Signature.getInstance("SHA1withRSA");
		String publicKeyModulus = "nznezAVF+7ill9X2VPlH6eOPjG15OuVNohmtG0mmqpS5iyj6simOTGY1oN4qekTgbxqtIjFy1V0mtJW7yrhwG0Ho4iUsinaeCOI6DUL4T7fPMWRf1MOlBmi4Y1bdHAG8LpR7lDpG925YCRgynU1zpt6jaK8qDkthh239UN1Rcvc=";
		String publicKeyExponent = "AQAB";
		// createPublicKey builds an RSA key from the Base64 modulus and exponent. A Data string
		// changed by even one character makes verify return false.
		PublicKey pubKey = createPublicKey(publicKeyModulus, publicKeyExponent);
		signatureEngine.initVerify(pubKey);
		signatureEngine.update(data);

		if (!signatureEngine.verify(signature))
			throw new LicenseException("The signature is invalid.");
		dummyEditionTypeString1 = dummyEditionTypeString2;
		dummyEditionTypeString2 = dummyEditionTypeString1;
	}

	/**
	 * Tries the name as given (a relative name resolves against the working directory), then
	 * inside this class's folder, then inside the calling class's folder, and opens the first that
	 * exists. The caller closes the returned stream.
	 */
	private InputStream openLicenseStream(String licenseName,
			Class callingAssemblyClass) throws FileNotFoundException {
		File licenseFile = new File(licenseName);
		if (licenseFile.exists())
			return new FileInputStream(licenseFile);

		String jarFolder = ResourceUtils.getClassFolderName(getClass());
		licenseFile = new File(jarFolder, licenseName);
		if (licenseFile.exists())
			return new FileInputStream(licenseFile);

		jarFolder = ResourceUtils.getClassFolderName(callingAssemblyClass);
		licenseFile = new File(jarFolder, licenseName);
		if (licenseFile.exists())
			return new FileInputStream(licenseFile);

		// Reached only when none of the three locations exists.
		throw new LicenseException("Cannot find license '" + licenseName + "'.");
	}

	/**
	 * Synchronized, so concurrent first calls parse the resource only once. blackList is assigned
	 * only after the resource's own signature verifies with the same key, so a failed load leaves
	 * it null and the next call tries again.
	 */
	private static synchronized void loadBlackList() throws Exception {
		if (blackList != null)
			return;

		// Loaded through LicenseLoader's class loader, so the resource must be on that loader's
		// classpath.
		InputStream stream = LicenseLoader.class.getClassLoader()
				.getResourceAsStream("lic/BelvoVio.License.BlackList.xml");
		if (stream == null)
			throw new LicenseException(
					"Cannot find black listed licenses resource. Please report this error to Example Vendor.");
		try {
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory
					.newInstance();
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			Document doc = builder.parse(stream);

			Element rootElem = doc.getDocumentElement();
			Element dataElem = findChild(rootElem, "Data");
			Node signatureElem = findChild(rootElem, "Signature");
			verifySignature(dataElem, signatureElem);

			blackList = new ArrayList<String>();
			// Every SN element under Data, at any depth, contributes its text.
			NodeList serialNumbers = dataElem.getElementsByTagName("SN");
			for (int i = 0; i < serialNumbers.getLength(); i++)
				blackList.add(serialNumbers.item(i).getFirstChild()
						.getNodeValue());
		} finally {
			stream.close();
		}
	}

	private static String getChildText(Element parentElem, String childElemName) {
		Element elem = findChild(parentElem, childElemName);
		// A missing element yields an empty string, which getChildDate treats as absent.
		return elem != null ? elem.getFirstChild().getNodeValue() : "";
	}

	/**
	 * Parses yyyyMMdd as local midnight of that day. An empty result means the element was missing
	 * and maps to NEVER_EXPIRES_MILLIS.
	 */
	private static Date getChildDate(Element parentElem, String childElemName)
			throws ParseException {
		String dateString = getChildText(parentElem, childElemName);
		if (!"".equals(dateString))
			return new SimpleDateFormat("yyyyMMdd").parse(dateString);
		else
			return new Date(NEVER_EXPIRES_MILLIS);
	}

	/**
	 * getElementsByTagName searches all descendants, not only direct children. The first match in
	 * document order wins, and null means none exists.
	 */
	private static Element findChild(Element parentElem, String childElemName) {
		NodeList nodes = parentElem.getElementsByTagName(childElemName);
		return nodes.getLength() > 0 ? (Element) nodes.item(0) : null;
	}

	/**
	 * Produces a canonical form that holds only element names and text. When an element has a
	 * single text child, that text is normalized and escaped, with & replaced first so the &lt;
	 * and &gt; added afterwards are not escaped again; for example, a<b becomes a&lt;b. When there
	 * are several children, each is serialized in turn, and non-element nodes among them add
	 * nothing.
	 */
	private static String serializeNode(Node node) {
		String result = "";
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			result += "<" + node.getNodeName() + ">";
			NodeList children = node.getChildNodes();
			if (children.getLength() == 1) {
				Node child = children.item(0);
				if (child.getNodeType() == Node.TEXT_NODE) {
					String text = child.getNodeValue();
					text = normalizeText(text);
					text = text.replace("&", "&amp;");
					text = text.replace("<", "&lt;");
					text = text.replace(">", "&gt;");
					result += text;
				}
			} else {
				for (int i = 0; i < children.getLength(); i++) {
					result += serializeNode(children.item(i));
				}
			}
			result += "</" + node.getNodeName() + ">";
		}

		return result;
	}

	/**
	 * Drops every CR and LF, then trims only when what remains is all spaces. For example, a
	 * newline followed by four spaces becomes four spaces and is then trimmed to an empty string,
	 * while " ab " keeps its spaces because it contains letters. A tab counts as content, so
	 * tab-only text is not trimmed.
	 */
	private static String normalizeText(String text) {
		text = text.replace("\r", "");
		text = text.replace("\n", "");
		boolean trim = true;
		for (char c : text.toCharArray()) {
			if (c != ' ') {
				trim = false;
				break;
			}
		}

		if (trim)
			text = text.trim();

		return text;
	}

	/**
	 * Each value is decoded from Base64, stripped of leading zero bytes and read as an unsigned
	 * big-endian integer. The signum 1 keeps a high first bit from making the number negative.
	 */
	private static PublicKey createPublicKey(String modulusStr,
			String exponentStr) throws Exception {
		byte[] modulusBytes = ResourceUtils.decodeBase64(modulusStr);
		byte[] exponentBytes = ResourceUtils.decodeBase64(exponentStr);
		modulusBytes = stripLeadingZeros(modulusBytes);
		exponentBytes = stripLeadingZeros(exponentBytes);
		BigInteger modulus = new BigInteger(1, modulusBytes);
		BigInteger exponent = new BigInteger(1, exponentBytes);
		RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);
		return KeyFactory.getInstance("RSA").generatePublic(keySpec);
	}

	/**
	 * Examples: for {0, 0, 5, 7}, lastZero ends at 1, becomes 2, and {5, 7} is copied out. {5, 0}
	 * has no leading zero, so the same array is returned. {0, 0} becomes an empty array.
	 */
	private static byte[] stripLeadingZeros(byte[] sourceArray) {
		int lastZero = -1;
		for (int i = 0; i < sourceArray.length; i++) {
			if (sourceArray[i] == 0)
				lastZero = i;
			else
				break;
		}

		lastZero++;
		byte[] resultArray;
		if (lastZero > 0) {
			resultArray = new byte[sourceArray.length - lastZero];
			System.arraycopy(sourceArray, lastZero, resultArray, 0,
					resultArray.length);
		} else
			resultArray = sourceArray;

		return resultArray;
	}
}

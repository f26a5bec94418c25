package com.aspose.email;

import com.aspose.email.ms.System.Guid;
import com.aspose.email.private_.conversion.ObjectConverter;

import java.util.UUID;

/**
 * Represents a supported OLE document format.
*/
public final class OleDocumentFormat {
	/**
	 * Identity of the format. equals and hashCode use only this value.
	 */
	private Guid guid = new Guid();
	
	/**
	 * Microsoft Excel Worksheet 
	*/
	static OleDocumentFormat excelWorksheet = new OleDocumentFormat(new Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D45"));
	
	/**
	 * Microsoft PowerPoint Presentation 
	*/
	static OleDocumentFormat powerPointPresentation = new OleDocumentFormat(new Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D44"));
	
	/**
	 * Microsoft Word Document 
	*/
	static OleDocumentFormat wordDocument = new OleDocumentFormat(new Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D43"));
	
	/**
	 * Microsoft Outlook Message 
	*/
	static OleDocumentFormat outlookMessage = new OleDocumentFormat(new Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D42"));
	
	/**
	 * Adobe Acrobat Document 
	*/
	static OleDocumentFormat acrobatDocument = new OleDocumentFormat(new Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D41"));
	
	/**
	 * Unknown 
	*/
	static OleDocumentFormat unknown = new OleDocumentFormat(new Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D40"));
	
	/**
	 * Core constructor 
	*/
	OleDocumentFormat(Guid guid) {
		// Fills this instance's own Guid through cloneTo instead of keeping the argument object.
		guid.cloneTo(this.guid);
	}
	
	/**
	 * Initializes a new instance of the OleDocumentFormat class.
	*/
	public OleDocumentFormat(UUID guid) {
		// Converts the Java UUID so that public callers share the same identifier path as the
		// predefined formats.
		this(Guid.fromJava(guid));
	}
	
	/**
	 * Determines whether the specified object is a format with the same identifier.
	*/
	@Override
	public boolean equals(Object obj) {
		// Null, or any object that is not a format, gives false. Otherwise only the identifiers
		// are compared.
		OleDocumentFormat that = ObjectConverter.safeCast(obj, OleDocumentFormat.class);
		if (that == null) {
			return false;
		}
		return Guid.areEqual(this.guid, that.guid);
	}
	
	/**
	 * Serves as a hash function for a particular type. 
	*/
	@Override
	public int hashCode() {
		// Hashes the same Guid that equals compares, so equal formats always hash alike.
		return this.guid.hashCode();
	}
	
	/**
	 * Returns a string representation of this instance.
	 : A string representation of this instance. 
	*/
	@Override
	public String toString() {
		// These checks compare references, not identifiers. A format built from a UUID equal to a
		// predefined one is equal to it, yet still prints the generic "[DocumentFormat: ...]"
		// form.
		if (this == excelWorksheet) {
			return "Microsoft Office Excel Worksheet";
		}
		else if (this == powerPointPresentation) {
			return "Microsoft PowerPoint Presentation";
		}
		else if (this == wordDocument) {
			return "Microsoft Office Word Document";
		}
		else if (this == outlookMessage) {
			return "Microsoft Outlook Message";
		}
		else if (this == acrobatDocument) {
			return "Adobe Acrobat Document";
		}
		else if (this == unknown) {
			return "Unknown";
		}
		else {
			return "[DocumentFormat: " + this.guid + "]";
		}
	}
	
	Guid getGuid() {
		return this.guid;
	}
	
	/**
	 * Gets a value that indicates Microsoft Outlook Message
	*/
	public static OleDocumentFormat getMicrosoftOutlookMessage() {
		return outlookMessage;
	}
	
	/**
	 * Gets a value that indicates Adobe Acrobat Document
	*/
	public static OleDocumentFormat getAdobeAcrobatDocument() {
		return acrobatDocument;
	}
	
	/**
	 * Gets a value that indicates Microsoft Excel Worksheet
	*/
	public static OleDocumentFormat getMicrosoftOfficeExcelWorksheet() {
		return excelWorksheet;
	}
	
	/**
	 * Gets a value that indicates Microsoft Office Word Document
	*/
	public static OleDocumentFormat getMicrosoftOfficeWordDocument() {
		return wordDocument;
	}
	
	/**
	 * Gets a value that indicates Microsoft PowerPoint Presentation
	*/
	public static OleDocumentFormat getMicrosoftPowerPointPresentation() {
		return powerPointPresentation;
	}
	
	/**
	 * Gets a value that indicates Unknown
	*/
	public static OleDocumentFormat getUnknown() {
		return unknown;
	}
}

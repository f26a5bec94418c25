/*
 * Converts a MAPI message that carries a multipart/signed S/MIME body as its single attachment
 * into a MailMessage, by parsing that attachment's bytes as a MIME message and marking the result
 * as signed. isSmimeMultipartSigned applies the checks, and any message that fails them goes to
 * the base interpreter.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringExtensions;
import com.aspose.email.ms.System.IO.Stream;

class SmimeMultipartSignedInterpretor extends MailMessageInterpretor {
	@Override
	public MailMessage interpret(MapiMessage mapiMessage) {
		if (mapiMessage == null) {
			throw new IllegalArgumentException("mapiMessage");
		}

		return interpretSignedSmime(mapiMessage);
	}

	@Override
	public MailMessageInterpretor deepClone() {
		return new SmimeMultipartSignedInterpretor();
	}

	private MailMessage interpretSignedSmime(MapiMessage mapiMessage) {

		if (isSmimeMultipartSigned(mapiMessage)) {
			// Index 0 is the only attachment, since isSmimeMultipartSigned required exactly one.
			MapiAttachment attachment = mapiMessage.getAttachments().get(0);
			byte[] attachmentData = attachment.getBinaryData();

			MailMessage mailMessage = MailMessage.loadFromStream(new Stream(attachmentData));
			// The MAPI message's headers, when present, are set on the parsed message after it
			// loads.
			if (mapiMessage.getHeaders() != null) {
				mailMessage.messageData.setHeaders(mapiMessage.getHeaders());
			}

			mailMessage.signed = true;

			return mailMessage;
		}

		return super.interpret(mapiMessage);
	}

	private boolean isSmimeMultipartSigned(MapiMessage mapiMessage) {
		boolean result = false;

		// Each check returns false as soon as it fails, so all of them must pass.
		if (!(StringExtensions.equals(mapiMessage.getMessageClass(), "IPM.Note.SMIME.MultipartSigned",
				StringComparison.OrdinalIgnoreCase))) {
			return result;
		}

		if (mapiMessage.getAttachments().size() != 1) {
			return result;
		}

		MapiAttachment attachment = mapiMessage.getAttachments().get(0);
		int[] method = {0};
		if (!attachment.tryGetPropertyInt32(MapiPropertyTag.PR_ATTACH_METHOD, method)) {
			return result;
		}

		if (method[0] != 1) {
			return result;
		}

		if (!(StringExtensions.equals(attachment.getMimeTag(), "multipart/signed", StringComparison.OrdinalIgnoreCase))) {
			return result;
		}

		// A null or empty short file name passes; otherwise it must be SMIME.txt or SMIME.p7m,
		// ignoring case.
		if (!StringExtensions.isNullOrEmpty(attachment.getFileName())) {
			if (!StringExtensions.equals(attachment.getFileName(), "SMIME.txt", StringComparison.OrdinalIgnoreCase)
					&& !StringExtensions.equals(attachment.getFileName(), "SMIME.p7m", StringComparison.OrdinalIgnoreCase)) {
				return result;
			}
		}

		// A non-null long file name must be SMIME.p7m, so an empty long name fails.
		if (attachment.getLongFileName() != null) {
			if (!StringExtensions.equals(attachment.getLongFileName(), "SMIME.p7m", StringComparison.InvariantCultureIgnoreCase)) {
				return result;
			}
		}

		return true;
	}
}

/* Stand-in for com.aspose.email.MessageData (outside email-engine internal, not in the first commit); written from its callers (MailMessage). */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue2;
import com.aspose.email.private_.encoding.CodePage;

public class MessageData {
    // @generated-members: plain members written from the callers
    public MessageData() {
    }

    public MessageData(HeaderCollection a0) {
    }

    public MessageData(MailAddress a0, MailAddress a1) {
    }

    public MessageData(MailMessage a0) {
    }

    public MessageData(String a0, String a1) {
    }

    public void copyFrom(MessageData a0) {
    }

    public MailAddressCollection getBcc() {
        return null;
    }

    public String getCc() {
        return null;
    }

    public DateTimeValue2 getDate() {
        return null;
    }

    public MailAddress getDeliveryAddress() {
        return null;
    }

    public CodePage getEncoding() {
        return null;
    }

    public HeaderCollection getHeaders() {
        return null;
    }

    public HeaderCollection getHeadersForSend() {
        return null;
    }

    public __R_MessageData_getMailer_2457 getMailer() {
        return null;
    }

    public __R_MessageData_getMessageId_2457 getMessageId() {
        return null;
    }

    public MailPriority getPriority() {
        return null;
    }

    public MailAddressCollection getReplyToList() {
        return null;
    }

    public MailAddress getSender() {
        return null;
    }

    public MailSensitivity getSensitivity() {
        return null;
    }

    public __R_MessageData_getSubject_2457 getSubject() {
        return null;
    }

    public DateTimeValue getTimeZone() {
        return null;
    }

    public MailAddressCollection getTo() {
        return null;
    }

    public void setBcc(MailAddressCollection a0) {
    }

    public void setCc(MailAddressCollection a0) {
    }

    public void setDate(Object a0) {
    }

    public void setDeliveryAddress(MailAddress a0) {
    }

    public void setEncoding(CodePage a0) {
    }

    public void setHeaders(HeaderCollection a0) {
    }

    public void setMailer(String a0) {
    }

    public void setMessageId(String a0) {
    }

    public void setMimeContent(MimeMultiPart a0) {
    }

    public void setMimeContent(MimePart a0) {
    }

    public void setMimeContent(Object a0) {
    }

    public void setPriority(MailPriority a0) {
    }

    public void setReplyToList(MailAddressCollection a0) {
    }

    public void setSender(MailAddress a0) {
    }

    public void setSensitivity(MailSensitivity a0) {
    }

    public void setSubject(String a0) {
    }

    public void setTimeZone(Object a0) {
    }

    public void setTo(MailAddressCollection a0) {
    }

    public void writeTo(HeaderEntry a0, boolean a1) {
    }
}

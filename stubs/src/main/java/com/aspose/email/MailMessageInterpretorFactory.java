/* Stand-in for com.aspose.email.MailMessageInterpretorFactory (outside email-engine internal):
   picks the interpreter that turns a MAPI message of a message class into a MailMessage. */
package com.aspose.email;

class MailMessageInterpretorFactory {
    private static final MailMessageInterpretorFactory INSTANCE = new MailMessageInterpretorFactory();

    static MailMessageInterpretorFactory getInstance() {
        return INSTANCE;
    }

    /** The interpreter for the message class (IPM.Contact, IPM.Activity, REPORT.*, IPM.Note.SMIME*, else plain). */
    MailMessageInterpretor getIntepretor(String messageClass) {
        String mc = messageClass == null ? "" : messageClass.toUpperCase();
        if (mc.startsWith("IPM.CONTACT")) {
            return new ContactMailMessageInterpretor();
        }
        if (mc.startsWith("IPM.ACTIVITY")) {
            return new ActivityMailMessageInterpretor();
        }
        if (mc.startsWith("REPORT.")) {
            return new NDRReportMailMessageInterpretor();
        }
        if (mc.startsWith("IPM.NOTE.SMIME.MULTIPARTSIGNED")) {
            return new SmimeMultipartSignedInterpretor();
        }
        if (mc.startsWith("IPM.NOTE.SMIME")) {
            return new SmimeMessageInterpretor();
        }
        return new PlainInterpretor();
    }

    /** The base interpretation, for every other message class. */
    private static final class PlainInterpretor extends MailMessageInterpretor {
        @Override
        public MailMessageInterpretor deepClone() {
            return new PlainInterpretor();
        }
    }
}

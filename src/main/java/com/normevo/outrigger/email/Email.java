/*
 * Holds the recipients, subject, body and attachments of a bug-report e-mail, which
 * EmailManager.composeEmail reads through the getters to build an intent. The three-argument
 * constructor fills recipients and the subject from the settings configuration in
 * BasePreferenceHelper. Body and attachments are filled in afterwards through the setters and the
 * addAttachment overloads. Each recipient carries a type code that EmailManager sorts on: 1 for
 * To, 2 for CC, 3 for BCC.
 */
package com.normevo.outrigger.email;

import com.normevo.outrigger.coredata.Client;
import com.normevo.outrigger.coredata.Member;
import com.normevo.outrigger.utils.BasePreferenceHelper;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class Email
{
    /**
     * Default subject prefix, used when the settings give no subject of their own.
     */
    private final String SUBJECT = "Bug Report";
    BasePreferenceHelper prefHelper;
    private Set<EmailRecipient> emailRecipients;
    private Set<Attachment> attachments;
    private String subject;
    private String bodyMessage;

    /**
     * Starts with two empty sets, so the getters return empty sets rather than null until a setter
     * replaces them.
     */
    public Email()
    {
        emailRecipients = new HashSet<EmailRecipient>();
        attachments = new HashSet<Attachment>();
    }

    public void addAttachment(Attachment attachment)
    {
        attachments.add(attachment);
    }

    public Email(BasePreferenceHelper prefHelper, Client client, Member member)
    {
        // Must come first so both sets exist before the recipient loops below add to them.
        this();
        this.prefHelper = prefHelper;
        if (prefHelper.getSettingsConfiguration() != null)
        {
            if (prefHelper.getSettingsConfiguration().getEmailTOList() != null && !prefHelper.getSettingsConfiguration().getEmailTOList().isEmpty())
            {
                for (String emailId : prefHelper.getSettingsConfiguration().getEmailTOList())
                {
                    // The address is passed as both the second and third argument; EmailManager
                    // reads only getEmailAddress and the type code.
                    EmailRecipient emailRecipient = new EmailRecipient(1, emailId, emailId);
                    emailRecipients.add(emailRecipient);
                }
            } else
            {
                // With no configured To list, a single To recipient with empty strings is added,
                // so the recipient set still holds a To entry.
                EmailRecipient emailRecipient = new EmailRecipient(1, "", "");
                emailRecipients.add(emailRecipient);
            }
        }

        if (prefHelper.getSettingsConfiguration() != null)
        {
            for (String cc : prefHelper.getSettingsConfiguration().getEmailCCList())
            {
                // Type 2 puts this address on the CC line when EmailManager builds the intent.
                EmailRecipient emailRecipient = new EmailRecipient(2, cc, cc);
                emailRecipients.add(emailRecipient);
            }
        }


        // Example: with no configured subject, member number "1234" and client name "Harbor Club",
        // this gives "Bug Report : 1234 at Harbor Club". Both member and client are dereferenced,
        // so neither may be null.
        subject = (prefHelper.getSettingsConfiguration() != null && prefHelper.getSettingsConfiguration().getEmailSubject() != null ? prefHelper.getSettingsConfiguration().getEmailSubject() : SUBJECT) + " : " + member.getMemberNumber() + " at " + client.getClientName();

    }

    public void addAttachment(File file)
    {
        Attachment attachment = new Attachment(file);
        attachments.add(attachment);
    }

    public Set<Attachment> getAttachments()
    {
        return attachments;
    }

    public String getBodyMessage()
    {
        return bodyMessage;
    }

    public Set<EmailRecipient> getEmailRecipients()
    {
        return emailRecipients;
    }

    public String getSubject()
    {
        return subject;
    }

    /**
     * Replaces the whole set; composeEmail also accepts a null set and then sends no attachment.
     */
    public void setAttachments(Set<Attachment> attachments)
    {
        this.attachments = attachments;
    }

    public void setBodyMessage(String bodyMessage)
    {
        this.bodyMessage = bodyMessage;
    }

    public void setEmailRecipients(Set<EmailRecipient> emailRecipients)
    {
        this.emailRecipients = emailRecipients;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }
}

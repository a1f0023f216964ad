/*
 * Turns an Email into an Android intent and opens the system chooser with it. getMailTo sorts the
 * recipients by type code into arrays keyed by intent extra names. composeEmail copies those
 * arrays onto a mailto intent, then adds the subject and body. When attachments exist, it switches
 * to a send action carrying a file-provider URI. Any exception on this path is logged and not
 * rethrown, so the caller gets no signal that composing failed.
 */
package com.normevo.outrigger.email;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.normevo.outrigger.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EmailManager
{

    /**
     * Example: recipients (1,a), (2,b), (2,c) give {EXTRA_EMAIL:[a], EXTRA_CC:[b,c]}. Type codes
     * other than 1 to 3 are dropped, and an empty list adds no key, so the intent never carries an
     * empty address array.
     */
    private Map<String, String[]> getMailTo(Set<EmailRecipient> emailRecipients)
    {
        Map<String, String[]> results = new HashMap<String, String[]>();
        List<String> to = new ArrayList<String>();
        List<String> cc = new ArrayList<String>();
        List<String> bcc = new ArrayList<String>();
        for (EmailRecipient recipient : emailRecipients)
        {
            switch (recipient.getToType())
            {
                case 1:
                    to.add(recipient.getEmailAddress());
                    break;
                case 2:
                    cc.add(recipient.getEmailAddress());
                    break;
                case 3:
                    bcc.add(recipient.getEmailAddress());
                    break;
                default:
                    break;
            }
        }

        if (!to.isEmpty())
        {
            results.put(Intent.EXTRA_EMAIL, to.toArray(new String[]{}));
        }
        if (!cc.isEmpty())
        {
            results.put(Intent.EXTRA_CC, cc.toArray(new String[]{}));
        }
        if (!bcc.isEmpty())
        {
            results.put(Intent.EXTRA_BCC, bcc.toArray(new String[]{}));
        }

        return results;
    }

    public void composeEmail(Context context, Email email, String options)
    {
        try
        {
            // The mailto scheme with an empty address lets the recipients come from the extras.
            // Its data is reused below as the selector when an attachment forces a send action.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "", null));
            Map<String, String[]> results = getMailTo(email.getEmailRecipients());

            for (String key : results.keySet())
            {
                emailIntent.putExtra(key, results.get(key));
            }
            // A non-null options string replaces the e-mail's own subject.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, options == null ? email.getSubject() : options);
            emailIntent.putExtra(Intent.EXTRA_TEXT, email.getBodyMessage());
            if (email.getAttachments() != null && !email.getAttachments().isEmpty())
            {
                // Only one attachment is sent: the first one the set's iterator returns. A HashSet
                // gives no defined order, so with several attachments the one chosen is not fixed.
                // It goes by the app's file provider on a send intent that the mailto selector
                // keeps to e-mail apps.
                emailIntent.setSelector(new Intent(Intent.ACTION_SENDTO, emailIntent.getData()));
                // The selector above is built from getData(), so it must be created before this
                // line clears the data.
                emailIntent.setAction(Intent.ACTION_SEND).setData(null);
                emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.normevo.outrigger.fileprovider", email.getAttachments().iterator().next().getFile()));
                // Lets the app that handles the send read the content URI from the file provider.
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            }
            context.startActivity(Intent.createChooser(emailIntent,
                    "Composing email..."));
        } catch (Exception e)
        {
            // Covers failures such as the provider rejecting the file or no activity being able to
            // handle the chooser.
            Utilities.log(e);
        }
    }
}

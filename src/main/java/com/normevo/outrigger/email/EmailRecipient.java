/*
 * Immutable recipient record for an outgoing e-mail: toType picks the TO, CC or BCC list, and only
 * the type and address have getters.
 */
package com.normevo.outrigger.email;

/**
 * A recipient of an Email: toType 1 = TO, 2 = CC, 3 = BCC, with address and display name.
 */
public class EmailRecipient {
    private final int toType;
    private final String emailAddress;
    private final String name;

    public EmailRecipient(int toType, String emailAddress, String name) {
        this.toType = toType;
        this.emailAddress = emailAddress;
        this.name = name;
    }

    public int getToType() {
        return toType;
    }

    public String getEmailAddress() {
        return emailAddress;
    }
}

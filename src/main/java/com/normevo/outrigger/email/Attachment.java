/*
 * Wraps one file for an outgoing e-mail; the file reference is fixed once built.
 */
package com.normevo.outrigger.email;

import java.io.File;

/**
 * A file attached to an outgoing Email.
 */
public class Attachment {
    private final File file;

    public Attachment(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}

/*
 * Has only setters; the whole object is posted as the request body by
 * BugReportManager.fileBugReport.
 */
package com.normevo.outrigger.dao.bugreport;

/**
 * A problem report the member files from ReportBugFragment (sent to the server as JSON).
 */
public class BugReport {
    private String subject;
    private String description;
    private String email;
    private String trace;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }
}

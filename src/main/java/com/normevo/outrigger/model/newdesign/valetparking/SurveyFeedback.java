/*
 * Mutable feedback record, sent either alone through MemberManager.submitSurveyFeedback or nested
 * in a PaymentRequest. The empty constructor leaves referenceId 0 and both strings null until the
 * setters run; the three-argument one fills everything at once.
 */
package com.normevo.outrigger.model.newdesign.valetparking;

/**
 * The member's rating ("Good"/"Bad") and comments on a service; referenceId names the check.
 */
public class SurveyFeedback {
    private int referenceId;
    private String remarks;
    private String comments;

    public SurveyFeedback() {
    }

    public SurveyFeedback(int referenceId, String remarks, String comments) {
        this.referenceId = referenceId;
        this.remarks = remarks;
        this.comments = comments;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}

/*
 * Write-once payment body: the constructor sets every field and there are no getters;
 * CheckFragment receives it from the dialog and passes it unchanged to MemberManager.payCheck.
 */
package com.normevo.outrigger.model.newdesign.openchecks;

import com.normevo.outrigger.model.newdesign.valetparking.SurveyFeedback;

/**
 * A payment of a check: the member, the tip amount and the feedback (whose referenceId is the check).
 */
public class PaymentRequest {
    private int memberId;
    private double tipAmount;
    private SurveyFeedback surveyFeedback;

    public PaymentRequest(int memberId, double tipAmount, SurveyFeedback surveyFeedback) {
        this.memberId = memberId;
        this.tipAmount = tipAmount;
        this.surveyFeedback = surveyFeedback;
    }
}

/*
 * Read-only check data parsed from the server. CheckFragment's rows read the id and the amounts,
 * and the whole object is serialised to JSON for CheckPaymentDialog, so every field reaches the
 * dialog by its name.
 */
package com.normevo.outrigger.model.newdesign.openchecks;

/**
 * An open check of the member: amounts, tip presets and what the payment dialog shows.
 */
public class MemberCheck {
    private int checkId;
    /**
     * Both amounts are shown through Utilities.getCurrencyWithAmount; the row prints them side by
     * side and derives no balance from them.
     */
    private double grandTotal;
    private double paidAmount;
    private int tipPercentage1;
    private int tipPercentage2;
    private int tipPercentage3;
    private String acknowledgementMessage;
    private boolean showTipUI;
    private boolean showTipButtons;
    private boolean showRemarksAndComments;

    public int getCheckId() {
        return checkId;
    }

    public double getGrandTotal() {
        return grandTotal;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public int getTipPercentage1() {
        return tipPercentage1;
    }

    public int getTipPercentage2() {
        return tipPercentage2;
    }

    public int getTipPercentage3() {
        return tipPercentage3;
    }

    public String getAcknowledgementMessage() {
        return acknowledgementMessage;
    }

    public boolean isShowTipUI() {
        return showTipUI;
    }

    public boolean isShowTipButtons() {
        return showTipButtons;
    }

    public boolean isShowRemarksAndComments() {
        return showRemarksAndComments;
    }
}

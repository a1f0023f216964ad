/*
 * Reports which of three dialog buttons was pressed: okay, cancel or cross.
 */
package com.normevo.outrigger.callbacks;

public interface OnClickListener {
    void onOkayPressed();

    void onCancelledPressed();

    void onCrossClicked();
}

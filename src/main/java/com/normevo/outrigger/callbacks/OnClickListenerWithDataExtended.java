/*
 * Adds a second okay action beside cancel and cross; both okay actions carry untyped data.
 */
package com.normevo.outrigger.callbacks;

public interface OnClickListenerWithDataExtended {
    void onOkayPressed(Object data);
    void onOkay1Pressed(Object data);

    void onCancelledPressed();

    void onCrossClicked();
}

/*
 * Like the three-button listener, except that okay also passes back an untyped data object.
 */
package com.normevo.outrigger.callbacks;

public interface OnClickListenerWithData {
    void onOkayPressed(Object data);

    void onCancelledPressed();

    void onCrossClicked();
}

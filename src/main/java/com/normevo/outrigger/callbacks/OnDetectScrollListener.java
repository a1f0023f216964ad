/*
 * Reports scrolling up, scrolling down and reaching the bottom as three separate callbacks.
 */
package com.normevo.outrigger.callbacks;

public interface OnDetectScrollListener {

    void onUpScrolling();

    void onDownScrolling();

    void onBottomScrollReached();
}

/*
 * Two no-argument callbacks that report a web view scrolling up or scrolling down.
 */
package com.normevo.outrigger.callbacks;

public interface OnWebViewScrollListener {
    void onScrollUp();
    void onScrollDown();
}

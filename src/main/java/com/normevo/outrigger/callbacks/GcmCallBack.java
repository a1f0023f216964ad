/*
 * Signals that something was received, with no payload for the receiver.
 */
package com.normevo.outrigger.callbacks;

public interface GcmCallBack {
    void received();

}

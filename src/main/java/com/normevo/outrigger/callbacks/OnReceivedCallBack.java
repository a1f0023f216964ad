/*
 * Delivers untyped data together with an integer index in one call.
 */
package com.normevo.outrigger.callbacks;

public interface OnReceivedCallBack {
    public void onReceived(Object DataVo,int index);
}

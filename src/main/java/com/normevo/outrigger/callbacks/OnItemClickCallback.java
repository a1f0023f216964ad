/*
 * Reports a clicked item as an untyped Object that the receiver must cast.
 */
package com.normevo.outrigger.callbacks;

public interface OnItemClickCallback {

    void onItemClicked(Object DataVo);
}

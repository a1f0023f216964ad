/*
 * A single no-argument callback for a fragment overlap event.
 */
package com.normevo.outrigger.callbacks;

public interface OnFragmentOverlaped {
    void  onFragmentOverLapped();
}

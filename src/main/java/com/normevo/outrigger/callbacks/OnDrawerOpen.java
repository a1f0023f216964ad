/*
 * A single callback made when a drawer opens; it carries no data.
 */
package com.normevo.outrigger.callbacks;

public interface OnDrawerOpen {
    void onDrawerOpen();
}

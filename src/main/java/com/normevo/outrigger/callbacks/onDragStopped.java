/*
 * Reports the end of a drag, passing the dragged view as an untyped Object.
 */
package com.normevo.outrigger.callbacks;

public interface onDragStopped {
    public void onDragStopped(Object view);
}

/*
 * Reports a clicked list item by its integer position only.
 */
package com.normevo.outrigger.callbacks;

public interface RecyclerItemClickListener {
    void onItemClickListener(int pos);
}

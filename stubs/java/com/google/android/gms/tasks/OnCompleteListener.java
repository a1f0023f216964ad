// Stand-in for Google Play services' com.google.android.gms.tasks.OnCompleteListener (not served here).
package com.google.android.gms.tasks;

/** Told when a Task has finished. */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}

/*
 * Reports whether a permission, named by a string, was granted.
 */
package com.normevo.outrigger.callbacks;

public interface OnPermissionsCallBack {
    void onPermissionsGranted(boolean isGranted,String per);
}

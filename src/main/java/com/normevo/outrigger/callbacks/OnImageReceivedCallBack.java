/*
 * Delivers a loaded bitmap together with its url, its file and an integer index.
 */
package com.normevo.outrigger.callbacks;

import android.graphics.Bitmap;

import java.io.File;

public interface OnImageReceivedCallBack {

    public void onReceived(Bitmap image, String url, File file, int index);
}

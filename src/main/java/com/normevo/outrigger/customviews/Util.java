/*
 * Static helpers for the input views.
 */
package com.normevo.outrigger.customviews;

import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

/**
 * Helpers for the custom input views.
 */
public class Util {

    /** Lets an amount field take only digits and a decimal dot or comma. */
    public static void setAllowedCharacters(EditText editText, Context context) {
        // For example, "12.50" or "12,50" can be typed, but letters and a minus sign are dropped.
        // The number of separators is not limited, and the context parameter is not read.
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
    }
}

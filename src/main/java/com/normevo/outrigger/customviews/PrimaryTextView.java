/*
 * TextView in the B1 style whose text colour is the theme's primary colour rather than the
 * background font colour.
 */
package com.normevo.outrigger.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.normevo.outrigger.BaseApplication;

/**
 * A TextView in the theme's B1 font and primary colour.
 */
public class PrimaryTextView extends TextView {

    public PrimaryTextView(Context context) {
        super(context);
        applyTheme();
    }

    public PrimaryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTheme();
    }

    private void applyTheme() {
        if (BaseApplication.themeManager != null) {
            BaseApplication.themeManager.applyB1TextStyle(this);
            // The guard checks only themeManager, but this line also reads BaseApplication.theme,
            // so theme must already be set whenever themeManager is.
            BaseApplication.themeManager.applyCustomFontColor(this, BaseApplication.theme.getPrimaryColor());
        }
    }
}

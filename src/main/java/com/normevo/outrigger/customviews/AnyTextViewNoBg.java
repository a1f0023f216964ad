/*
 * TextView themed like AnyTextView that also always drops its background, so whatever lies behind
 * it shows through.
 */
package com.normevo.outrigger.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.normevo.outrigger.BaseApplication;

/**
 * A TextView without background, in the theme's B1 font and background font colour.
 */
public class AnyTextViewNoBg extends TextView {

    public AnyTextViewNoBg(Context context) {
        super(context);
        applyTheme();
    }

    public AnyTextViewNoBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTheme();
    }

    private void applyTheme() {
        if (BaseApplication.themeManager != null) {
            BaseApplication.themeManager.applyB1TextStyle(this);
            BaseApplication.themeManager.applyBackgroundFontColor(this);
        }
        // Sits outside the null check, so the background is removed even when no theme manager
        // exists, and it runs after theming.
        setBackground(null);
    }
}

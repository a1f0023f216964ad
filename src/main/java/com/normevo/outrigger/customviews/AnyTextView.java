/*
 * TextView that, in both constructors, replaces its XML text style and colour with the theme's B1
 * style and background font colour.
 */
package com.normevo.outrigger.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.normevo.outrigger.BaseApplication;

/**
 * A TextView in the theme's B1 font and background font colour.
 */
public class AnyTextView extends TextView {

    public AnyTextView(Context context) {
        super(context);
        applyTheme();
    }

    public AnyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTheme();
    }

    /**
     * The guard leaves the view unstyled while BaseApplication.themeManager is still null, instead
     * of failing during inflation.
     */
    private void applyTheme() {
        if (BaseApplication.themeManager != null) {
            BaseApplication.themeManager.applyB1TextStyle(this);
            BaseApplication.themeManager.applyBackgroundFontColor(this);
        }
    }
}

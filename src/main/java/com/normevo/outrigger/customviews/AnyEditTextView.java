/*
 * EditText that themes itself from both constructors, taking the B1 text style and then the
 * background font colour.
 */
package com.normevo.outrigger.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.normevo.outrigger.BaseApplication;

/**
 * An EditText in the theme's B1 font and background font colour.
 */
public class AnyEditTextView extends EditText {

    public AnyEditTextView(Context context) {
        super(context);
        applyTheme();
    }

    public AnyEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTheme();
    }

    /**
     * Runs after super, so the theme overrides any font or colour set by XML attributes; without a
     * theme manager those attributes stay.
     */
    private void applyTheme() {
        if (BaseApplication.themeManager != null) {
            BaseApplication.themeManager.applyB1TextStyle(this);
            BaseApplication.themeManager.applyBackgroundFontColor(this);
        }
    }
}

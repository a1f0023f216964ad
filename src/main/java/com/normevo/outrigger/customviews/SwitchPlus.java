/*
 * Switch whose label is themed in both constructors with the B1 style and background font colour.
 */
package com.normevo.outrigger.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

import com.normevo.outrigger.BaseApplication;

/**
 * A Switch whose label is in the theme's B1 font and background font colour.
 */
public class SwitchPlus extends Switch {

    public SwitchPlus(Context context) {
        super(context);
        applyTheme();
    }

    public SwitchPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTheme();
    }

    /**
     * Only the label text is styled here; the thumb and track keep their default look, and an
     * absent theme manager changes nothing.
     */
    private void applyTheme() {
        if (BaseApplication.themeManager != null) {
            BaseApplication.themeManager.applyB1TextStyle(this);
            BaseApplication.themeManager.applyBackgroundFontColor(this);
        }
    }
}

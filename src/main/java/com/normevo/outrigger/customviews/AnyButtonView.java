/*
 * Button that takes the theme's B1 text style when it is built, whether it is created in code or
 * inflated from XML.
 */
package com.normevo.outrigger.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.normevo.outrigger.BaseApplication;

/**
 * A Button in the theme's B1 font.
 */
public class AnyButtonView extends Button {

    public AnyButtonView(Context context) {
        super(context);
        applyTheme();
    }

    public AnyButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTheme();
    }

    /**
     * Skipped while no theme manager exists, for example before the application sets one; the
     * button then keeps its XML or default style.
     */
    private void applyTheme() {
        if (BaseApplication.themeManager != null) {
            BaseApplication.themeManager.applyB1TextStyle(this);
        }
    }
}

/*
 * TextView themed like AnyTextView and then made bold on top of the theme's font.
 */
package com.normevo.outrigger.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.normevo.outrigger.BaseApplication;

/**
 * A bold title TextView in the theme's B1 font and background font colour.
 */
public class TitleTextView extends TextView {

    public TitleTextView(Context context) {
        super(context);
        applyTheme();
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTheme();
    }

    private void applyTheme() {
        if (BaseApplication.themeManager != null) {
            BaseApplication.themeManager.applyB1TextStyle(this);
            BaseApplication.themeManager.applyBackgroundFontColor(this);
            // Runs after applyB1TextStyle, so bold is added to the theme's typeface instead of
            // replacing it; without a theme manager the text stays non-bold.
            setTypeface(getTypeface(), Typeface.BOLD);
        }
    }
}

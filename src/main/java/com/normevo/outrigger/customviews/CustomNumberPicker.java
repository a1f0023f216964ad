/*
 * Styles the number picker's text field as the framework adds its children: each addView overload
 * lets NumberPicker attach the child first, then updateView restyles it if it is an EditText. The
 * styling combines a light typeface from assets with the app-wide theme's B1 font and background
 * font color.
 */
package com.normevo.outrigger.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.normevo.outrigger.BaseApplication;

public class CustomNumberPicker extends NumberPicker {

    /**
     * Shared by all overloads; the single-argument addView never loads it, so it keeps whatever an
     * earlier call loaded, or null if none has run.
     */
    Typeface type;

    @Override
    public void addView(View child) {
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        type = Typeface.createFromAsset(getContext().getAssets(), "fonts/Montserrat-Light.otf");
        updateView(child);

    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        type = Typeface.createFromAsset(getContext().getAssets(), "fonts/Montserrat-Light.otf");
        updateView(child);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateView(View view) {
        // Only EditText children, such as the picker's input field, are restyled; other children
        // are left as added.
        if (view instanceof EditText) {
            ((EditText) view).setTypeface(type);
            // With no theme loaded only the asset typeface is set; otherwise the theme font is
            // applied after it, so it is the last font set.
            if (BaseApplication.theme != null) {
                BaseApplication.themeManager.applyFont(view, BaseApplication.theme.getTypography().getFontStyle().getB1().getFontName());
                BaseApplication.themeManager.applyBackgroundFontColor(view);
            }
        }
    }
}

/*
 * Colors the number picker's text field as children are added, setting the theme's background font
 * color and then forcing black text. Each addView overload attaches the child through NumberPicker
 * before restyling, and most styling failures are logged through Utilities.log rather than thrown.
 */
package com.normevo.outrigger.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.normevo.outrigger.BaseApplication;
import com.normevo.outrigger.utils.Utilities;

public class CustomNumberPickerTeeTime extends NumberPicker {

    /**
     * Assigned by the two- and three-argument overloads; updateView here does not read it.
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
        // Both the asset load and the restyle sit in the try, so a failure in either is logged and
        // addView still returns with the child attached.
        try {
            type = Typeface.createFromAsset(getContext().getAssets(), "fonts/Montserrat-Light.otf");
            updateView(child);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public CustomNumberPickerTeeTime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateView(View view) {
        // Parsing or theme lookups that throw are logged here, so one bad styling step does not
        // break picker inflation.
        try {
            if (view instanceof EditText) {
                if (BaseApplication.theme != null) {
                    // Runs only when a theme is loaded; the black text color is set afterwards, so
                    // it is the text color that remains.
                    BaseApplication.themeManager.applyBackgroundFontColor(view);
                    ((EditText) view).setTextColor(Color.parseColor("#000000"));
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }
}

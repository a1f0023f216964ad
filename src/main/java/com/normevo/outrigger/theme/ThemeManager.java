/*
 * Turns Theme values into view changes. Colour strings go through Color.parseColor into
 * backgrounds, text colours, colour filters and tints, and fonts are loaded from assets and cached
 * per name. Each apply method reads the Theme given at construction, so a new theme needs a new
 * ThemeManager. A malformed colour string makes the colour methods throw; only applyFont catches
 * and logs its own failures.
 */
package com.normevo.outrigger.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normevo.outrigger.utils.Utilities;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies a Theme's colours and fonts (Typeface from assets/fonts) to views.
 */
public class ThemeManager {

    private final Theme theme;
    private final Context context;
    /**
     * Loaded typefaces keyed by font name, kept for this manager's lifetime; a plain HashMap with
     * no locking.
     */
    private final Map<String, Typeface> fonts = new HashMap<>();

    public ThemeManager(Theme theme, Context context) {
        this.theme = theme;
        this.context = context;
    }

    public void applyPrimaryColor(View view) {
        applyBackgroundCustomColor(view, theme.getPrimaryColor());
    }

    public void applySecondaryColor(View view) {
        applyBackgroundCustomColor(view, theme.getSecondaryColor());
    }

    public void applyBackgroundColor(View view) {
        applyBackgroundCustomColor(view, theme.getBackgroundColor());
    }

    public void applyBackgroundColor(View view, Theme.ThemeColor color) {
        applyBackgroundCustomColor(view, color.getColorCode());
    }

    public void applyBackgroundCustomColor(View view, String color) {
        // parseColor accepts #RRGGBB, #AARRGGBB and a few colour names and throws for anything
        // else, null included.
        view.setBackgroundColor(Color.parseColor(color));
    }

    public void applyDividerColor(View view) {
        applyBackgroundCustomColor(view, theme.getPalette().getDividerColor().getColorCode());
    }

    public void applyIconsColorFilter(ImageView view, String color) {
        // SRC_IN keeps the icon's shape, taken from its alpha, and replaces its colours with the
        // given one.
        view.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
    }

    public void applyCustomFontColor(TextView view, String color) {
        view.setTextColor(Color.parseColor(color));
    }

    /** An image has no text: its icon takes the colour. */
    public void applyCustomFontColor(ImageView view, String color) {
        applyIconsColorFilter(view, color);
    }

    public void applyPrimaryFontColor(TextView view) {
        applyCustomFontColor(view, theme.getFontPrimaryColor());
    }

    public void applyBackgroundFontColor(View view) {
        // Views other than TextView are left unchanged.
        if (view instanceof TextView)
            applyCustomFontColor((TextView) view, theme.getFontBackgroundColor());
    }

    public void applySecondaryFontColor(View view) {
        if (view instanceof TextView)
            applyCustomFontColor((TextView) view, theme.getFontSecondaryColor());
    }

    /** Sets the font assets/fonts/fontName on a TextView; a missing font is logged and skipped. */
    public void applyFont(View view, String fontName) {
        try {
            // A non-text view or a null name returns without change.
            if (!(view instanceof TextView) || fontName == null)
                return;
            Typeface typeface = fonts.get(fontName);
            // The first use of a name reads the asset and caches the result, and later calls reuse
            // it. A load that throws is not cached, so the next call tries again.
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
                fonts.put(fontName, typeface);
            }
            ((TextView) view).setTypeface(typeface);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void applyB1TextStyle(TextView view) {
        applyFont(view, theme.getTypography().getFontStyle().getB1().getFontName());
    }

    /** Tints the drawable in place with the colour and returns it. */
    public Drawable getColoredDrawable(Drawable drawable, String color) {
        if (drawable != null)
            drawable.mutate().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    public void setProgressbarColor(Context context, ProgressBar progressBar, String color) {
        // One tint is used for both the progress bar and the indeterminate animation.
        ColorStateList tint = ColorStateList.valueOf(Color.parseColor(color));
        progressBar.setProgressTintList(tint);
        progressBar.setIndeterminateTintList(tint);
    }

    /** Colours an edit text's background: a shape's border, any other drawable as a tint. */
    public void setShapeBackgroundColorEditText(Drawable background, String color) {
        if (background instanceof GradientDrawable)
            ((GradientDrawable) background.mutate()).setStroke(2, Color.parseColor(color));
        else if (background != null)
            background.mutate().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
    }
}

/*
 * Compound top bar that inflates its own layout into itself, looks up its six child views once,
 * and colours the bar and its two texts from the theme. Callers then call setTitle and the hide
 * methods. Each hide method sets GONE, and no method here shows a part again. Every public method
 * depends on init having found its view, so the ids must stay in custom_top_bar.
 */
package com.normevo.outrigger.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normevo.outrigger.BaseApplication;
import com.normevo.outrigger.R;

/**
 * The screens' top bar: left menu icon and left text, title, right icon, notification icon and count.
 */
public class CustomTopBar extends RelativeLayout {

    private ImageView leftMenu;
    private TextView leftText;
    private TextView title;
    private ImageView rightIcon;
    private ImageView notificationIcon;
    private TextView notificationCount;

    public CustomTopBar(Context context) {
        super(context);
        init();
    }

    public CustomTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Passing this with attach true makes the inflated views children of the bar itself, which
        // is why the findViewById calls below can search this view.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_top_bar, this, true);
        leftMenu = findViewById(R.id.leftMenuTopBar);
        leftText = findViewById(R.id.leftTextTopBar);
        title = findViewById(R.id.titleTopBar);
        rightIcon = findViewById(R.id.rightIconTopBar);
        notificationIcon = findViewById(R.id.notificationIconTopBar);
        notificationCount = findViewById(R.id.notificationCountTopBar);
        // When no theme manager exists, the bar and its texts keep the colours given in the layout
        // XML.
        if (BaseApplication.themeManager != null) {
            BaseApplication.themeManager.applyPrimaryColor(this);
            BaseApplication.themeManager.applyPrimaryFontColor(title);
            BaseApplication.themeManager.applyPrimaryFontColor(leftText);
        }
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void hideLeftText() {
        leftText.setVisibility(View.GONE);
    }

    public void hideLeftMenu() {
        leftMenu.setVisibility(View.GONE);
    }

    public void hideRightIcon() {
        rightIcon.setVisibility(View.GONE);
    }

    /**
     * The count is hidden with its icon, so no count is left showing without an icon.
     */
    public void hideNotificationIcon() {
        notificationIcon.setVisibility(View.GONE);
        notificationCount.setVisibility(View.GONE);
    }

    /** Hides everything on the right: the right icon and the notification icon with its count. */
    public void hideRightIcons() {
        hideRightIcon();
        hideNotificationIcon();
    }
}

/*
 * Hands a listener a menu's centre icon, its text views and its icons. It then reports glance
 * clicks, four numbered menu clicks and a request to hide the menus.
 */
package com.normevo.outrigger.callbacks;

import android.widget.ImageView;

import com.normevo.outrigger.customviews.AnyTextView;

import java.util.List;

public interface OnEventsReceived {
    void onCenterMenuIconReceived(ImageView view1);

    void onTextReceived(List<AnyTextView> views);

    void onIconsReceived(List<ImageView> views);

    void onGlanceClicked();

    void onMenu1Clicked();

    void onMenu2Clicked();

    void onMenu3Clicked();

    void onMenu4Clicked();

    void hideMenus();


}

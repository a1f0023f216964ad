/*
 * Lists the view-side actions the home screen presenter drives: switching between glances, feed,
 * home and menu content, marking a bottom tab, routing a side menu item, and toggling the new-feed
 * button and the menu dot.
 */
package com.normevo.outrigger.clubnow3.fragments.abstracts;

import com.normevo.outrigger.dao.sidemenuitem.SideMenuItem;
import com.normevo.outrigger.fragments.abstracts.BaseFragment;
import com.normevo.outrigger.fragments.abstracts.BaseViewOperations;

public interface HomeAbstractOperations extends BaseViewOperations {
    void showGlances(BaseFragment baseFragment);
    void showFeedView(BaseFragment baseFragment);
    void showHome(BaseFragment baseFragment);
    void showMenu(BaseFragment baseFragment);
    void disableBottomView();
    /**
     * HomeAbstractPOpsImpl.manageBottomTab forwards its tab position here unchanged.
     */
    void showMarkedOption(int position);
    void showMarkedOptionForIcon(int position);
    void handleNavigation(SideMenuItem sideMenuItem);
    void homeMenu();
    void showNewFeedButton();
    void hideNewFeedButton();
    void showMenuDot();
    void hideMenuDot();
}

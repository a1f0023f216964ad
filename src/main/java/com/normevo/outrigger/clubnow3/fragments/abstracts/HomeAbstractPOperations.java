/*
 * Presenter-side contract for the home screen: routing a tapped glance, dialing the club, marking
 * a bottom tab, and joining or leaving the event bus.
 */
package com.normevo.outrigger.clubnow3.fragments.abstracts;

import com.normevo.outrigger.fragments.abstracts.BasePresenterOperations;
import com.normevo.outrigger.model.newdesign.home.Glance;

public interface HomeAbstractPOperations extends BasePresenterOperations {
    void manageNavigation(Glance glance);
    void callTheClub(Glance glance);
    void manageBottomTab(int pos);
    public void registerEventBus();
    public void unRegisterBus();
}

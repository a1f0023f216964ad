/*
 * Routes app-level events from login, notifications, navigation, biometrics and concierge
 * reservations to one handler. The navigation, logout and hide-menu methods each carry the
 * Response that prompted them, so the handler can read that data.
 */
package com.normevo.outrigger.callbacks;

import com.normevo.outrigger.coredata.Member;
import com.normevo.outrigger.dao.Response;
import com.normevo.outrigger.dao.notification.Notification;
import com.normevo.outrigger.model.concierge.ConciergeReservation;

public interface OnActionReceived {

    void onLoginSuccessful(Member member);

    void handleNotification(Notification notification);

    void onHomePageLoaded();

    void onGoToAnnouncements(Response data);

    void onErrorReceived(Response data);

    void goToWebview(Response data);

    void goToEvents(Response data);

    void goToGlance(Response data);

    void onGoToMemberCard(Response data);

    void onGoToProfile(Response data);

    void onGoToOpenChecks(Response data);

    void onGoToEvent(Response data);

    void onGoToEvents(Response data);

    void onLogout(Response data);

    void hideMenu(Response data);

    /**
     * Passes a plain count rather than a Response, unlike the navigation methods around it.
     */
    void selectedGlanceCount(int count);

    void onBiometricEnabled();

    void onBiometricDisabled();

    void editReservation(ConciergeReservation reservation);

    void activityReservationInActive(ConciergeReservation reservation);
    void activityReservationActive(ConciergeReservation reservation);
}

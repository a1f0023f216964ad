/*
 * Declares presenter calls, beyond BasePresenterOperations, that take a Glance or a navigation
 * flag, plus an onDestroy hook.
 */
package com.normevo.outrigger.newdesign.front.home;

import com.normevo.outrigger.fragments.abstracts.BasePresenterOperations;
import com.normevo.outrigger.model.newdesign.home.Glance;

public interface NewHomePOps extends BasePresenterOperations {
    void onDestroy();

    void callTheClub(Glance glance);

    void manageNavigation(Glance glance);

    void manageGlances(int navFlag);

}

/*
 * Acts as the home screen presenter, turning glance taps, bottom tab changes and event bus
 * messages into calls on the view interface or on the hosting activity. The constructor reads
 * settings from the preference helper and keeps the context both as a plain Context and cast to
 * DockActivity. The navigation helpers use that activity for side menu items, titles and fragment
 * swaps. Event bus messages reach onMessageEvent only between registerEventBus and unRegisterBus,
 * and each public method catches and logs its own exceptions instead of passing them to the
 * caller.
 */
package com.normevo.outrigger.clubnow3.fragments.abstracts;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.normevo.outrigger.R;
import com.normevo.outrigger.activities.DockActivity;
import com.normevo.outrigger.dao.Constants;
import com.normevo.outrigger.dao.sidemenuitem.SideMenuItem;
import com.normevo.outrigger.dao.sidemenuitem.WebPage;
import com.normevo.outrigger.fragments.SideMenuFragment;
import com.normevo.outrigger.fragments.user.MembersRoastersFragment;
import com.normevo.outrigger.model.chat.SocketResponse;
import com.normevo.outrigger.model.member.SettingsConfiguration;
import com.normevo.outrigger.model.newdesign.home.Glance;
import com.normevo.outrigger.utils.BasePreferenceHelper;
import com.normevo.outrigger.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeAbstractPOpsImpl implements HomeAbstractPOperations {

    private HomeAbstractOperations vOps;
    private Context context;
    private SettingsConfiguration settingsConfiguration;
    private DockActivity mainActivity;
    /**
     * Reused by onMessageEvent to parse every RECEIVED socket payload.
     */
    Gson gson = new Gson();

    public HomeAbstractPOpsImpl(Context context, HomeAbstractOperations vOps, BasePreferenceHelper preferenceHelper) {
        try {
            // Runs first, so a null preferenceHelper throws before context and vOps are set and
            // leaves all fields null. A context that is not a DockActivity fails only at the cast,
            // after context and vOps are already stored.
            this.settingsConfiguration = preferenceHelper.getSettingsConfiguration();
            setContext(context);
            setvOps(vOps);
            mainActivity=(DockActivity) context;
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void manageNavigation(Glance glance) {
        try {
            // Routes by reference id: 3 opens statements, 111 the member roster, 200 dials the
            // club, and every other id is resolved against the side menu.
            switch (glance.getReferenceId()) {
                case 3:
                    goToStatements(glance, "", null);
                    break;
                case 111:
                    goToMemberRoster(glance);
                    break;
                case 200:
                    callTheClub(glance);
                    break;
                default:
                    goToMenu(glance, "", null, false);
                    break;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * This method takes care about the navigation form the glacnes to the particular module
     * @param glance glance to the particular module ie navigation
     */
    private void goToStatements(Glance glance, String menuItemName, WebPage webPage) {
        try {
            // Does nothing when the activity reports that the statements web view is already open.
            if(!mainActivity.checkForStatementsWebview()) {
                if (mainActivity.getSideMenuItems() != null) {
                    // There is no break, so when several menu items share the id the last one
                    // wins; with no match the name stays empty and the web page stays null.
                    for (SideMenuItem item : mainActivity.getSideMenuItems()) {
                        if (item.getAppMenuItemId() == glance.getReferenceId()) {
                            menuItemName = item.getAppMenuItemName();
                            webPage = item.getWebPage();
                        }
                    }
                }
                SideMenuItem sideMenuItem = new SideMenuItem(menuItemName, glance.getReferenceId(), webPage);
                // The two balance glance types start the statements screen at index 0 and any
                // other type at index 1; a null glance type throws and is only logged.
                if (glance.getGlanceType().equals("Current Balance") || glance.getGlanceType().equals("Current Amount Due")) {
                    sideMenuItem.setLoadIndex(0);
                } else {
                    sideMenuItem.setLoadIndex(1);
                }
                vOps.handleNavigation(sideMenuItem);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * This method takes care about the navigation form the glacnes to the particular module
     * @param glance glance to the particular module ie navigation
     */
    private void goToMemberRoster(Glance glance) {
        try {
            // Skips the swap when the roster is already the top fragment, compared
            // case-insensitively by simple class name.
            if (!SideMenuFragment.currentTopFragment.equalsIgnoreCase(MembersRoastersFragment.class.getSimpleName())) {
                Bundle bundle = new Bundle();
                // Tells the roster fragment that it was opened from a glance.
                bundle.putBoolean("KEY_FROM_GLANCE", true);
                MembersRoastersFragment fragment = new MembersRoastersFragment();
                mainActivity.setTitleText(glance.getGlanceType());
                fragment.setArguments(bundle);
                mainActivity.replaceFragment(fragment);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * This method takes care about the navigation form the glacnes to the particular module
     * @param glance glance to the particular module ie navigation
     */
    private void goToMenu(Glance glance, String menuItemName, WebPage webPage, boolean isAiMenu) {
        try {
            // Starts from an empty item, so handleNavigation still runs with a default
            // SideMenuItem when there is no side menu list or no matching id. If several items
            // match, the last match is passed.
            SideMenuItem item = new SideMenuItem();
            if (mainActivity.getSideMenuItems() != null) {
                for (SideMenuItem sideMenuItem : mainActivity.getSideMenuItems()) {
                    if (sideMenuItem.getAppMenuItemId() == glance.getReferenceId()) {
                        menuItemName = sideMenuItem.getAppMenuItemName();
                        webPage = sideMenuItem.getWebPage();
                        isAiMenu = sideMenuItem.isAiMenu();
                        item = new SideMenuItem(menuItemName, glance.getReferenceId(), webPage, isAiMenu,sideMenuItem.isChatShortcut(),sideMenuItem.getMemberId());
                    }
                }
            }
            vOps.handleNavigation(item);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void callTheClub(Glance glance) {
        try {
            // Dials only when settings were loaded and the number is non-empty, trimming the
            // number first; otherwise the view shows the no-number message.
            if (settingsConfiguration != null && Utilities.notNullOrEmpty(settingsConfiguration.getClubPhoneNumber())) {
                Utilities.dialPhone(context, settingsConfiguration.getClubPhoneNumber().trim());
            } else {
                vOps.showMessage(context.getString(R.string.no_number_registered));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public HomeAbstractOperations getvOps() {
        return vOps;
    }

    public void setvOps(HomeAbstractOperations vOps) {
        this.vOps = vOps;
    }

    @Override
    public void manageBottomTab(int pos) {
        try {
            vOps.showMarkedOption(pos);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void handleMenuDot(String message){
        try{
            // Any message other than Constants.SHOW_DOTS, compared ignoring case, hides the dot.
            if(message.equalsIgnoreCase(Constants.SHOW_DOTS)){
                vOps.showMenuDot();
            }else{
                vOps.hideMenuDot();
            }
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    public void handleSocketActions(SocketResponse socketResponse){
        try{
            if(socketResponse!=null){
                // Only action 7003 is handled, by showing the new-feed button; other actions and a
                // null response are ignored.
                switch (socketResponse.getAction()){
                    case 7003:
                        vOps.showNewFeedButton();
                        break;
                }
            }
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    @Override
    public void unRegisterBus(){
        try {
            // The isRegistered check makes unregistering an object that is not registered a no-op.
            if(EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void registerEventBus() {
        try{
            // EventBus rejects a second register of the same subscriber, so this check keeps
            // repeated calls harmless.
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    /**
     * Delivered on the main thread, so the view calls below may touch widgets. Events with a null
     * message are dropped, even REFRESH_INDEX and LOAD, which do not read it, and message types
     * not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent webSocketEvent) {
        try {
            if (webSocketEvent != null && webSocketEvent.getMessage()!=null) {
                switch (webSocketEvent.getMessageType()) {
                    case RECEIVED:
                        SocketResponse socketResponse = Utilities.getParsedSocketResponse(gson,webSocketEvent.getMessage());
                        handleSocketActions(socketResponse);
                        break;
                    case SHOW_DOT:
                        handleMenuDot(webSocketEvent.getMessage());
                        break;
                    case REFRESH_INDEX:
                        vOps.hideNewFeedButton();
                        break;
                    case LOAD:
                        vOps.homeMenu();
                        break;
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}

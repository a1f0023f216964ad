/*
 * Wraps club-wide server calls. Each method names an endpoint, builds parameters with
 * NetworkUtils.params and says what type to parse the reply into. The result comes back through
 * the OnFetchData callback, and the context is not kept.
 */
package com.normevo.outrigger.dao.client;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.normevo.outrigger.callbacks.OnFetchData;
import com.normevo.outrigger.dao.sidemenuitem.SideMenuItem;
import com.normevo.outrigger.model.event.UpcomingEvent;
import com.normevo.outrigger.theme.Theme;
import com.normevo.outrigger.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * Club-wide calls to the club server: theme, side menu items and events.
 */
public class ClientManager {

    public ClientManager(Context context) {
    }

    public void getAppTheme(int clientId, OnFetchData callback) {
        NetworkUtils.post("getAppTheme", NetworkUtils.params("clientId", clientId), Theme.class, callback);
    }

    public void getSideMenuItems(int clientId, String memberId, OnFetchData callback) {
        // The anonymous TypeToken subclass keeps the element type, so the reply is parsed as a
        // list of SideMenuItem; a plain class literal would lose it.
        NetworkUtils.post("getSideMenuItems", NetworkUtils.params("clientId", clientId, "memberId", memberId), new TypeToken<ArrayList<SideMenuItem>>() {}.getType(), callback);
    }

    public void getUpcomingEvents(OnFetchData callback) {
        NetworkUtils.post("getUpcomingEvents", NetworkUtils.params(), new TypeToken<ArrayList<UpcomingEvent>>() {}.getType(), callback);
    }

    public void getEventDetails(String eventId, OnFetchData callback) {
        NetworkUtils.post("getEventDetails", NetworkUtils.params("eventId", eventId), UpcomingEvent.class, callback);
    }
}

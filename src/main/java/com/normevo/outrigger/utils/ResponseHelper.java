/*
 * Serialises Response objects into JSON action strings with one shared Gson. The int overload
 * first builds a bare Response that holds only the action type and code "20".
 */
package com.normevo.outrigger.utils;

import com.google.gson.Gson;
import com.normevo.outrigger.dao.Response;

/**
 * Builds the JSON action messages the app passes to WebAppInterface.action and to the web page.
 */
public class ResponseHelper {
    private static final Gson gson = new Gson();

    public static String getAction(Response data) {
        return gson.toJson(data);
    }

    /** A successful ("20") message carrying only the action type. */
    public static String getAction(int actionType) {
        Response data = new Response();
        data.setActionType(actionType);
        data.setResponseCode("20");
        return getAction(data);
    }
}

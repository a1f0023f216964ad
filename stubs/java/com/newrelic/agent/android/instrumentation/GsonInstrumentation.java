// Stand-in for New Relic's Android agent GsonInstrumentation (not served here): hands on to Gson.
package com.newrelic.agent.android.instrumentation;

import com.google.gson.Gson;

/** Gson calls as New Relic's instrumentation wraps them, passed straight to Gson. */
public class GsonInstrumentation {

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }

    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}

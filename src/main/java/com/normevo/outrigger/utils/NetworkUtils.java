/*
 * Sends every request on one shared OkHttp client and always answers on the main thread. post
 * serialises a body to JSON, enqueues it, decodes the reply envelope into Response and re-types
 * its payload. checkIfPageAvailable only reports a page's HTTP status. Each failure, whether in
 * building the request, in transport or in parsing, becomes the same Response with code "0" from
 * networkError, so a caller gets one callback per call and never an exception. Both paths pass
 * through deliver and onMainThread, which skip null callbacks.
 */
package com.normevo.outrigger.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.normevo.outrigger.callbacks.OnFetchData;
import com.normevo.outrigger.callbacks.OnReceivedCallBack;
import com.normevo.outrigger.dao.Configuration;
import com.normevo.outrigger.dao.Response;
import com.normevo.outrigger.newdesign.retrofit.RetrofitCallback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Talks to the club server with OkHttp and Gson: the POST that every manager call goes through,
 * and the check that a web page answers.
 */
public class NetworkUtils {
    /**
     * One client for all calls lets them share its connection pool. A connect that stalls for 15
     * s, or a read that stalls for 30 s, ends in onFailure.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private static final Gson gson = new Gson();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * POSTs body as JSON to the server's "api/" + apiName, converts the envelope's response into
     * type (when valid) and hands the envelope to callback on the main thread.
     */
    public static void post(String apiName, Object body, Type type, OnFetchData callback) {
        try {
            // The base URL is read at call time and must end with a slash for "api/" to join it; a
            // base of host/ with apiName login gives host/api/login. A missing configuration or
            // client throws here and lands in the outer catch.
            Request request = new Request.Builder()
                    .url(Configuration.getInstance().getClient().getBaseUrl() + "api/" + apiName)
                    .post(RequestBody.create(gson.toJson(body), JSON)).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Utilities.log(e);
                    deliver(callback, networkError());
                }

                @Override
                public void onResponse(Call call, okhttp3.Response httpResponse) {
                    Response response;
                    // try-with-resources closes the body on every path, including when parsing
                    // throws.
                    try (ResponseBody responseBody = httpResponse.body()) {
                        // An empty body makes Gson return null, so the isValid call on the next
                        // line throws. A body that is not JSON throws here. Both cases end in the
                        // catch below.
                        response = gson.fromJson(responseBody.string(), Response.class);
                        // Gson first decodes the payload as generic maps and lists. Turning it
                        // back into a tree and then into type gives the typed object. This happens
                        // only for a valid envelope that has a payload and a requested type;
                        // otherwise the payload stays generic.
                        if (response.isValid() && response.getResponse() != null && type != null)
                            response.setResponse(gson.fromJson(gson.toJsonTree(response.getResponse()), type));
                    } catch (Exception e) {
                        Utilities.log(e);
                        response = networkError();
                    }
                    deliver(callback, response);
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
            deliver(callback, networkError());
        }
    }

    /** A request body of key/value pairs: params("memberId", id, "token", token). */
    public static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Walks the arguments in pairs and drops a trailing key that has no value: ("a", 1, "b")
        // gives {a=1}. A null key becomes the text "null". A repeated key keeps its last value but
        // its first position.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2)
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        return map;
    }

    /**
     * GETs the page; on the main thread, callback gets a Response with code "20" when it answers
     * 2xx (otherwise the HTTP status as code) and the HTTP status (0 when unreachable).
     */
    public static void checkIfPageAvailable(String url, OnReceivedCallBack callback) {
        try {
            client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Utilities.log(e);
                    deliver(callback, networkError(), 0);
                }

                @Override
                public void onResponse(Call call, okhttp3.Response httpResponse) {
                    // The body is never read, so closing it first releases the connection; the
                    // status code and message stay readable afterwards.
                    httpResponse.close();
                    Response response = new Response();
                    // A 204 reply gives code "20" with httpCode 204; a 404 reply gives code "404"
                    // with httpCode 404.
                    response.setResponseCode(httpResponse.isSuccessful() ? "20" : String.valueOf(httpResponse.code()));
                    response.setResponseMessage(httpResponse.message());
                    deliver(callback, response, httpResponse.code());
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
            deliver(callback, networkError(), 0);
        }
    }

    private static Response networkError() {
        Response response = new Response();
        response.setResponseCode("0");
        response.setResponseMessage(RetrofitCallback.NETWORK_ERROR_CONNECTION_TIMOEUT);
        return response;
    }

    private static void deliver(OnFetchData callback, Response response) {
        if (callback != null)
            onMainThread(() -> callback.receivedData(response));
    }

    private static void deliver(OnReceivedCallBack callback, Response response, int httpCode) {
        if (callback != null)
            onMainThread(() -> callback.onReceived(response, httpCode));
    }

    /** Runs the callback on the main thread; a fault in it is logged, as the app's callers do. */
    private static void onMainThread(Runnable callback) {
        // The runnable is queued on the main looper, so delivery always happens later, even when
        // post was called from the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                callback.run();
            } catch (Exception e) {
                Utilities.log(e);
            }
        });
    }
}

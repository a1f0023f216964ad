/*
 * Converts page messages and decoded payloads into typed objects by way of a Gson JSON tree. A
 * string is parsed, and any other object is serialised into a tree. The tree's shape then picks
 * the target: an array gives an ArrayList of type, anything else gives type itself. A malformed
 * string throws to the caller.
 */
package com.normevo.outrigger.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Turns page messages (JSON strings) and Gson-decoded payloads (maps, lists) into typed objects.
 */
public class NorthstarJSON {
    private static final Gson gson = new Gson();

    /**
     * Converts a JSON string or an already decoded object into type; a JSON array gives an
     * ArrayList of type. Null gives null.
     */
    public static <T> T getJsonEncodedObjectGson(Object jsonOrObject, Class<?> type) {
        if (jsonOrObject == null)
            return null;
        JsonElement tree = jsonOrObject instanceof String ? JsonParser.parseString((String) jsonOrObject) : gson.toJsonTree(jsonOrObject);
        return gson.fromJson(tree, tree.isJsonArray() ? TypeToken.getParameterized(ArrayList.class, type).getType() : type);
    }
}

package com.velretec.dywang.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JSONHelper {

    private static final Gson GSON = new Gson();

    // null when the text is not such JSON
    public static <T> T fromJSONObject(String json, Class<T> cls) {
        try {
            // Gson also gives null for null or empty text, so callers must check for null in every
            // case.
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}

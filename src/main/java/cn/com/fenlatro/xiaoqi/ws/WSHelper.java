package cn.com.fenlatro.xiaoqi.ws;

import com.google.gson.Gson;

/**
 * Turns the web service's JSON answers into DTOs.
 */
public class WSHelper {

    private static final Gson GSON = new Gson();

    public static <T> T getResData(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}

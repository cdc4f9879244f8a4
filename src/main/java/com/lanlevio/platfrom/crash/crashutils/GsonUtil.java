/*
 * One shared default Gson; Gson is thread-safe, so post()'s worker threads can share it.
 */
package com.lanlevio.platfrom.crash.crashutils;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson gson = new Gson();

    // 对象转json
    public static String GsonString(Object object) {
        return gson.toJson(object);
    }
}

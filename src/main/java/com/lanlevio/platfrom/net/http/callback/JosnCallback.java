/*
 * YZXSDK.post delivers exactly one of these per request, through the main looper.
 */
package com.lanlevio.platfrom.net.http.callback;

/**
 * A platform request's answer, parsed from the server's JSON, on the main thread.
 */
public interface JosnCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception e);
}

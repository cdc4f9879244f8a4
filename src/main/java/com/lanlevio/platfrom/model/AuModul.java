/*
 * Filled by Gson from each server reply; code stays 0 and data null when the reply omits them.
 */
package com.lanlevio.platfrom.model;

/**
 * The platform server's answer: a code and the URL-encoded payload in data.data.
 */
public class AuModul {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String data;

        public String getData() {
            return data;
        }
    }
}

/*
 * Only sdkUserID has a setter. Gson writes the other fields from the server's JSON in
 * YZXSDK.onLoginResult, so their names must match the reply's keys.
 */
package com.lanlevio.platfrom.verify;

/**
 * The platform's login token: the channel user id and the platform's answer to its check.
 */
public class NTToken {
    private String sdkUserID;
    private String openid;
    private long timeStamp;
    private String sign;
    private String channelid;
    /**
     * Left at 0 and false when the reply omits them, since Gson keeps the fields' existing values.
     */
    private int antiAddictionStatus;
    private boolean supportAuth;
    private String gameName;
    private String versionId;
    /**
     * Gson maps the JSON key "isAgree" to this field; the getter is named isAgree().
     */
    private boolean isAgree;

    public String getSdkUserID() {
        return sdkUserID;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public String getOpenid() {
        return openid;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public String getChannelid() {
        return channelid;
    }

    public int getAntiAddictionStatus() {
        return antiAddictionStatus;
    }

    public String getGameName() {
        return gameName;
    }

    public String getVersionId() {
        return versionId;
    }

    public boolean isSupportAuth() {
        return supportAuth;
    }

    public boolean isAgree() {
        return isAgree;
    }
}

package com.pgame.sdkall.entity;

/**
 * STAND-IN (QY channel SDK): the signed-in channel user.
 */
public class CallbackInfo {
    public String userId;
    public String platformId;
    public String timestamp;
    public String sign;
}

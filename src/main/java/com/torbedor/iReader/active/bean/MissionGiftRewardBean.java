package com.torbedor.iReader.active.bean;

/**
 * The answer to taking a mission's gift: code 0 when it was given.
 */
public class MissionGiftRewardBean {
    public int code;
    public String msg;
}

package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

/** The store's channel bar: code 0 when loaded; firstOriJson the first channel's own body, if sent. */
public class HomePageBean {
    public int code;
    public List<StoreTabBean> channels;
    public String firstOriJson;

    public List<StoreTabBean> getChannels() {
        return channels;
    }

    public void setChannels(List<StoreTabBean> channels) {
        this.channels = channels;
    }

    public String getFirstOriJson() {
        return firstOriJson;
    }
}

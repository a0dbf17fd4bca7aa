package com.torbedor.iReader.Platform.Share;

/** The share targets a request can go to; NONE lets the user pick one (status 7). */
public enum ShareEnum {
    NONE, WEIXIN, WEIXIN_FRIEND, WEIBO, SMS, OTHER, QQ, QQ_ZONE, ALIPAY, FB, GPLUS, INVITE, LINE, COPYLINK, WHATSAPP, TW
}

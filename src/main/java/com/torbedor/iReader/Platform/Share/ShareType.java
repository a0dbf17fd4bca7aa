package com.torbedor.iReader.Platform.Share;

/** One entry of share.cfg: the target's type key, shown name, sort order and icon. */
public class ShareType {
    public String mType;
    public String mName;
    public int mSort;
    public String mIconUrl;

    public ShareEnum getEnum() {
        if (mType == null) return ShareEnum.NONE;
        switch (mType) {
            case "weixin": return ShareEnum.WEIXIN;
            case "weixin_friend": return ShareEnum.WEIXIN_FRIEND;
            case "weibo": return ShareEnum.WEIBO;
            case "sms": return ShareEnum.SMS;
            case "more":
            case "other": return ShareEnum.OTHER;
            case "facebook": return ShareEnum.FB;
            case "google_plus": return ShareEnum.GPLUS;
            case "line": return ShareEnum.LINE;
            case "invite": return ShareEnum.INVITE;
            case "whatsapp": return ShareEnum.WHATSAPP;
            case "twitter": return ShareEnum.TW;
            case "copylink": return ShareEnum.COPYLINK;
            default: return ShareEnum.NONE;
        }
    }
}

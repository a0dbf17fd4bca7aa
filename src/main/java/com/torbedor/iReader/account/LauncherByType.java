package com.torbedor.iReader.account;

/** Which place opened the login screen (the "LauncherBy" extra). */
public enum LauncherByType {
    Unknow, Person, ExitApp, Cloud, QRCode, JSAuthor, JSSwitchUser, OpenAuthor, AppLock, OnlineShop, Welcome,
    JSChangePwd, JSBindPhone, SEARCH, AUTOBUY
}

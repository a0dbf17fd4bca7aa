package com.torbedor.iReader.nativeBookStore.model;

/** The welfare page's sign-in state holder (HomeNewWelfareFragment.signBean). */
public class SignBean {
}

package com.torbedor.iReader.app.ui;
public class ActivityBase extends FragmentActivityBase {}

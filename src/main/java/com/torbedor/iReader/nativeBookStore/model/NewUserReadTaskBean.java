package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.read.kt.opt.readtime.ReadTaskList;

/** The reading-task row a logged-out reader sees at the head of the first channel (style "readTask"). */
public class NewUserReadTaskBean extends BaseStoreItemBean {
    public ReadTaskList readTaskList;

    public static NewUserReadTaskBean build(ReadTaskList readTaskList, int position) {
        NewUserReadTaskBean bean = new NewUserReadTaskBean();
        bean.mStyle = "readTask";
        bean.mRankType = "readTask";
        bean.mRankStyle = "readTask";
        bean.mDataPosition = position;
        bean.readTaskList = readTaskList;
        return bean;
    }
}

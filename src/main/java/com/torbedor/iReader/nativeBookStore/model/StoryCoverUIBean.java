package com.torbedor.iReader.nativeBookStore.model;

import java.util.ArrayList;
import java.util.List;

/** A row of the story page: a group of stories shown in one layout (type 0 horizontal, 1 and 2 mixed). */
public class StoryCoverUIBean extends LoadMoreBean {
    private int type;
    private final List<StoryCoverItemBean> datas = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<StoryCoverItemBean> getDatas() {
        return datas;
    }

    public void addData(StoryCoverItemBean item) {
        datas.add(item);
    }
}

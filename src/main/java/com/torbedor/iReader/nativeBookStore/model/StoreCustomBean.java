package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

/** A custom block (text or image rows) made of entities that point back at it. */
public class StoreCustomBean extends BaseStoreItemBean {
    public List<ItemEntity> items;

    /** One row of a custom block. */
    public static class ItemEntity extends BookEntity {
        public StoreCustomBean parentBean;

        public StoreCustomBean getParentBean() {
            return parentBean;
        }
    }
}

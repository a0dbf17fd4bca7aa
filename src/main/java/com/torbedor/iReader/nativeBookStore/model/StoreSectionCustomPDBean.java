package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

/** A custom section with a picture and description per book. */
public class StoreSectionCustomPDBean extends BaseStoreItemBean {
    public List<ItemEntity> items;

    /** One book of the section. */
    public static class ItemEntity extends BookEntity {
        public StoreSectionCustomPDBean parentBean;

        public StoreSectionCustomPDBean getParentBean() {
            return parentBean;
        }
    }
}

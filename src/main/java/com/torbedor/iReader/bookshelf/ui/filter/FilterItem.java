package com.torbedor.iReader.bookshelf.ui.filter;

/**
 * One choice of a shelf filter row: filterItemDes is the fixed key the filter compares,
 * filterItemName the text shown.
 */
public class FilterItem {
    public int position;
    public String filterItemDes;
    public String filterItemName;
    public boolean isSelected;
    public boolean isEnable = true;

    public FilterItem(int position, String filterItemDes, String filterItemName, boolean isSelected) {
        this.position = position;
        this.filterItemDes = filterItemDes;
        this.filterItemName = filterItemName;
        this.isSelected = isSelected;
    }
}

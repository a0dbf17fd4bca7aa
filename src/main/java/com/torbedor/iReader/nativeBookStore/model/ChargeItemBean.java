package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

/**
 * One row of the top-up records: when and how (typeName is the payment way id, giftType the kind
 * of gift) and the amount text. type 1 marks a header row whose category is the group label.
 */
public class ChargeItemBean {
    private int type;
    private String category;
    private String date;
    private int typeName;
    private int giftType;
    private String fontText;
    private boolean display = true;

    public static ChargeItemBean parse(JSONObject obj) {
        ChargeItemBean bean = new ChargeItemBean();
        bean.category = obj.optString("category");
        bean.date = obj.optString("date");
        bean.typeName = obj.optInt("type_name");
        bean.giftType = obj.optInt("gift_type");
        bean.fontText = obj.optString("font_text");
        bean.display = obj.optBoolean("is_display", true);
        return bean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDate() {
        return date;
    }

    public int getTypeName() {
        return typeName;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getFontText() {
        return fontText;
    }

    public boolean isDisplay() {
        return display;
    }
}

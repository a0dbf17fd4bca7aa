/*
 * Describes one VIP product: prices, days, discount data, fee id and any gift vouchers, parsed
 * from one entry of the page's items array. VipChargeController.getProduct hands these out by
 * position. isSubscription tells auto-renewing products apart by comparing subscription with
 * TYPE_SUBSCRIPTION.
 */
package app.vip;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipProduct {

    public static final int TYPE_SUBSCRIPTION = 1; // 自动续费类型
    public double discount; //折扣
    public String feeId;
    public String priceShow;
    public String basePriceShow;
    public double price;
    public double deration;
    public int days; //可用天数
    public boolean discountFlag; //是否打折
    public int productId; //商品id
    public int subscription; //类型，1为自动续费
    public List<VipGift> gifts; //可获得代金券

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setDeration(double deration) {
        this.deration = deration;
    }

    public String getFeeId() {
        return feeId;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * Only a value of exactly 1 counts. The 0 from a missing key, or any other number, gives
     * false.
     */
    public boolean isSubscription() {
        return subscription == TYPE_SUBSCRIPTION;
    }

    public void setSubscription(int subscription) {
        this.subscription = subscription;
    }

    public List<VipGift> getGifts() {
        return gifts;
    }

    public void setGifts(List<VipGift> gifts) {
        this.gifts = gifts;
    }

    public String getPriceShow() {
        return priceShow;
    }

    public void setPriceShow(String priceShow) {
        this.priceShow = priceShow;
    }

    public String getBasePriceShow() {
        return basePriceShow;
    }

    public void setBasePriceShow(String basePriceShow) {
        this.basePriceShow = basePriceShow;
    }

    /**
     * Missing numbers default to 0 and a missing is_discount to false. Missing strings become
     * empty. A null item, or a gifts element that is not an object, makes the method return null.
     */
    public static VipProduct parseProduct(JSONObject item) {
        try {
            VipProduct product = new VipProduct();
            product.setDiscount(item.optDouble("discount", 0));
            product.setPrice(item.optDouble("price", 0));
            product.setPriceShow(item.optString("price_show"));
            product.setBasePriceShow(item.optString("base_price_show"));
            product.setDeration(item.optDouble("deration",0));
            product.setFeeId(item.optString("fee_id"));
            product.setDays(item.optInt("days"));
            product.setDiscountFlag(item.optBoolean("is_discount", false));
            // Absent or empty gifts leave gifts null, not an empty list.
            JSONArray array = item.optJSONArray("gifts");
            if (array != null && array.length() > 0) {
                List<VipGift> gifts = new ArrayList<VipGift>();
                for (int i = 0; i < array.length(); i++) {
                    VipGift gift = VipGift.parseGift(array.getJSONObject(i));
                    gifts.add(gift);
                }
                product.setGifts(gifts);
            }
            product.setProductId(item.optInt("id"));
            // The key is read with the spelling is_subsciption, so a response spelled any other
            // way leaves subscription at 0.
            product.setSubscription(item.optInt("is_subsciption"));
            return product;
        } catch (Exception e) {
            return null;
        }
    }

    public static class VipGift {

        public int voucher; //代金券
        public String name; //名字

        /**
         * A missing voucher gives 0 and a missing name an empty string. No try is used here, so
         * errors reach parseProduct's catch.
         */
        public static VipGift parseGift(JSONObject item) {
            VipGift gift = new VipGift();
            gift.voucher = item.optInt("voucher");
            gift.name = item.optString("name");
            return gift;
        }
    }
}

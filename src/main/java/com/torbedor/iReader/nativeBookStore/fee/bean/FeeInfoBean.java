package com.torbedor.iReader.nativeBookStore.fee.bean;

import androidx.annotation.Keep;

/**
 * The price of the chapters a fee covers and what the user holds: price and original_price in
 * coins, the coin and voucher balances, whether vouchers may pay, and the chapters it starts at.
 * fee_unit is how the book is sold (10 by chapter, 20 whole book).
 */
@Keep
public class FeeInfoBean {
    public String book_id;
    public String book_name;
    public int start_chapter_id;
    /** The last chapter the fee covers. */
    public int end_chapter_id;
    public String start_chapter_name;
    public String chapter_name;
    public int fee_chapter_count;
    public int free_chapter_count;
    public int fee_unit;
    public int price;
    public float original_price;
    public int coin_balance;
    public int vouchers_balance;
    public boolean is_vouchers_allowed;
    public boolean is_recharging_needed;
    /** The best batch discount offered after this chapter (0.85 = 15% off). */
    public float max_batch_discount;

    /** original_price in whole coins. */
    public int getOriginalPrice() {
        return (int) original_price;
    }
}

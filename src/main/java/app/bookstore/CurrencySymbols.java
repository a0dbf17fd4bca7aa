/*
 * Static lookup from currency code to display symbol, filled once by the static initializer when
 * the class loads.
 */
package app.bookstore;

import java.util.HashMap;
import java.util.Map;

/**
 * 货币符号映射
 */
public class CurrencySymbols {

    /**
     * A mutable HashMap, so entries can be added or replaced at runtime. get returns null for a
     * code that is not listed, and several codes share one symbol, e.g. USD, AUD and NZD all map
     * to "$".
     */
    public static Map<String, String> currencySymbols = new HashMap<>();

    static {
        currencySymbols.put("USD", "$");
        currencySymbols.put("TWD", "NT$");
        currencySymbols.put("KRW", "₩");
        currencySymbols.put("NGN", "₦");
        currencySymbols.put("IDR", "₨");
        currencySymbols.put("ETB", "");
        currencySymbols.put("GBP", "£");
        currencySymbols.put("KSH", "");
        currencySymbols.put("VND", "₫");
        currencySymbols.put("MYR", "RM");
        currencySymbols.put("SGD", "S$");
        currencySymbols.put("HKD", "HK$");
        currencySymbols.put("AUD", "$");
        currencySymbols.put("IRR", "﷼");
        currencySymbols.put("CNY", "¥");
        currencySymbols.put("NZD", "$");
        currencySymbols.put("THB", "฿");
        currencySymbols.put("EUR", "€");
        currencySymbols.put("RUB", "\u0440.");
        currencySymbols.put("INR", "₨");
        currencySymbols.put("JPY", "¥");
        currencySymbols.put("BRL", "R$");
        currencySymbols.put("PHP", "₱");
        currencySymbols.put("KES", "Sh");
    }
}

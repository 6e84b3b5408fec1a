/*
 * Wraps known auction macro names found in bidding notice URLs in ${...} placeholders, and sets
 * the cp id macro in loss URLs to a fixed value. Null or empty URLs are returned unchanged. Both
 * methods use plain substring replacement.
 */
package com.torvolia.network.huawei;

import android.text.TextUtils;

public class HuaweiTUBiddingNotice {

    private static final String APP_NAME_MACRO = "AUCTION_APP_NAME";
    private static final String APP_PKG_MACRO = "AUCTION_APP_PKG";
    private static final String CP_ID_MACRO = "AUCTION_CP_ID";
    private static final String CURRENCY_MACRO = "AUCTION_CURRENCY";
    private static final String LOSS_MACRO = "AUCTION_LOSS";
    private static final String PRICE_MACRO = "AUCTION_PRICE";
    private static final String SECOND_PRICE_MACRO = "SECOND_PRICE";

    private static String toMacro(String str) {
        // For example, toMacro("AUCTION_PRICE") yields "${AUCTION_PRICE}".
        return String.format("${%s}", new Object[] { str });
    }

    public static String replaceLossUrl(String url) {
        String result = url;
        if (!TextUtils.isEmpty(url)) {
            result = url.replace(LOSS_MACRO, toMacro(LOSS_MACRO));
            result = result.replace(PRICE_MACRO, toMacro(PRICE_MACRO));
            result = result.replace(CURRENCY_MACRO, toMacro(CURRENCY_MACRO));
            // Unlike the other macros, the cp id becomes the literal "100" rather than a
            // placeholder.
            result = result.replace(CP_ID_MACRO, "100");
        }
        return result;
    }

    public static String replaceWinUrl(String url) {
        String result = url;
        if (!TextUtils.isEmpty(url)) {
            // Win URLs carry only the second price and currency macros, and no loss reason, price
            // or cp id.
            result = url.replace(SECOND_PRICE_MACRO, toMacro(SECOND_PRICE_MACRO));
            result = result.replace(CURRENCY_MACRO, toMacro(CURRENCY_MACRO));
        }
        return result;
    }
}

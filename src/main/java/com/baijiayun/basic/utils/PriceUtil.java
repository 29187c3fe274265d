package com.baijiayun.basic.utils;

import java.math.BigDecimal;

/**
 * Prices are in fen: getYuanPrice gives yuan without trailing zeros (1990 gives "19.9"),
 * getCommonPrice always with two decimals ("19.90").
 */
public class PriceUtil {

    public static String getYuanPrice(int fen) {
        return BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }

    public static String getYuanPrice(String fen) {
        return getYuanPrice(Integer.parseInt(fen));
    }

    public static String getCommonPrice(int fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }
}

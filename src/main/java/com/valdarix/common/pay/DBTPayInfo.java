/*
 * Holds a game's order number for a payment; toString wraps it in quotes.
 */
package com.valdarix.common.pay;

/**
 * 支付信息：游戏的订单号
 */
public class DBTPayInfo {
    public String cpOrderNo;

    @Override
    public String toString() {
        return "DBTPayInfo{cpOrderNo='" + cpOrderNo + "'}";
    }
}

// Stand-in for the WeChat pay library in this project: there is no WeChat here, so every order
// stays unpaid. createPrepayOrder answers through the listener's failure path; no payment ever completes.
package com.heynchy.wechatpay.paylibs.Utils;

import android.content.Context;

import com.heynchy.wechatpay.paylibs.PrepayOrderListener;

public class WechatPayUtil {

    public static void initConfig(Context context, String appId, String mchId, String apiKey) {
    }

    /** The order as text: goods name, amount in fen, trade number, notify URL. */
    public static String getPreOrderInfo(String body, String totalFee, String outTradeNo, String notifyUrl) {
        return body + "," + totalFee + "," + outTradeNo + "," + notifyUrl;
    }

    public static void createPrepayOrder(String orderInfo, PrepayOrderListener listener) {
        listener.Faiulre("WeChat pay is not available, order unpaid: " + orderInfo);
    }

    /** Never reached here, as no prepay id is handed out; nothing is paid. */
    public static void wechatPay(String prepayId) {
    }
}

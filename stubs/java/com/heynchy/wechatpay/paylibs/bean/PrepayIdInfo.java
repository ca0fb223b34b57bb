// Stand-in for the WeChat pay library in this project: a prepay id, which this stand-in never hands out.
package com.heynchy.wechatpay.paylibs.bean;

public class PrepayIdInfo {
    private String prepay_id;

    public String getPrepay_id() {
        return prepay_id;
    }
}

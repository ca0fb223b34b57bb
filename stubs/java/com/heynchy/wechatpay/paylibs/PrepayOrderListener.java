// Stand-in for the WeChat pay library in this project: the answer to a prepay order.
package com.heynchy.wechatpay.paylibs;

import com.heynchy.wechatpay.paylibs.bean.PrepayIdInfo;

import org.json.JSONException;

public interface PrepayOrderListener {
    void Success(PrepayIdInfo bean) throws JSONException;

    void Faiulre(String errorMsg);
}

// Stand-in for the payment plugin (a billing service no registry serves): it pays nothing and
// answers unpaid.
package com.switfpass.pay.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        Log.i("PayPlugin", "unpaid: tradeType = " + msg.getTradeType() + " appId = " + msg.getAppId()
                + " token = " + (TextUtils.isEmpty(msg.getTokenId()) ? "none" : "given"));
    }
}

/*
 * Starts a payment from intent extras and closes itself when paused. If a non-empty token_id extra
 * is present, onStart hands the token and appid to PayPlugin.unifiedAppPay. Otherwise it parses
 * the pay_json extra and sends a PayReq through the WeChat opensdk API. onCreate fills the three
 * fields first, and payJson is read only when the token is empty.
 */
package com.pay.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayActivity extends Activity {

    private String tokenId;
    private String appId;
    private String payJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        tokenId = bundle.getString("token_id", "");
        appId = bundle.getString("appid", "");
        if (TextUtils.isEmpty(tokenId)) {
            payJson = bundle.getString("pay_json", "");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing here closes this activity as soon as another screen, such as the payment UI,
        // covers it.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The token path takes priority. payJson is used only when token_id is empty, which
        // matches how onCreate filled it.
        if (!TextUtils.isEmpty(tokenId)) {
            payWithToken();
        } else {
            sendWeChatRequest();
        }
    }

    private void payWithToken() {
        RequestMsg msg = new RequestMsg();
        // 不在日志中输出token的值
        DebugLog.log("WXPayActivity mAppId = " + appId + " mToken = ***");
        msg.setTokenId(tokenId);
        msg.setTradeType(MainApplication.WX_APP_TYPE);
        msg.setAppId(appId);
        PayPlugin.unifiedAppPay(this, msg);
    }

    private void sendWeChatRequest() {
        // An empty or absent pay_json sends nothing. Because getString throws JSONException for
        // any missing key, one absent field skips the whole request.
        if (!TextUtils.isEmpty(payJson)) {
            try {
                JSONObject json = new JSONObject(payJson);
                String appId = json.getString("appid");
                String nonceStr = json.getString("noncestr");
                String prepayId = json.getString("prepayid");
                String partnerId = json.getString("partnerid");
                String packageValue = json.getString("package");
                String sign = json.getString("sign");
                String timeStamp = json.getString("timestamp");
                // The API instance is bound to the appid taken from the JSON, not to the appid
                // extra read in onCreate.
                IWXAPI wxAPI = WXAPIFactory.createWXAPI(this, appId);
                // 将该app注册到微信
                wxAPI.registerApp(appId);
                PayReq req = new PayReq();
                req.appId = appId;
                req.nonceStr = nonceStr;
                req.prepayId = prepayId;
                req.partnerId = partnerId;
                req.packageValue = packageValue;
                req.sign = sign;
                req.timeStamp = timeStamp;
                // Any result comes back from the opensdk outside this activity; nothing here waits
                // for it.
                wxAPI.sendReq(req);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

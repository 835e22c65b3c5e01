/*
 * Starts WXPayActivity with different intent extras and checks where the payment goes. A shadow on
 * the WeChat API class records each request it receives. A full pay_json is expected to reach
 * WeChat as a PayReq. An empty or incomplete one sends nothing. A token routes the payment to
 * PayPlugin instead. Log lines show what each path did.
 */
package com.pay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;

import com.switfpass.pay.MainApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WXPayActivityTest.ShadowWXApi.class)
public class WXPayActivityTest {
    /**
     * The shadow and reflector target this class by name, so it must match the class inside the
     * WeChat SDK that carries sendReq.
     */
    private static final String API = "com.tencent.mm.opensdk.openapi.BaseWXApiImplV10";
    private static final String JSON = "{\"appid\":\"wxjson\",\"noncestr\":\"n\",\"prepayid\":\"pp\","
            + "\"partnerid\":\"pa\",\"package\":\"pk\",\"sign\":\"s\",\"timestamp\":\"t\"}";

    /** Records the request that reaches the WeChat SDK, then lets the SDK handle it. */
    @Implements(className = API)
    public static class ShadowWXApi {
        /**
         * This field is static and shared by every activity a test builds, so start clears it
         * first; otherwise a request from an earlier run would still show here.
         */
        static BaseReq sent;
        @RealObject
        Object real;

        @Implementation
        protected boolean sendReq(BaseReq req) {
            sent = req;
            // The @Direct reflector call runs the real sendReq, not this shadow again, so the SDK
            // still handles the request after it is recorded.
            return reflector(Api.class, real).sendReq(req);
        }
    }

    @ForType(className = API)
    interface Api {
        @Direct
        boolean sendReq(BaseReq req);
    }

    private static ActivityController<WXPayActivity> start(Intent intent) {
        ShadowWXApi.sent = null;
        // setup() drives the activity through create, start and resume, so anything sent on launch
        // is already recorded when this returns.
        return Robolectric.buildActivity(WXPayActivity.class, intent).setup();
    }

    @Test
    public void payJsonSendsPayReqFromJson() {
        // The appid extra differs from the JSON appid, and the assertion expects the JSON value to
        // win.
        start(new Intent().putExtra("appid", "wxextra").putExtra("pay_json", JSON));
        PayReq req = (PayReq) ShadowWXApi.sent;
        assertEquals("wxjson", req.appId);
        assertEquals("n", req.nonceStr);
        assertEquals("pp", req.prepayId);
        assertEquals("pa", req.partnerId);
        assertEquals("pk", req.packageValue);
        assertEquals("s", req.sign);
        assertEquals("t", req.timeStamp);
    }

    @Test
    public void emptyOrIncompletePayJsonSendsNothing() {
        start(new Intent().putExtra("pay_json", ""));
        assertNull(ShadowWXApi.sent);
        // Renaming the "sign" key leaves the JSON without a signature, and such a request must
        // also be dropped.
        start(new Intent().putExtra("pay_json", JSON.replace("\"sign\"", "\"other\"")));
        assertNull(ShadowWXApi.sent);
    }

    @Test
    public void tokenGoesToPluginMaskedAndNotToWeChat() {
        start(new Intent().putExtra("token_id", "secret").putExtra("appid", "wxapp").putExtra("pay_json", JSON));
        assertNull(ShadowWXApi.sent);
        // Entry 0 under this tag is the startup log, so the activity's own line is entry 1, with
        // the token shown as ***.
        assertEquals("WXPayActivity mAppId = wxapp mToken = ***", ShadowLog.getLogsForTag("junfutong").get(1).msg);
        assertEquals("unpaid: tradeType = " + MainApplication.WX_APP_TYPE + " appId = wxapp token = given",
                ShadowLog.getLogsForTag("PayPlugin").get(0).msg);
    }

    @Test
    public void finishesWhenPaused() {
        ActivityController<WXPayActivity> controller = start(new Intent().putExtra("pay_json", ""));
        assertFalse(controller.get().isFinishing());
        // Resume alone leaves the activity open; pausing it must finish it.
        assertTrue(controller.pause().get().isFinishing());
    }
}

// Stand-in for the payment plugin (a billing service no registry serves): only what the SDK calls.
package com.switfpass.pay;

public class MainApplication {
    public static final String WX_APP_TYPE = "wx.app";
}

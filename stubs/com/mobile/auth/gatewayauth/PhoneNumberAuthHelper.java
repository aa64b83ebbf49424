// Stand-in for Aliyun one-tap login (not served): the carrier gateway is not here, so the environment check fails as on a phone without it.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneNumberAuthHelper {
    private final Context context;
    private final TokenResultListener listener;

    private PhoneNumberAuthHelper(Context context, TokenResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(context, listener);
    }

    public void setAuthSDKInfo(String secretInfo) {}

    /** Reports 600007 without a ready SIM card, else 600008 (carrier network not reachable). */
    public void checkEnvAvailable(int type) {
        if (listener != null) {
            listener.onTokenFailed(unavailableJson());
        }
    }

    public void getLoginToken(Context context, int timeout) {
        if (listener != null) {
            listener.onTokenFailed(unavailableJson());
        }
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        if (listener != null) {
            listener.onTokenFailed("", unavailableJson());
        }
    }

    private String unavailableJson() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean simReady = tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
        return simReady
                ? "{\"code\":\"600008\",\"msg\":\"移动网络未开启\",\"requestCode\":0,\"vendorName\":\"\"}"
                : "{\"code\":\"600007\",\"msg\":\"未检测到sim卡\",\"requestCode\":0,\"vendorName\":\"\"}";
    }
}

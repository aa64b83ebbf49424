// Stand-in for Aliyun face verification (ZIM, not served): the meta info is read from this device; a verification reports a system error (not available).
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {
    /** ZIM's code for a system error. */
    static final int CODE_SYSTEM_ERROR = 1001;

    ZIMFacade() {}

    public static void install(Context context) {}

    /** The device description the server needs to issue a certify id. */
    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("deviceType", "android");
            meta.put("deviceBrand", Build.BRAND);
            meta.put("deviceModel", Build.MODEL);
            meta.put("osVersion", Build.VERSION.RELEASE);
            meta.put("appName", context.getPackageName());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return meta.toString();
    }

    public void verify(String certifyId, boolean useMsgBox, HashMap<String, String> params, ZIMCallback callback) {
        if (callback != null) {
            // Answers at once with a system error and shows no camera, whereas ZIM runs the face
            // capture and reports its outcome code.
            callback.response(new ZIMResponse(CODE_SYSTEM_ERROR, "face verification not available"));
        }
    }
}

// Stand-in for Aliyun face verification's result (ZIM, not served): 1000 is success.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;

    public ZIMResponse(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }
}

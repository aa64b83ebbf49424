// Stand-in for Aliyun face verification's callback (ZIM, not served).
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}

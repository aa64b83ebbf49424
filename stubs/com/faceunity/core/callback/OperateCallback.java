// Stand-in for FaceUnity's OperateCallback (not served): the result of a setup or load.
package com.faceunity.core.callback;

public interface OperateCallback {
    void onSuccess(int code, String msg);

    void onFail(int errCode, String errMsg);
}

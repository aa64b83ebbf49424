// Stand-in for Tencent X5's ValueCallback (not served): the system android.webkit.ValueCallback.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}

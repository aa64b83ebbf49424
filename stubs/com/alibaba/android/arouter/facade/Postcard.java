// Stand-in for ARouter's Postcard (com.alibaba:arouter-api): a route path with the extras and flags the code sets.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Unlike ARouter's Postcard, navigating here yields null for every path, never a routed fragment
 * or provider.
 */
public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();
    private int flags = 0;
    private int enterAnim = -1;
    private int exitAnim = -1;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() { return path; }
    public Bundle getExtras() { return extras; }
    public int getFlags() { return flags; }
    public int getEnterAnim() { return enterAnim; }
    public int getExitAnim() { return exitAnim; }

    public Postcard withString(String key, String value) { extras.putString(key, value); return this; }
    public Postcard withInt(String key, int value) { extras.putInt(key, value); return this; }
    public Postcard withBoolean(String key, boolean value) { extras.putBoolean(key, value); return this; }
    public Postcard withParcelable(String key, Parcelable value) { extras.putParcelable(key, value); return this; }
    public Postcard withSerializable(String key, Serializable value) { extras.putSerializable(key, value); return this; }
    public Postcard withStringArrayList(String key, ArrayList<String> value) { extras.putStringArrayList(key, value); return this; }

    /** Replaces the intent flags. */
    public Postcard withFlags(int flag) { this.flags = flag; return this; }
    public Postcard addFlags(int flag) { this.flags |= flag; return this; }

    public Postcard withTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    /** Skips the interceptors; this stand-in has none. */
    public Postcard greenChannel() { return this; }

    /** Starts from the Application (a new task). */
    public Object navigation() { return navigation(null); }

    public Object navigation(Context context) {
        return ARouter.getInstance().navigation(context, this, -1);
    }

    public void navigation(Activity activity, int requestCode) {
        ARouter.getInstance().navigation(activity, this, requestCode);
    }
}

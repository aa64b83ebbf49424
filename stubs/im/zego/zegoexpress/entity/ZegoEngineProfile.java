// Stand-in for Zego Express's ZegoEngineProfile (not served): what an engine is created with.
package im.zego.zegoexpress.entity;

import android.app.Application;

public class ZegoEngineProfile {
    public Application application;
}

// Stand-in for NetEase WatchMan's settings (not served): holds what the app sets.
package com.netease.mobsec;

public class WatchManConf {
    private String channel;
    private boolean collectSensor;
    private boolean collectApk;
    private boolean onCoroutines;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCollectSensor(boolean collectSensor) {
        this.collectSensor = collectSensor;
    }

    public void setCollectApk(boolean collectApk) {
        this.collectApk = collectApk;
    }

    public void setOnCoroutines(boolean onCoroutines) {
        this.onCoroutines = onCoroutines;
    }
}
